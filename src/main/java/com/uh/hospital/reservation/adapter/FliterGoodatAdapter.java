/*
 * Backs a single-choice list of departments. Each row shows a Commdept name, and the row at
 * selectposition is painted in the highlight colour while others get the main background. setList
 * and setPosition change state without refreshing, so notifyDataSetChanged must follow either one.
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
import com.uh.hospital.booking.bean.Commdept;

import java.util.List;

public class FliterGoodatAdapter extends BaseAdapter {
	
	private List<Commdept> commdept;
	private Context context;
	/**
	 * Highlighted index; any value outside the list's positions leaves every row unhighlighted.
	 */
	private int selectposition;
	
	public FliterGoodatAdapter(List<Commdept> commdept ,int selectposition, Context context) {
		this.commdept=commdept;
		this.selectposition=selectposition;
		this.context=context;
	}

	class CacheCity {
		TextView tv;
		LinearLayout layout;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CacheCity cac;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_areadetail_item1_5, null);
			cac=new CacheCity();
			cac.tv=(TextView) convertView.findViewById(R.id.textview1);
			cac.layout=(LinearLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(cac);
		}else{
			cac=(CacheCity) convertView.getTag();
		}
		// Both colours are set explicitly because a recycled view may carry the highlight from the
		// row it showed before.
		if(selectposition == position){
			cac.layout.setBackgroundColor(context.getResources().getColor(R.color.distanceday_text_color));
		}else {
			cac.layout.setBackgroundColor(context.getResources().getColor(R.color.main_bg));
		}
		
		
		// The row text is the department name of the Commdept at this position.
		cac.tv.setText(commdept.get(position).getDeptname());
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return commdept.get(position);
	}

	@Override
	public int getCount() {
		return commdept.size();
	}

	public void setList(List<Commdept> goodatlist){
		this.commdept=goodatlist;
	}
	
	/**
	 * Seen only after the next getView, e.g. after notifyDataSetChanged.
	 */
	public void setPosition(int position){
		selectposition=position;
	}
	
}
