/*
 * Places or dials a phone call after requesting the CALL_PHONE runtime permission through
 * RxPermissions. callTel and dialTel each cast the context to AppCompatActivity, request the
 * permission and pass the granted result to callPhone or dialPhone. Those start an ACTION_CALL or
 * ACTION_DIAL intent for tel:<phone>, or show a toast when permission is refused.
 */
package com.uh.hospital.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class CallUtil {
    public static void callTel(Context context,String phone){
        // Callers must pass an AppCompatActivity; any other context, such as the application
        // context, makes this cast throw ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) context;
        new RxPermissions(activity)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(granted -> callPhone(phone, context, granted));
    }

    private static void callPhone(String phone, Context context, Boolean granted) throws Exception {
        if (granted) {
            final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            // FLAG_ACTIVITY_NEW_TASK lets startActivity launch from a context that is not an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            UIUtil.showToast(context, "您没有授权该权限，请在设置中打开授权");
        }
    }

    /**
     * Same permission flow as callTel, but the granted branch opens the dialer with the number
     * filled in instead of calling.
     */
    public static void dialTel(Context context,String phone){
        AppCompatActivity activity = (AppCompatActivity) context;
        new RxPermissions(activity)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(granted -> dialPhone(phone, context, granted));
    }

    private static void dialPhone(String phone, Context context, Boolean granted) throws Exception {
        if (granted) {
            final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            UIUtil.showToast(context, "您没有授权该权限，请在设置中打开授权");
        }
    }
}
