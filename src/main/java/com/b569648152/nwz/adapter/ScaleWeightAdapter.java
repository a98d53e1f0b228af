/*
 * Binds each Scale reading to a row of the given layout, showing its time, weight, BMI and result
 * text. Weight and BMI are held in tenths and shown with one decimal place. Binding errors are
 * logged, and the recycled or new view is returned.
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
import com.b569648152.nwz.entity.Scale;

import java.text.DecimalFormat;

/**
 * Rows of the weight readings: time, weight (kg), BMI and its level.
 */
public class ScaleWeightAdapter extends ArrayAdapter<Scale> {
    private int layoutId;

    public ScaleWeightAdapter(Context context, int resource) {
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
            Scale item = getItem(position);
            // The pattern always prints one decimal and at least one integer digit: a weight of
            // 652 becomes 65.2 and shows "65.2", and a BMI of 5 shows "0.5".
            DecimalFormat df = new DecimalFormat("###0.0");
            ((TextView) view.findViewById(R.id.tvItemTime)).setText(item.getTime());
            ((TextView) view.findViewById(R.id.tvItemVal)).setText(df.format(item.getWeight() / 10.0));
            ((TextView) view.findViewById(R.id.tvItemVal2)).setText(df.format(item.getBmi() / 10.0));
            ((TextView) view.findViewById(R.id.tvItemDesc)).setText(item.getResultDesc());
        } catch (Exception e) {
            Log.e("ScaleWeightAdapter", e.getMessage(), e);
        }
        return view;
    }
}
