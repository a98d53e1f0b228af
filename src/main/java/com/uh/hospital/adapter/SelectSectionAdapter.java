package com.uh.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.bean.SelectDepartmentResultBean;

import java.util.List;

/**
 * The departments of a hospital in the hospital list's grid, one name a cell.
 */
public class SelectSectionAdapter extends BaseAdapter {

    private final Context context;
    private List<SelectDepartmentResultBean> list;

    public SelectSectionAdapter(Context context, List<SelectDepartmentResultBean> list) {
        this.context = context;
        this.list = list;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hosdep1_5, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.textview)).setText(list.get(position).getDeptname());
        return convertView;
    }

    public void setList(List<SelectDepartmentResultBean> list) {
        this.list = list;
    }
}
