/*
 * Turns the text a subclass gives for each index into a centred, size-18 TextView for a wheel. A
 * TextView passed in for reuse is refilled; anything else is replaced. A DataSetObservable holds
 * the wheel's data observers through register and unregister.
 */
package com.uh.hospital.reservation.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items are single lines of text; subclasses give the text of each item.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected final Context context;
    /**
     * Backs registerDataSetObserver and unregisterDataSetObserver; observers are kept here, not in
     * the wheel.
     */
    private final DataSetObservable observable = new DataSetObservable();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Reuses convertView only if it is a TextView; any other view is ignored and a new
        // TextView is built from context.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        CharSequence text = getItemText(index);
        // A null text becomes "", so a reused view never keeps the previous item's text.
        view.setText(text == null ? "" : text);
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Returns null, so this adapter supplies no view for empty wheel slots.
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
