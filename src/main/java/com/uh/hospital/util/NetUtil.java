/*
 * Classifies the device's active network as NONE, WIFI or MOBILE through ConnectivityManager, and
 * isConnected reduces that to a boolean. Any connected network type other than Wi-Fi, such as
 * Ethernet, is reported as MOBILE.
 */
package com.uh.hospital.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态类
 * 用户网络状态切换
 */
public class NetUtil {

    public enum NetWorkState { NONE, WIFI, MOBILE }

    /**
     * Aliases, so callers can write NetUtil.WIFI rather than NetUtil.NetWorkState.WIFI.
     */
    public static final NetWorkState NONE = NetWorkState.NONE;  //网络不可用
    public static final NetWorkState WIFI = NetWorkState.WIFI;
    public static final NetWorkState MOBILE = NetWorkState.MOBILE;

    /**
     * 获取当前网络状态
     *
     * @param context
     * @return
     */
    public static NetWorkState getConnectState(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getApplicationContext().getSystemService
                        (Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NONE;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network must be both available and connected to count; a null active network gives
        // NONE.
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
