package com.uh.hospital.util;

import android.content.Context;
import android.util.AttributeSet;

import com.uh.hospital.view.MyListView;

/**
 * The list that shows all its rows inside a scrolling parent, under the name the older screens use.
 */
public class ListViewForScrollView extends MyListView {

    /**
     * Adds nothing to MyListView and can only be created by layout inflation.
     */
    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
