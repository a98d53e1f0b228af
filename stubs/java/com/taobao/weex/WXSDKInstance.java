// Stand-in for the Weex SDK (0.16-0.18 API): one Weex page. The stand-in runs no JS: renderByUrl
// fetches nothing and reports to the render listener, on the main looper, an empty root view
// (onViewCreated) and then onRenderSuccess. The modules and components registered with WXSDKEngine are
// made for the page by name, as the engine makes them when the page's JS uses them (callModuleMethod,
// createComponent, callComponentMethod), and they get the page's lifecycle. addEventListener is the
// JS side's listener of the global events the app fires.
package com.taobao.weex;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.bridge.MethodInvoker;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.dom.WXTextDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.flat.FlatGUIContext;

import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {
    private static final AtomicInteger sNextId = new AtomicInteger();

    private final Context mContext;
    private final String mInstanceId = String.valueOf(sNextId.incrementAndGet());
    private final FlatGUIContext mFlatGUIContext = new FlatGUIContext();
    private final Map<String, WXModule> mModules = new HashMap<>();
    private final List<WXComponent> mComponents = new ArrayList<>();
    private final Map<String, List<JSCallback>> mEventListeners = new HashMap<>();
    private IWXRenderListener mRenderListener;
    private String mBundleUrl;
    private FrameLayout mRootView;
    private boolean mDestroyed;

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public String getBundleUrl() {
        return mBundleUrl;
    }

    public FlatGUIContext getFlatUIContext() {
        return mFlatGUIContext;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy flag) {
        // pageName, options, jsonInitData and flag are ignored here. The SDK's own instance hands
        // the options and init data to the page's JS and uses flag to pick the render strategy.
        mBundleUrl = url;
        WXSDKManager.getInstance().addInstance(this);
        new Handler(Looper.getMainLooper()).post(this::render);
    }

    private void render() {
        if (mDestroyed || mRenderListener == null) {
            return;
        }
        if (TextUtils.isEmpty(mBundleUrl) || mBundleUrl.endsWith("/")) {
            mRenderListener.onException(this, "wx_network_error", "no bundle at " + mBundleUrl);
            return;
        }
        mRootView = new FrameLayout(mContext);
        mRenderListener.onViewCreated(this, mRootView);
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        mRenderListener.onRenderSuccess(this, metrics.widthPixels, metrics.heightPixels);
    }

    /** Resolves a relative URI against the page's bundle URL. */
    public Uri rewriteUri(Uri uri, String type) {
        if (TextUtils.isEmpty(mBundleUrl) || TextUtils.isEmpty(uri.toString()) || uri.getScheme() != null) {
            return uri;
        }
        try {
            return Uri.parse(URI.create(mBundleUrl).resolve(uri.toString()).toString());
        } catch (IllegalArgumentException e) {
            return uri;
        }
    }

    /** JS side: listens to a global event of this page. */
    public void addEventListener(String eventName, JSCallback callback) {
        synchronized (mEventListeners) {
            mEventListeners.computeIfAbsent(eventName, name -> new ArrayList<>()).add(callback);
        }
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        List<JSCallback> listeners;
        synchronized (mEventListeners) {
            listeners = new ArrayList<>(mEventListeners.getOrDefault(eventName, Collections.emptyList()));
        }
        // Listeners run at once on the calling thread here. The SDK's own instance hands the event
        // to its JS thread instead.
        for (JSCallback listener : listeners) {
            listener.invokeAndKeepAlive(params);
        }
    }

    /** Calls a module's @JSMethod as the page's JS would, making the module for this page at its first use. */
    public Object callModuleMethod(String moduleName, String methodName, Object... args) {
        WXModule module;
        synchronized (mModules) {
            module = mModules.get(moduleName);
            if (module == null) {
                module = WXSDKEngine.newModule(moduleName);
                module.mWXSDKInstance = this;
                mModules.put(moduleName, module);
            }
        }
        return call(module, methodName, args);
    }

    /** Calls a component's @JSMethod as the page's JS would. */
    public Object callComponentMethod(WXComponent component, String methodName, Object... args) {
        return call(component, methodName, args);
    }

    private static Object call(Object target, String methodName, Object[] args) {
        Method method = MethodInvoker.findJSMethod(target.getClass(), methodName);
        if (method == null) {
            throw new IllegalArgumentException("no @JSMethod " + methodName + " in " + target.getClass().getName());
        }
        return MethodInvoker.invokeJSMethod(target, method, args);
    }

    /**
     * Makes the registered component of that type with its DOM node, host view and attributes, as
     * the engine does for an element of the page, and adds it to the parent, or to the root view.
     */
    public WXComponent createComponent(String type, Map<String, Object> attrs, WXVContainer parent) {
        WXDomObject dom = WXSDKEngine.newDomObject(type);
        WXComponent component = WXSDKEngine.newComponent(type, this, dom, parent);
        component.createView();
        component.updateProperties(attrs == null ? Collections.emptyMap() : attrs);
        if (dom instanceof WXTextDomObject) {
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            ((WXTextDomObject) dom).layoutText(metrics.widthPixels, metrics.density);
            component.updateExtra(dom.getExtra());
        }
        if (parent != null) {
            parent.addChild(component);
        } else if (mRootView != null && component.getHostView() != null) {
            mRootView.addView(component.getHostView());
        }
        mComponents.add(component);
        return component;
    }

    private List<WXModule> modules() {
        synchronized (mModules) {
            return new ArrayList<>(mModules.values());
        }
    }

    public void onActivityResume() {
        for (WXModule module : modules()) {
            module.onActivityResume();
        }
        for (WXComponent component : new ArrayList<>(mComponents)) {
            component.onActivityResume();
        }
    }

    public void onActivityPause() {
        for (WXModule module : modules()) {
            module.onActivityPause();
        }
        for (WXComponent component : new ArrayList<>(mComponents)) {
            component.onActivityPause();
        }
    }

    public void onActivityStop() {
        // Modules are not told of the stop here. The SDK's own instance passes onActivityStop to
        // its modules as well.
        for (WXComponent component : new ArrayList<>(mComponents)) {
            component.onActivityStop();
        }
    }

    /** Passes on the end of the page, destroys its components and forgets the page. */
    public void onActivityDestroy() {
        for (WXModule module : modules()) {
            module.onActivityDestroy();
        }
        for (WXComponent component : new ArrayList<>(mComponents)) {
            component.onActivityDestroy();
            component.destroy();
        }
        mComponents.clear();
        mDestroyed = true;
        WXSDKManager.getInstance().removeInstance(this);
    }
}
