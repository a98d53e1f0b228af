/*
 * Push receiver built on the SDK's PushReceiver. It cancels the tapped notification, forwards each
 * new token to the app's server through PushMessageCommon, and logs pass-through messages and push
 * state. The overloads of onPushMsg and onToken with the other signatures pass straight through to
 * the base class.
 */
package com.uh.hospital.push;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;
import com.john.testlog.MyLogger;

public class HUAWEIPushRevicer extends PushReceiver{
    @Override
    public void onEvent(Context context, Event event, Bundle extras)
    {
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event))
        {
            // The notification id is read from pushNotifyId. The default 0 means there is no id,
            // so nothing is cancelled.
            int notifyId = extras.getInt("pushNotifyId", 0);
            Log.i("HUAWEIPushRevicer", "收到通知栏消息点击事件,notifyId:" + notifyId);
            if (0 != notifyId)
            {
                NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationMgr.cancel(notifyId);
            }
        }
        extras.getString("pushMsg");
        // super is still called, so the base class's own event handling runs after the cancel.
        super.onEvent(context, event, extras);
    }

    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        MyLogger.showLogWithLineNum(4, "huawei_token :" + token);
        PushMessageCommon.getInstance(context).postTokenToServer(token);
    }

    /**
     * 透传消息处理
     */
    @Override
    public boolean onPushMsg(Context context, byte[] msgBytes, Bundle extras) {

        try {
            // The message bytes are decoded as UTF-8 and only logged. A decoding failure is
            // printed, and the method returns false either way.
            String content = new String(msgBytes, "UTF-8");
            Log.i("HUAWEIPushRevicer", "收到PUSH透传消息,消息内容为:" + content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        super.onPushMsg(context, msg, token);
    }

    @Override
    public void onPushState(Context context, boolean isPushTokenReport) {
        Log.i("HUAWEIPushRevicer", "pushState:" + isPushTokenReport);
    }
    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);
    }
}
