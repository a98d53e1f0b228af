/*
 * Forwards menu show/hide and view-refresh requests from Weex scripts to the hosting page, which
 * must implement IPageUpdate. uiThread = true makes each call run on the main thread, so the page
 * can touch its views directly.
 */
package com.uh.hospital.weex.module;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.uh.hospital.weex.IPageUpdate;

import java.util.Map;

public class PageViewModule extends WXModule {

    @JSMethod(uiThread = true)
    public void hideMenu(int index) {
        ((IPageUpdate) mWXSDKInstance.getContext()).hideMenu(index);
    }

    @JSMethod(uiThread = true)
    public void showMenu(int index) {
        ((IPageUpdate) mWXSDKInstance.getContext()).showMenu(index);
    }

    @JSMethod(uiThread = true)
    public void refresh(Map<String, Object> resultMap) {
        // Any exception, including a ClassCastException when the context is not an IPageUpdate, is
        // swallowed, and the refresh is silently skipped.
        try {
            ((IPageUpdate) mWXSDKInstance.getContext()).onUpdateView(resultMap);
        } catch (Exception e) {
        }
    }

}
