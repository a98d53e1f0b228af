/*
 * Backs the trending-search keywords, built on CustomAdapter from com.custom.vg.list. Each row
 * shows a keyword, and a click handler branches on the entry's htype. A value of "1" opens
 * HospitalDepartMentActivity with the SearchHotResultBean attached as a Serializable extra. Rows
 * reuse their Cache holder through the view tag, and setList swaps data without a refresh.
 */
package com.uh.hospital.reservation.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.vg.list.CustomAdapter;
import com.uh.hospital.R;
import com.uh.hospital.reservation.activity.HospitalDepartMentActivity;
import com.uh.hospital.booking.bean.SearchHotResultBean;

import java.util.List;

/**
 * 热搜适配器
 */
public class HotAdapter extends CustomAdapter {
	private final String TAG = "HotAdapter";
	private List<SearchHotResultBean> list = null;
	private final Context context;

	public HotAdapter(List<SearchHotResultBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class Cache {
		TextView tv_hot;
		LinearLayout linearLayout;
	}

	/**
	 * 绘制布局
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Cache cache = null;
		// A new row is inflated and its views are looked up once; recycled rows take the holder
		// from their tag.
		if (convertView == null) {
			cache = new Cache();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_hot_item, null);
			cache.tv_hot = (TextView) convertView
					.findViewById(R.id.adapter_hot_item);
			cache.linearLayout = (LinearLayout) convertView
					.findViewById(R.id.adapter_hot);
			convertView.setTag(cache);
		} else {
			cache = (Cache) convertView.getTag();
		}
		cache.tv_hot.setText(list.get(position).getKeyword());

		// The click handler is set again on every bind so its captured position matches the
		// keyword this row now shows.
		cache.linearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// htype is compared as a string, so "1" and 1 are only equal in this text form.
				if (list.get(position).getHtype().equals("1")) {
					// 二级科室
					Intent intent=new Intent(context,HospitalDepartMentActivity.class);
					Bundle bundle=new Bundle();
					// The whole bean is passed under the key "SearchHotResultBean", so its class
					// must stay Serializable.
					bundle.putSerializable("SearchHotResultBean", list.get(position));
					intent.putExtras(bundle);
					context.startActivity(intent);
				} else if (list.get(position).getHtype().equals("3")) {
					// 一级科室


				} else if (list.get(position).getHtype().equals("2")) {
					// 医院


				}
			}
		});


		return convertView;
	}

	/**
	 * Replaces the reference only; notifyDataSetChanged must follow for the change to show.
	 */
	public void setList(List<SearchHotResultBean> list_hot) {
		this.list = list_hot;
	}

}
