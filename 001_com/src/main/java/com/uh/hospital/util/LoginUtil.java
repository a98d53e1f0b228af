package com.uh.hospital.util;

import android.content.Context;

/**
 * 登录判断工具类
 *
 */
public class LoginUtil {

    private LoginUtil() {
    }

    /**
     * 用户是否已登录
     * @param context
     * @return true - 已登陆， false - 未登录
     */
    public static boolean isLogin(Context context) {
        // Logged in means only that a doctoruid value is stored; its content is not checked.
        SharedPrefUtil sharedPrefUtil = new SharedPrefUtil(context.getApplicationContext(), "loginUserSharedPref");
        String doctorUId = sharedPrefUtil.getString("doctoruid", null);
        if (doctorUId == null) {
            return false;
        } else {
            return true;
        }
    }
}
