/*
 * Shows a short toast, either with the given text or with a string resource that is first looked
 * up in the context.
 */
package com.uh.hospital.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息：短时间显示一条 Toast，文字或字符串资源。
 */
public final class UIUtil {

    private UIUtil() {
    }

    public static void showToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }
}
