// Stand-in for Baidu Mobile Stats (com.baidu.mobstat): the page and user calls the app makes.
// Nothing is recorded or sent.
package com.baidu.mobstat;

import android.content.Context;
import android.support.v4.app.Fragment;

public class StatService {

    public static void autoTrace(Context context) {
    }

    public static void setUserId(Context context, String userId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Fragment fragment) {
    }

    public static void onPause(Fragment fragment) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
