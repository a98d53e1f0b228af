// Stand-in for the Weex SDK (0.16-0.18 API): a component that may be drawn as a widget instead of a view.
package com.taobao.weex.ui.flat;

public interface FlatComponent<T> {

    boolean promoteToView(boolean checkAncestor);

    T getOrCreateFlatWidget();

    boolean isVirtualComponent();
}
