package com.uh.hospital.view;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets a TabHost and its tab specs run their own code under the host. Robolectric's built-in
 * shadows keep the tabs in a list of their own and put no tab views in the TabWidget, which the
 * tab screens look up; naming these in @Config(shadows = ...) replaces them.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
