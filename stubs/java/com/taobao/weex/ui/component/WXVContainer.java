// Stand-in for the Weex SDK (0.16-0.18 API): a component holding child components' views.
package com.taobao.weex.ui.component;

import android.view.View;
import android.view.ViewGroup;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

import java.util.ArrayList;
import java.util.List;

public abstract class WXVContainer<T extends ViewGroup> extends WXComponent<T> {
    private final List<WXComponent> mChildren = new ArrayList<>();

    public WXVContainer(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    /** The view that children are added to. */
    public ViewGroup getRealView() {
        return getHostView();
    }

    /** Engine side: adds a child whose view is made, laid out full width. */
    public void addChild(WXComponent child) {
        mChildren.add(child);
        View view = child.getHostView();
        if (view != null) {
            view.setLayoutParams(getChildLayoutParams(child, view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0));
            addSubView(view, mChildren.size() - 1);
        }
    }

    public void addSubView(View child, int index) {
        ViewGroup real = getRealView();
        if (child != null && real != null) {
            real.addView(child, index > real.getChildCount() ? -1 : index);
        }
    }

    public ViewGroup.LayoutParams getChildLayoutParams(WXComponent child, View childView, int width, int height,
                                                       int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(width, height);
        params.setMargins(left, top, right, bottom);
        return params;
    }

    public void remove(WXComponent child, boolean destroy) {
        mChildren.remove(child);
        if (child.getHostView() != null && getRealView() != null) {
            getRealView().removeView(child.getHostView());
        }
        if (destroy) {
            child.destroy();
        }
    }
}
