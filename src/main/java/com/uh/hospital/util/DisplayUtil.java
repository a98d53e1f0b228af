/*
 * Converts dp to whole pixels, rounding to nearest; e.g. 10 dp at density 1.33 gives (int)(13.3 +
 * 0.5) = 13.
 */
package com.uh.hospital.util;

import android.content.Context;

/**
 * dp 与像素换算。
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dp2Px_Int(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
