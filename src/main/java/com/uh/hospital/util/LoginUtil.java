package com.uh.hospital.util;

import android.content.Context;

/**
 * 登录判断工具类
 *
 */
public class LoginUtil {

    private Context context;

    private LoginUtil() {
    }

    /**
     * For the older callers, which ask an instance: new LoginUtil(context).isLogin().
     */
    public LoginUtil(Context context) {
        this.context = context;
    }

    public boolean isLogin() {
        return isLogin(context);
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
