/*
 * Reads the pixel width and height from the display metrics of the context's resources.
 */
package com.uh.hospital.util;

import android.content.Context;

/**
 * 屏幕宽高（像素）。
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
