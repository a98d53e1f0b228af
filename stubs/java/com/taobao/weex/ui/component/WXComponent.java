// Stand-in for the Weex SDK (0.16-0.18 API): base of the native components. The engine creates the
// host view, applies each attribute through setProperty or else the @WXComponentProp setter of that
// name, passes on the page's lifecycle, and hands fired events to the JS listener added for them.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.bridge.MethodInvoker;
import com.taobao.weex.dom.WXDomObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class WXComponent<T extends View> {
    private final WXSDKInstance mInstance;
    private final WXDomObject mDomObj;
    private final Map<String, JSCallback> mEvents = new HashMap<>();
    private T mHost;

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        mInstance = instance;
        mDomObj = dom;
    }

    protected abstract T initComponentHostView(Context context);

    /** Engine side: makes the host view. */
    public void createView() {
        if (mHost == null) {
            createViewImpl();
        }
    }

    protected void createViewImpl() {
        mHost = initComponentHostView(getContext());
    }

    public T getHostView() {
        return mHost;
    }

    public Context getContext() {
        return mInstance.getContext();
    }

    public WXSDKInstance getInstance() {
        return mInstance;
    }

    public WXDomObject getDomObject() {
        return mDomObj;
    }

    /** JS side: listens to an event of this component. */
    public void addEvent(String type, JSCallback callback) {
        mEvents.put(type, callback);
    }

    public void fireEvent(String type, Map<String, Object> params) {
        JSCallback callback = mEvents.get(type);
        if (callback != null) {
            callback.invokeAndKeepAlive(params);
        }
    }

    /** Engine side: applies attributes; an empty value first goes through convertEmptyProperty. */
    public void updateProperties(Map<String, Object> props) {
        for (Map.Entry<String, Object> entry : props.entrySet()) {
            Object value = entry.getValue();
            if (value == null || "".equals(value)) {
                value = convertEmptyProperty(entry.getKey(), value);
            }
            mDomObj.getAttrs().put(entry.getKey(), value);
            if (!setProperty(entry.getKey(), value)) {
                for (Method method : getClass().getMethods()) {
                    WXComponentProp prop = method.getAnnotation(WXComponentProp.class);
                    if (prop != null && prop.name().equals(entry.getKey())) {
                        MethodInvoker.invoke(this, method, value);
                        break;
                    }
                }
            }
        }
    }

    /** Answers whether the attribute was applied here. */
    public boolean setProperty(String key, Object param) {
        // Only ariaLabel is handled here. Weex's own setProperty also applies the common style
        // keys, such as opacity, background, borders and visibility.
        if ("ariaLabel".equals(key)) {
            setAriaLabel(param == null ? null : param.toString());
            return true;
        }
        return false;
    }

    public Object convertEmptyProperty(String propName, Object originalValue) {
        // This returns the value unchanged. Weex's own version maps empty style values to
        // defaults, such as a transparent background.
        return originalValue;
    }

    public void updateExtra(Object extra) {
    }

    public void setAriaLabel(String label) {
        if (mHost != null) {
            mHost.setContentDescription(label);
        }
    }

    public void refreshData(WXComponent component) {
    }

    public void destroy() {
        mEvents.clear();
    }

    public void onActivityCreate() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
    }
}
