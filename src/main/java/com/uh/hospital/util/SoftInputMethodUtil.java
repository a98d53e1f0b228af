/*
 * Hides the soft keyboard through the window token of the given view; when the view or the input
 * manager is null it does nothing.
 */
package com.uh.hospital.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 收起软键盘。
 */
public final class SoftInputMethodUtil {

    private SoftInputMethodUtil() {
    }

    public static void hideSoftInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
