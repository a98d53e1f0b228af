// Stand-in for the Weex SDK (0.16-0.18 API): decides whether a flat component gets a view. The stand-in
// engine does not flatten, so every component gets its view.
package com.taobao.weex.ui.flat;

import com.taobao.weex.ui.component.WXComponent;

public class FlatGUIContext {

    public boolean promoteToView(WXComponent component, boolean checkAncestor, Class<? extends WXComponent> expectedClass) {
        return true;
    }
}
