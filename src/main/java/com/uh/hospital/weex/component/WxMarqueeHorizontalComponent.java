/*
 * Exposes MarqueeTextView to Weex, forwarding the `text`, `color`, `textSize` and `repetType`
 * attributes straight to the host view.
 */
package com.uh.hospital.weex.component;

import android.content.Context;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXResourceUtils;
import com.uh.hospital.view.MarqueeTextView;

public class WxMarqueeHorizontalComponent extends WXComponent<MarqueeTextView> {
    public WxMarqueeHorizontalComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected MarqueeTextView initComponentHostView(Context context) {
        return new MarqueeTextView(getContext());
    }

    @WXComponentProp(name = "text")
    public void setText(String text) {
        getHostView().setContent(text);
    }

    @WXComponentProp(name = "color")
    public void setColor(String color) {
        // If the color string cannot be parsed, the view's current text color is kept as the
        // fallback.
        getHostView().setTextColor(WXResourceUtils.getColor(color, getHostView().getCurrentTextColor()));
    }

    @WXComponentProp(name = "textSize")
    public void setTextSize(int size) {
        // The integer size is passed unchanged to the view's setTextSize.
        getHostView().setTextSize(size);
    }

    @WXComponentProp(name = "repetType")
    public void setRepetType(int size) {
        // The repeat type value is forwarded to the view unchanged.
        getHostView().setRepetType(size);
    }

}
