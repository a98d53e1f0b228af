package com.uh.hospital.view;

import android.content.Context;
import android.util.AttributeSet;

import com.uh.hospital.util.NoScrollGridView;

/**
 * The grid that shows all its rows inside a scrolling parent ({@link NoScrollGridView}), under the
 * name these screens use.
 */
public class MyGridView extends NoScrollGridView {

    /**
     * This class adds nothing to NoScrollGridView and has only the layout-inflation constructor.
     */
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
