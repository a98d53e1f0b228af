/*
 * Builds each wheel entry on demand from its index: the number is min plus the index, run through
 * the format string, with the label appended when one is set.
 */
package com.uh.hospital.view;

import android.content.Context;

import com.uh.hospital.reservation.adapter.AbstractWheelTextAdapter;

/**
 * Wheel items for the whole numbers from min to max, each formatted and followed by the label.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int min, max;
    private final String format;
    private String label;

    public NumericWheelAdapter(Context context, int min, int max) {
        this(context, min, max, "%d");
    }

    public NumericWheelAdapter(Context context, int min, int max, String format) {
        super(context);
        this.min = min;
        this.max = max;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // For min 0, format "%02d" and label "h", index 3 gives "03h"; with no label nothing is
        // appended.
        return String.format(format, min + index) + (label == null ? "" : label);
    }

    @Override
    public int getItemsCount() {
        // Both ends count: min 1 and max 12 give 12 items.
        return max - min + 1;
    }
}
