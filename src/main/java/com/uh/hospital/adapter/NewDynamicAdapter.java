/*
 * Shows a list of titles and highlights the item at selectposition with a yellow background and
 * white text. Each title is wrapped in a NewDynamiclistbean built from the String array in the
 * second constructor. Binding the highlighted row also writes a code from "1" to "4" into the
 * static MyConst.My_NEWDYNAMIC, according to which of four fixed titles it carries, so that shared
 * value follows the selection only after getView has run for that row. setPosition and
 * setSeclection both just store the index and do not refresh the views.
 */
package com.uh.hospital.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.vg.list.CustomAdapter;
import com.uh.hospital.R;
import com.uh.hospital.url.MyConst;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 动态列表适配器
 * 
 */
public class NewDynamicAdapter extends CustomAdapter {
	private List<NewDynamiclistbean> list;

	private LayoutInflater inflater;
	private Context context;
	private int selectposition;

	public NewDynamicAdapter(Context mcontext, List<NewDynamiclistbean> list) {

	}

	public NewDynamicAdapter(int selectposition, Context context, String[] title) {
		this.context = context;
		list = new ArrayList<NewDynamiclistbean>();
		inflater = LayoutInflater.from(context);

		for (int i = 0; i < title.length; i++) {

			NewDynamiclistbean newdynamiclist = new NewDynamiclistbean(
					title[i]);
			list.add(newdynamiclist);

		}

		this.selectposition = selectposition;

	}

	// 定义Holder内部类
	class ViewHolder {
		public TextView title;
		public LinearLayout newthinf;
		public ColorStateList defaultTitleColors;

	}

	public int getCount() {
		// A null list reports zero items.
		return list != null ? list.size() : 0;
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public void setPosition(int position) {
		selectposition = position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_newmydyamic_itemz,
					null);
			mHolder = new ViewHolder();
			mHolder.title = (TextView) convertView
					.findViewById(R.id.healthinformation);
			// Captured before any setTextColor call, so it is the layout's original colour state
			// list, which is restored for unselected rows.
			mHolder.defaultTitleColors = mHolder.title.getTextColors();
			mHolder.newthinf = (LinearLayout) convertView
					.findViewById(R.id.layout);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// The stored index is compared with the bound row's index; -1 or any out-of-range value
		// leaves every row unselected.
		if (selectposition == position) {
			mHolder.newthinf.setBackgroundColor(context.getResources().getColor(
					R.color.yellow));

			mHolder.title.setTextColor(context.getResources().getColor(
					R.color.white));

			// The first three titles are matched exactly and only the last is trimmed; a selected
			// title that matches none leaves My_NEWDYNAMIC unchanged.
			if (list.get(position).getTitle().equals("个人推荐")) {

				MyConst.My_NEWDYNAMIC = "1";

			}

			if (list.get(position).getTitle().equals("个人动态")) {

				MyConst.My_NEWDYNAMIC = "2";

			}
			if (list.get(position).getTitle().equals("个人门诊")) {
				MyConst.My_NEWDYNAMIC = "3";
			}
			if (list.get(position).getTitle().trim().equals("其他")) {
				MyConst.My_NEWDYNAMIC = "4";
			}

		} else {
			// Unselected rows reset the background and restore the layout's original text colour.
			mHolder.newthinf.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			mHolder.title.setTextColor(mHolder.defaultTitleColors);

		}

		mHolder.title.setText(list.get(position).getTitle());

		return convertView;
	}
	public void  setSeclection(int position){
		selectposition= position;
	}
}
