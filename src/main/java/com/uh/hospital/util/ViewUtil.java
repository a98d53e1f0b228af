/*
 * Static helpers that change or read a view's visibility, each doing nothing for a null view.
 */
package com.uh.hospital.util;

import android.view.View;

/**
 * 显示与隐藏控件；传入 null 时什么也不做。
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param gone true: GONE（不占位置）; false: INVISIBLE（保留位置）
     */
    public static void hideView(View view, boolean gone) {
        if (view != null) {
            view.setVisibility(gone ? View.GONE : View.INVISIBLE);
        }
    }

    public static boolean isVisible(View view) {
        // A null view counts as not visible, as do INVISIBLE and GONE.
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
