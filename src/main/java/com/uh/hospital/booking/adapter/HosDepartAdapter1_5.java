/*
 * Fills a list view with a hospital's departments, one department name per row, taken from the
 * HosdepBean1_5 entries of HosdepBeanResult1_5. A row is inflated once and then recycled, with
 * only its text reset. setList swaps the list but does not redraw.
 */
package com.uh.hospital.booking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.booking.bean.HosdepBeanResult1_5;

import java.util.List;

/**
 * The departments of a hospital, one name a row.
 */
public class HosDepartAdapter1_5 extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * getCount and getView read this list without a null check, so callers must pass a non-null
     * list.
     */
    private List<HosdepBeanResult1_5.HosdepRresultListBean1_5.HosdepBean1_5> departs;

    public HosDepartAdapter1_5(Context context, List<HosdepBeanResult1_5.HosdepRresultListBean1_5.HosdepBean1_5> departs) {
        this.inflater = LayoutInflater.from(context);
        this.departs = departs;
    }

    @Override
    public int getCount() {
        return departs.size();
    }

    @Override
    public Object getItem(int position) {
        return departs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when setList replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is none to recycle; a recycled row keeps its views and
        // gets the new name below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_hosdep1_5, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.textview)).setText(departs.get(position).getDeptname());
        return convertView;
    }

    /**
     * Only the reference changes; the rows show the new list once the caller calls
     * notifyDataSetChanged.
     */
    public void setList(List<HosdepBeanResult1_5.HosdepRresultListBean1_5.HosdepBean1_5> departs) {
        this.departs = departs;
    }
}
