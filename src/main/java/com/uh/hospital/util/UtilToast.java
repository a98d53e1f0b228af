/*
 * Static pass-through to UIUtil.showToast for text messages; it holds no state and cannot be
 * instantiated.
 */
package com.uh.hospital.util;

import android.content.Context;

/**
 * 提示信息，与 UIUtil.showToast 相同。
 */
public final class UtilToast {

    private UtilToast() {
    }

    public static void showToast(Context context, String text) {
        UIUtil.showToast(context, text);
    }
}
