// Stand-in for XG push 3.x (com.tencent.android.tpush): registers the device without a network:
// the first registration makes a token, kept for later ones, and hands it to the callback on the
// main thread. A tap on a notification reaches the app as a broadcast of ACTION_NOTIFICATION_CLICK
// carrying the push's custom content (JSON) under "customContent".
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {

    public static final String ACTION_NOTIFICATION_CLICK = "com.tencent.android.tpush.action.NOTIFICATION_CLICK";

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        String token = XGPushConfig.getToken(context);
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "");
            XGPushConfig.prefs(context).edit().putString(XGPushConfig.KEY_TOKEN, token).apply();
        }
        final String registered = token;
        // Never fails here; XG push reports failed registrations through onFail.
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(registered, 0));
    }
}
