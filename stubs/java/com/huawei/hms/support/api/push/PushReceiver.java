// Stand-in for HMS push (com.huawei.hms.support.api.push): the app's push receiver base. The
// stand-in's HMSAgent, or a test, sends it broadcasts: ACTION_TOKEN with EXTRA_TOKEN gives
// onToken, ACTION_MESSAGE with EXTRA_MESSAGE (bytes) gives onPushMsg, ACTION_EVENT with
// EXTRA_EVENT (an Event name) gives onEvent, ACTION_STATE with EXTRA_STATE gives onPushState.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_MESSAGE = "com.huawei.android.push.intent.RECEIVE";
    public static final String ACTION_EVENT = "com.huawei.android.push.intent.CLICK";
    public static final String ACTION_STATE = "com.huawei.intent.action.PUSH_STATE";
    public static final String EXTRA_TOKEN = "device_token";
    public static final String EXTRA_MESSAGE = "msg_data";
    public static final String EXTRA_EVENT = "event_type";
    public static final String EXTRA_STATE = "push_state";

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        String action = intent.getAction();
        if (ACTION_TOKEN.equals(action)) {
            onToken(context, extras.getString(EXTRA_TOKEN), extras);
        } else if (ACTION_MESSAGE.equals(action)) {
            byte[] message = extras.getByteArray(EXTRA_MESSAGE);
            onPushMsg(context, message == null ? new byte[0] : message, extras);
        } else if (ACTION_EVENT.equals(action)) {
            onEvent(context, Event.valueOf(extras.getString(EXTRA_EVENT)), extras);
        } else if (ACTION_STATE.equals(action)) {
            onPushState(context, extras.getBoolean(EXTRA_STATE));
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
        onToken(context, token);
    }

    public void onToken(Context context, String token) {
    }

    /** A pass-through message; true when handled. */
    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        onPushMsg(context, msg, extras.getString(EXTRA_TOKEN));
        return false;
    }

    public void onPushMsg(Context context, byte[] msg, String token) {
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
