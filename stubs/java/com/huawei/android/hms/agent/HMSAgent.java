// Stand-in for HMSAgent (com.huawei.android.hms.agent): connects to HMS push without a network.
// Push.getToken makes a token, kept for the process, and broadcasts it to the app's PushReceiver
// (PushReceiver.ACTION_TOKEN, sent to the app's own package).
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.push.PushReceiver;

import java.util.UUID;

public class HMSAgent {

    private static Context appContext;
    private static String token;

    public static void connect(Activity activity, final ConnectHandler handler) {
        appContext = activity.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> handler.onConnect(0));
    }

    public static class Push {

        public static void getToken(final GetTokenHandler handler) {
            final Context context = appContext;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (context == null) {
                    handler.onResult(-1);
                    return;
                }
                handler.onResult(0);
                if (token == null) {
                    token = UUID.randomUUID().toString().replace("-", "");
                }
                context.sendBroadcast(new Intent(PushReceiver.ACTION_TOKEN)
                        .setPackage(context.getPackageName())
                        .putExtra(PushReceiver.EXTRA_TOKEN, token));
            });
        }
    }
}
