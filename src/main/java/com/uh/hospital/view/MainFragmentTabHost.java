package com.uh.hospital.view;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * The bottom tab bar of the main screens: a FragmentTabHost that shows one Fragment per tab.
 */
public class MainFragmentTabHost extends FragmentTabHost {

    /**
     * This class has only the constructor that layout inflation calls.
     */
    public MainFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
