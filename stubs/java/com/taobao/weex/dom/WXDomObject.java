// Stand-in for the Weex SDK (0.16-0.18 API): the DOM node behind a component; the engine fills its
// attributes, and a text node its layout (the extra).
package com.taobao.weex.dom;

public class WXDomObject {
    private final WXAttr mAttrs = new WXAttr();
    protected Object mExtra;

    public WXAttr getAttrs() {
        return mAttrs;
    }

    public Object getExtra() {
        return mExtra;
    }
}
