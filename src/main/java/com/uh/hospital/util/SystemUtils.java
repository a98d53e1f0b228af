/*
 * Tells device makers apart by Build.MANUFACTURER, ignoring case; Honor devices count as EMUI
 * along with Huawei.
 */
package com.uh.hospital.util;

import android.os.Build;

/**
 * 按厂商区分系统：华为（EMUI）与 OPPO 用各自的推送。
 */
public final class SystemUtils {

    private SystemUtils() {
    }

    public static boolean isEmui() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppo() {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
