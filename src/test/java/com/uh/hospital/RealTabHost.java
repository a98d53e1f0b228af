package com.uh.hospital;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the framework's own TabHost run: Robolectric's built-in shadow keeps the tabs without adding
 * their indicator views to the TabWidget, which the main screens look up.
 * robolectric.properties names it for every test.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * The empty TabSpec shadow likewise lets the framework's own TabSpec code run.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
