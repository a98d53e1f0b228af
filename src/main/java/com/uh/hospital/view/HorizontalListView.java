/*
 * Wraps a horizontal LinearListView in a scroll view, which can hold one child; setAdapter passes
 * the adapter straight to that row.
 */
package com.uh.hospital.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ListAdapter;

import com.uh.hospital.view.linearlist.LinearListView;

/**
 * A row of the adapter's items that scrolls sideways.
 */
public class HorizontalListView extends HorizontalScrollView {

    private final LinearListView row;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearListView(context, null);
        // Horizontal, so items line up side by side and the scroll view scrolls them.
        row.setOrientation(LinearListView.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        row.setAdapter(adapter);
    }
}
