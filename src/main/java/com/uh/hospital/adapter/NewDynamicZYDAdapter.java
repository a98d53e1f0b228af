/*
 * Lists hospital entries, each followed by its department, and marks at most one row as selected
 * with a check drawable. The selection is a row position held in selectedId. setSelectID and
 * setList both refresh the list after they change state.
 */
package com.uh.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.mydynamic.bean.ZYDBean;

import java.util.List;

public class NewDynamicZYDAdapter extends BaseAdapter {
	private List<ZYDBean.DataEntity> dataList;
	private LayoutInflater inflater;
	/**
	 * Position of the checked row; -1 matches no position, so no row is checked at the start.
	 */
	private int selectedId = -1;

	public NewDynamicZYDAdapter(Context context, List<ZYDBean.DataEntity> dataList) {
		super();
		this.dataList = dataList;
		// The inflater is built from the application context, and the context passed in is not
		// stored.
		inflater = LayoutInflater.from(context.getApplicationContext());
	}

	@Override
	public int getCount() {
		if (dataList != null) {
			return dataList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DynamicZydViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_newdynamiczyd, null);
			holder = new DynamicZydViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.flag = (ImageView) convertView.findViewById(R.id.iv_flag);
			convertView.setTag(holder);
		} else {
			holder = (DynamicZydViewHolder) convertView.getTag();
		}
//选择医院并且展示科室
		ZYDBean.DataEntity item = dataList.get(position);
		// Hospital and department are separated by two tabs; a null department leaves only the
		// hospital name followed by the tabs.
		holder.name.setText(item.getHospitalname() + "\t\t" + (item.getDeptname() == null ? "" : item.getDeptname()));

		// Both branches set a drawable because a recycled row may still show the check from an
		// earlier position.
		if (selectedId == position) {
			holder.flag.setBackgroundResource(R.drawable.contact_check);
		} else {
			holder.flag.setBackgroundResource(R.drawable.contact_normal);
		}
		return convertView;
	}

	/**
	 * The selection is stored by position, so after setList it points to whatever entry now sits
	 * at that index.
	 */
	public void setSelectID(int position) {
		selectedId = position;
		notifyDataSetChanged();
	}

	public void setList(List<ZYDBean.DataEntity> dataList) {
		this.dataList = dataList;
		notifyDataSetChanged();
	}

	static class DynamicZydViewHolder {
		TextView name;
		ImageView flag;
	}

}
