/*
 * Shows City entries by area name and highlights the row at selectposition. The highlighted row's
 * layout gets distanceday_text_color and every other row gets main_bg. Both branches set the
 * color, so a recycled row loses an old highlight. setPosition and setList change state without
 * notifying, so the list view must be refreshed after either call.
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
import com.uh.hospital.booking.bean.City;

import java.util.List;

/**
 * 选择城市的适配器
 */
public class FilterAreaAdapter extends BaseAdapter {

	private List<City> citys;
	/**
	 * Index of the highlighted row. A value outside 0 to count-1, such as -1, highlights nothing.
	 */
	private int selectposition;
	private Context context;
	public FilterAreaAdapter(int selectposition, List<City> citys,
			Context context) {
		super();
		this.selectposition = selectposition;
		this.citys = citys;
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
		// For example, with selectposition 2, row 2 gets the highlight color and rows 0, 1 and 3
		// get main_bg.
		if (selectposition == position) {
			cacheCity.layout.setBackgroundColor(context.getResources()
					.getColor(R.color.distanceday_text_color));
		} else {
			cacheCity.layout.setBackgroundColor(context.getResources()
					.getColor(R.color.main_bg));
		}
		cacheCity.tv.setText(citys.get(position).getAreaname());
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return citys.get(position);
	}

	@Override
	public int getCount() {
		return citys.size();
	}

	public void setPosition(int position) {
		this.selectposition = position;
	}

	public void setList(List<City> citys) {
		this.citys = citys;
	}

	class CacheCity {
		TextView tv;
		LinearLayout layout;
	}

}
