/*
 * Reads the app's own versionName and versionCode from the PackageManager, in both cases through
 * the application context. A null context or a missing package yields the defaults, an empty
 * string and 0. Each successful read is logged through DebugLog.
 */
package com.uh.hospital.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageInfoUtil {

    private static final String logTag = PackageInfoUtil.class.getSimpleName();

    public static String getVersionName(Context context) {
        String localVersionName = "";
        if (context != null) {
            try {
                // getPackageInfo with flags 0 requests only the basic fields, which include both
                // version values.
                localVersionName = context.getApplicationContext().getPackageManager()
                        .getPackageInfo(context.getApplicationContext().getPackageName(), 0).versionName;
                DebugLog.debug(logTag, "本地版本Name versionName = " + localVersionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return localVersionName;
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        if (context != null) {
            try {
                versionCode = context.getApplicationContext().getPackageManager()
                        .getPackageInfo(context.getApplicationContext().getPackageName(), 0).versionCode;
                DebugLog.debug(logTag, "本地版本Code versionCode = " + versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                // The exception is only printed, so the method returns 0 and callers see no error.
                e.printStackTrace();
            }
        }
        return versionCode;
    }

}
