/*
 * Shows a doctor's work dates in the platform's two-line list item, the date on the first line and
 * its weekday on the second. The list may be null or replaced through setList, and the view
 * refreshes when notifyDataSetChanged is called.
 */
package com.uh.hospital.reservation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.hospital.bean.Workdate;

import java.util.List;

/**
 * The work dates of a doctor: the date and its weekday.
 */
public class WOrkDateAdapter extends BaseAdapter {

    private final Context context;
    private List<Workdate> list;

    public WOrkDateAdapter(Context context, List<Workdate> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of calling size() on
        // null.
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
            // simple_list_item_2 supplies the text1 and text2 views filled below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Workdate item = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getWorkdate());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getWeekinfo());
        return convertView;
    }

    public void setList(List<Workdate> list) {
        // A null list is accepted because getCount treats it as empty; the caller still needs
        // notifyDataSetChanged.
        this.list = list;
    }
}
