// Stand-in for the Weex SDK (0.16-0.18 API): the engine's navigator module ("navigator"). push and pop
// go to the app's IActivityNavBarSetter; a push that it leaves opens the page's url with a VIEW Intent
// of the Weex category (the app's browsable Weex Activity), a pop that it leaves closes the page's
// Activity. The callback gets "WX_SUCCESS" or "WX_FAILED".
package com.taobao.weex.appfram.navigator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.taobao.weex.WXSDKManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class WXNavigatorModule extends WXModule {
    public static final String WEEX_CATEGORY = "com.taobao.android.intent.category.WEEX";

    @JSMethod(uiThread = true)
    public void push(String param, JSCallback callback) {
        IActivityNavBarSetter setter = WXSDKManager.getInstance().getActivityNavBarSetter();
        boolean handled = setter != null && setter.push(param);
        JsonObject options = TextUtils.isEmpty(param) ? null : new Gson().fromJson(param, JsonObject.class);
        if (!handled && options != null && options.has("url")) {
            Uri uri = Uri.parse(options.get("url").getAsString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri.getScheme() == null ? Uri.parse("http:" + uri) : uri);
            intent.addCategory(WEEX_CATEGORY);
            if (!(mWXSDKInstance.getContext() instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mWXSDKInstance.getContext().startActivity(intent);
            handled = true;
        }
        answer(callback, handled);
    }

    @JSMethod(uiThread = true)
    public void pop(String param, JSCallback callback) {
        IActivityNavBarSetter setter = WXSDKManager.getInstance().getActivityNavBarSetter();
        boolean handled = setter != null && setter.pop(param);
        if (!handled && mWXSDKInstance.getContext() instanceof Activity) {
            ((Activity) mWXSDKInstance.getContext()).finish();
            handled = true;
        }
        answer(callback, handled);
    }

    private static void answer(JSCallback callback, boolean success) {
        if (callback != null) {
            callback.invoke(success ? "WX_SUCCESS" : "WX_FAILED");
        }
    }
}
