package com.uh.hospital.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root layout of the disease zone's question tabs.
 */
public class KeyboardLayout extends FrameLayout {

    /**
     * Only the constructor used when inflating from a layout exists, so code cannot create it
     * directly.
     */
    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
