package com.uh.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.hospital.home.bean.MySchedulingPreResultBean;

import java.util.List;

/**
 * The patients booked on the chosen schedule: name and phone, visit date and period.
 */
public class SchedulingMessageAdapter extends BaseAdapter {

    private final Context context;
    private List<MySchedulingPreResultBean> list;

    public SchedulingMessageAdapter(Context context, List<MySchedulingPreResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, but getItem and getView still expect a non-null list.
        return list == null ? 0 : list.size();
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
            // The platform two-line layout needs no holder, since both lines are rewritten on
            // every bind.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Each line joins its two fields with a tab.
        MySchedulingPreResultBean item = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName() + "\t" + item.getPhone());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getVisitdate() + "\t" + item.getPeriodname());
        return convertView;
    }

    /**
     * Does not notify the list. The caller must call notifyDataSetChanged.
     */
    public void setList(List<MySchedulingPreResultBean> list) {
        this.list = list;
    }
}
