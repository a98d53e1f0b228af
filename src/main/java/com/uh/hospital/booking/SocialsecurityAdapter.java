/*
 * Adapts a list of SocialSecurityBean to a ListView, one text row per bean showing its value. Rows
 * are recycled through a ViewHolder stored in each view's tag.
 */
package com.uh.hospital.booking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.bean.SocialSecurityBean;

import java.util.List;

public class SocialsecurityAdapter extends BaseAdapter {
	private final Context context;
	private final List<SocialSecurityBean> items;

	public SocialsecurityAdapter(Context context, List<SocialSecurityBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list or for positions at or past the end, instead of throwing.
		if (items != null && position < items.size()) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when no recycled view is offered. Recycled views reuse the
		// holder stored in their tag, which avoids a new findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_socialsecurity, null);
			holder.textView = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The row shows the bean's value text.
		holder.textView.setText(items.get(position).getValue());
		return convertView;
	}

	static class ViewHolder {
		TextView textView;
	}
}
