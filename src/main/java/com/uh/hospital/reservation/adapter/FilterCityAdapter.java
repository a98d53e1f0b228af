/*
 * Shows AreaResult entries by area name, with one selected row drawn as white text on blue and the
 * rest as low-light text on white. The styling goes on the TextView itself rather than the
 * surrounding layout. The selection can be restored from the "citypos" value in the login
 * preferences, because setPosition reads it there for a negative argument.
 */
package com.uh.hospital.reservation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.booking.bean.AreaResultListBean.AreaResult;
import com.uh.hospital.util.SharedPrefUtil;

import java.util.List;

/**
 * 选择城市的适配器
 */
public class FilterCityAdapter extends BaseAdapter {
	/**
	 * Opened on the "loginUserSharedPref" file. In this adapter only setPosition reads it.
	 */
	public SharedPrefUtil mSharedPrefUtil;
	private List<AreaResult> citys;
	private int selectposition;
	private final Context context;
	private LayoutInflater inflater;

	public FilterCityAdapter(int selectposition, List<AreaResult> citys,
			Context context) {
		super();
		mSharedPrefUtil = new SharedPrefUtil(context,
				"loginUserSharedPref");
		this.selectposition = selectposition;
		this.citys = citys;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CacheCity cacheCity;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_citydetail_item1_5, null);
			cacheCity = new CacheCity();
			cacheCity.tv = (TextView) convertView.findViewById(R.id.textview1);
			cacheCity.layout = (LinearLayout) convertView
					.findViewById(R.id.layout);
			convertView.setTag(cacheCity);
		} else {
			cacheCity = (CacheCity) convertView.getTag();
		}
		// Each branch resets both background and text color, so a recycled row never keeps another
		// row's selected look.
		if (selectposition == position) {
			cacheCity.tv.setBackgroundColor(context.getResources().getColor(
					R.color.blue));
			cacheCity.tv.setTextColor(Color.WHITE);
		} else {
			cacheCity.tv.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			cacheCity.tv.setTextColor(context.getResources().getColor(
					R.color.text_color_lowlight));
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

	/**
	 * For example, setPosition(-1) with citypos stored as 4 selects row 4, and with nothing stored
	 * it selects row 0. setPosition(3) selects row 3 without reading preferences. No view refresh
	 * happens here.
	 */
	public void setPosition(int position) {
		if (position < 0) {
			selectposition = mSharedPrefUtil.getInt("citypos", 0);
		} else {
			selectposition = position;
		}

	}

	public void setList(List<AreaResult> citys) {
		this.citys = citys;
	}

	class CacheCity {
		TextView tv;
		LinearLayout layout;
	}

}
