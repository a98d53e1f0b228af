/*
 * Binds each BandHeartRate in the adapter's list to a row of the given layout, filling its time,
 * rate and result text views. Rows are recycled through convertView, and any error while binding
 * is logged instead of thrown.
 */
package com.b569648152.nwz.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.BandHeartRate;

/**
 * Rows of the band's heart rate readings: time, beats a minute and result.
 */
public class HeartRateAdapter extends ArrayAdapter<BandHeartRate> {
    /**
     * Kept because getView inflates the row layout itself instead of using ArrayAdapter's own view
     * creation.
     */
    private int layoutId;

    public HeartRateAdapter(Context context, int resource) {
        super(context, resource);
        layoutId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(layoutId, null);
            }
            // The rate gets a per-minute suffix, so a reading of 72 shows as "72次/分".
            BandHeartRate item = getItem(position);
            ((TextView) view.findViewById(R.id.tvItemTime)).setText(item.getTime());
            ((TextView) view.findViewById(R.id.tvItemVal)).setText(item.getHr() + "次/分");
            ((TextView) view.findViewById(R.id.tvItemDesc)).setText(item.getResultDesc());
        } catch (Exception e) {
            Log.e("HeartRateAdapter", e.getMessage(), e);
        }
        return view;
    }
}
