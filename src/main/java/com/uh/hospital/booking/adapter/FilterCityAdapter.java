/*
 * Grid-style adapter that shows area names as labelled tiles, each at least a quarter of the
 * screen wide. One position is marked as selected with a filled background and white text, while
 * the others use an outlined background with blue text. setPosition moves the selection and
 * redraws. The screen Display is read from the context passed in, before the adapter switches to
 * the application context.
 */
package com.uh.hospital.booking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.booking.bean.AreaResultListBean.AreaResult;

import java.util.List;

public class FilterCityAdapter extends BaseAdapter {
	/**
	 * A value that matches no position (for example -1) leaves every tile unselected.
	 */
	private int selectedPosition;
	private final List<AreaResult> areaList;
	private Context context;
	private Display display;

	public FilterCityAdapter(int selectedPosition,
			List<AreaResult> areaList, Context context) {
		// Read from the caller's context, while later inflation and resources use the application
		// context stored below.
		this.display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		this.selectedPosition = selectedPosition;
		this.areaList = areaList;
		this.context = context.getApplicationContext();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FilterCityViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_citydetail_item1_5, null);
			holder = new FilterCityViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.textview1);
			convertView.setTag(holder);
		} else {
			holder = (FilterCityViewHolder) convertView.getTag();
		}
		// Sets a minimum width of one quarter of the screen width: on a 1080-pixel-wide display
		// each tile is at least 270 pixels wide.
		holder.textView.setMinimumWidth(display.getWidth() / 4);
		// Both branches set background and color, so a recycled tile never keeps the selected
		// look.
		if (selectedPosition == position) {

			holder.textView.setBackgroundResource(R.drawable.shape_textback6);
			holder.textView.setTextColor(Color.WHITE);
		} else {
			holder.textView.setBackgroundResource(R.drawable.shape_textback5);
			holder.textView.setTextColor(context.getResources().getColor(
					R.color.blue));
		}
		holder.textView.setText(areaList.get(position).getAreaname());
		return convertView;
	}

	@Override
	public int getCount() {
		return areaList.size();
	}

	@Override
	public Object getItem(int position) {
		return areaList.get(position);
	}

	/**
	 * Selection is by index, so it must be updated whenever the area list is reordered.
	 */
	public void setPosition(int position) {
		this.selectedPosition = position;
		notifyDataSetChanged();
	}

	static class FilterCityViewHolder {
		TextView textView;
	}
}
