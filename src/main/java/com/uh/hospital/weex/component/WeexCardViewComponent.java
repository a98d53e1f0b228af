/*
 * Weex container that lays its children out inside a CardView.
 */
package com.uh.hospital.weex.component;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXVContainer;

public class WeexCardViewComponent extends WXVContainer<CardView> {

    public WeexCardViewComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected CardView initComponentHostView(Context context) {
        return new CardView(context);
    }

    @Override
    public void addSubView(View view, int index) {
        if(view == null) {
            return;
        }
        getHostView().addView(view);
    }
    /**
     * Adds nothing of its own; every key goes to the parent implementation.
     */
    @Override
    public boolean setProperty(String key, Object param) {
        return super.setProperty(key, param);
    }
}
