// Stand-in for the Weex SDK (0.16-0.18 API): base of the JS-callable modules. The engine creates one
// per page instance, sets mWXSDKInstance and passes on the page's lifecycle.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityDestroy() {
    }
}
