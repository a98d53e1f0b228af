/*
 * Shows Hosplevel entries by their value text and highlights the row at selectposition. The
 * highlighted row's layout gets distanceday_text_color and every other row gets main_bg. Rows are
 * recycled through a CacheCity holder kept as the view tag. setPosition and setList only change
 * fields and don't notify the view.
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
import com.uh.hospital.booking.bean.Hosplevel;

import java.util.List;

/**
 * 选择医院等级的适配器
 */
public class FilterRankAdapter extends BaseAdapter {

	/**
	 * getCount and getItem index this list directly, so it must be non-null before the list view
	 * asks for rows.
	 */
	List<Hosplevel> hosplevel;
	private int selectposition;
	private Context context;

	public FilterRankAdapter(int selectposition, List<Hosplevel> hosplevel,
			Context context) {
		super();
		this.selectposition = selectposition;
		this.hosplevel = hosplevel;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CacheCity cacheCity;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_areadetail_item1_5, null);
			cacheCity = new CacheCity();
			cacheCity.tv = (TextView) convertView.findViewById(R.id.textview1);
			cacheCity.layout = (LinearLayout) convertView
					.findViewById(R.id.layout);
			convertView.setTag(cacheCity);
		} else {
			cacheCity = (CacheCity) convertView.getTag();
		}
		// Both branches set the background so a recycled row loses an old highlight. For example,
		// with selectposition 0, only the first row is highlighted.
		if (selectposition == position) {
			cacheCity.layout.setBackgroundColor(context.getResources()
					.getColor(R.color.distanceday_text_color));
		} else {
			cacheCity.layout.setBackgroundColor(context.getResources()
					.getColor(R.color.main_bg));
		}
		cacheCity.tv.setText(hosplevel.get(position).getValue());
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return hosplevel.get(position);
	}

	@Override
	public int getCount() {
		return hosplevel.size();
	}

	/**
	 * Any int is accepted without a range check. A value such as -1, or one past the end, leaves
	 * every row unhighlighted.
	 */
	public void setPosition(int position) {
		this.selectposition = position;
	}

	public void setList(List<Hosplevel> hosplevel) {
		this.hosplevel = hosplevel;
	}

	class CacheCity {
		TextView tv;
		LinearLayout layout;
	}

}
