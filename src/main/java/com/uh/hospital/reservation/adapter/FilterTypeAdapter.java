/*
 * Backs a single-choice list of hospital types. Each row shows a Hosptype value, and the row at
 * selectposition gets the highlight colour while every other row gets the main background.
 * setPosition moves the highlight and setList swaps the data; neither refreshes the list, so
 * notifyDataSetChanged must follow.
 */
package com.uh.hospital.reservation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.booking.bean.Hosptype;

import java.util.List;

public class FilterTypeAdapter extends BaseAdapter {

	private List<Hosptype> list;
	private Context context;
	/**
	 * Index of the highlighted row; a value outside 0 to count−1, such as −1, highlights no row.
	 */
	private int selectposition;

	public FilterTypeAdapter(int selectposition, List<Hosptype> list, Context context) {
		this.selectposition=selectposition;
		this.list=list;
		this.context=context;
	}

	class CacheCity {
		TextView tv;
		LinearLayout layout;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CacheCity cacheCity;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_areadetail_item1_5, null);
			cacheCity=new CacheCity();
			cacheCity.tv=(TextView) convertView.findViewById(R.id.textview1);
			cacheCity.layout=(LinearLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(cacheCity);
		}else{
			cacheCity=(CacheCity) convertView.getTag();
		}
		// Both branches set the colour because rows are recycled; a row reused from a highlighted
		// position would otherwise keep the highlight.
		if(selectposition == position){
			cacheCity.layout.setBackgroundColor(context.getResources().getColor(R.color.distanceday_text_color));
		}else {
			cacheCity.layout.setBackgroundColor(context.getResources().getColor(R.color.main_bg));
		}
		cacheCity.tv.setText(list.get(position).getValue());
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	
	/**
	 * Takes effect only when getView runs again, e.g. after notifyDataSetChanged.
	 */
	public void setPosition(int position){
		selectposition=position;
	}
	public void setList(List<Hosptype> hosptype) {
		this.list=hosptype;
	}
}
