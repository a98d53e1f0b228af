// Stand-in for the Weex SDK (0.16-0.18 API): the engine's navigator module ("navigator"). push and pop
// go to the app's IActivityNavBarSetter; a pop that it leaves closes the page's Activity. The callback
// gets "WX_SUCCESS" or "WX_FAILED".
package com.taobao.weex.appfram.navigator;

import android.app.Activity;

import com.taobao.weex.WXSDKManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class WXNavigatorModule extends WXModule {

    @JSMethod(uiThread = true)
    public void push(String param, JSCallback callback) {
        IActivityNavBarSetter setter = WXSDKManager.getInstance().getActivityNavBarSetter();
        answer(callback, setter != null && setter.push(param));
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
