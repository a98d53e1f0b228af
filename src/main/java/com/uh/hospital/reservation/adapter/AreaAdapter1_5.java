/*
 * Lists area names in adapter_hosdep rows and marks one of them. The row at selectedPosition shows
 * its marker image on a white background; every other row hides the marker and is transparent. The
 * setters only store the new value, so the list redraws only after the caller calls
 * notifyDataSetChanged.
 */
package com.uh.hospital.reservation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.booking.bean.AreaResultListBean;

import java.util.List;

/**
 * The areas of the area screen; the chosen one is marked.
 */
public class AreaAdapter1_5 extends BaseAdapter {

    private final Context context;
    private List<AreaResultListBean.AreaResult> list;
    /**
     * The highlighted row; -1 for none.
     */
    private int selectedPosition;

    public AreaAdapter1_5(Context context, List<AreaResultListBean.AreaResult> list) {
        this.context = context;
        this.list = list;
        // -1 equals no position, so no row is marked until setSelectedPosition is called.
        selectedPosition = -1;
    }

    @Override
    public int getCount() {
        // Calls size() on the list exactly as the constructor or setList stored it, so a null list
        // throws here.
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
            // Inflates only when there is no view to reuse, with attachToRoot false because the
            // list adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hosdep, parent, false);
        }
        View marker = convertView.findViewById(R.id.imageview);
        // Both branches are written on every bind because a reused row may still carry the marking
        // of another position; for example, with selectedPosition 0, row 5 reusing row 0's view
        // gets its marker hidden again.
        marker.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        convertView.findViewById(R.id.colorlayout).setBackgroundColor(position == selectedPosition ? Color.WHITE : Color.TRANSPARENT);
        ((TextView) convertView.findViewById(R.id.textview)).setText(list.get(position).getAreaname());
        return convertView;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setList(List<AreaResultListBean.AreaResult> list) {
        this.list = list;
    }
}
