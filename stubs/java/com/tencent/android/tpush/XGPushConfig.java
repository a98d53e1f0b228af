// Stand-in for XG push 3.x (com.tencent.android.tpush): the push settings; the device token is the
// one XGPushManager.registerPush handed out, kept in the app's preferences.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {

    static final String PREFS = "xg_push_stub";
    static final String KEY_TOKEN = "token";

    /**
     * Ignored here; XG push turns on its debug logging.
     */
    public static void enableDebug(Context context, boolean debug) {
    }

    /** The token of the last registration, or "" before any. */
    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, "");
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
