/*
 * Shows Doctorrank entries by their value text and highlights the row at selectposition. It uses
 * the same row layout and colors as the area and hospital-level pickers. setPosition and setList
 * only change fields, and the list view shows the change after it is refreshed.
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
import com.uh.hospital.booking.bean.Doctorrank;

import java.util.List;

/**
 * 选择医生职称
 * 
 */
public class FilterPositionAdapter extends BaseAdapter {

	/**
	 * getCount and getItem index this list directly, so it must be non-null before the list view
	 * asks for rows.
	 */
	List<Doctorrank> doctorrank;
	private int selectposition;
	private Context context;

	public FilterPositionAdapter(int selectposition,
			List<Doctorrank> doctorrank, Context context) {
		super();
		this.selectposition = selectposition;
		this.doctorrank = doctorrank;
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
		// Compares only the index, so the highlight follows a position rather than a particular
		// Doctorrank. After setList, the same index highlights whichever entry now sits there.
		if (selectposition == position) {
			cacheCity.layout.setBackgroundColor(context.getResources()
					.getColor(R.color.distanceday_text_color));
		} else {
			cacheCity.layout.setBackgroundColor(context.getResources()
					.getColor(R.color.main_bg));
		}
		cacheCity.tv.setText(doctorrank.get(position).getValue());
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return doctorrank.get(position);
	}

	@Override
	public int getCount() {
		return doctorrank.size();
	}

	/**
	 * Any int is accepted without a range check. A value such as -1, or one past the end, leaves
	 * every row unhighlighted.
	 */
	public void setPosition(int position) {
		this.selectposition = position;
	}

	public void setList(List<Doctorrank> doctorrank) {
		this.doctorrank = doctorrank;
	}

	class CacheCity {
		TextView tv;
		LinearLayout layout;
	}

}
