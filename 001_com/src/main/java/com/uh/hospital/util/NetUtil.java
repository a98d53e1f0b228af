package com.uh.hospital.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态类
 * 用户网络状态切换
 */
public class NetUtil {

    public static final int NONE = -1;  //网络不可用
    public static final int WIFI = 1;
    public static final int MOBILE = 2;

    /**
     * 获取当前网络状态
     *
     * @param context
     * @return
     */
    public static int getConnectState(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getApplicationContext().getSystemService
                        (Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NONE;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as MOBILE.
        if (info != null && info.isAvailable() && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return WIFI;
            }
            return MOBILE;
        }
        return NONE;
    }

    public static boolean isConnected(Context context) {
        return NONE != getConnectState(context);
    }
}
