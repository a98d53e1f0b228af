// Stand-in for the Weex SDK (0.16-0.18 API): the engine's entry point. initialize installs the app's
// adapters; the register methods keep the app's modules, components and DOM node classes by name, so
// that WXSDKInstance can make them for a page. The engine's own "stream" and "navigator" modules and
// "image" component are registered from the start.
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.appfram.navigator.IActivityNavBarSetter;
import com.taobao.weex.appfram.navigator.WXNavigatorModule;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.http.WXStreamModule;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXImage;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> sModules = new ConcurrentHashMap<>();
    private static final Map<String, Class<? extends WXComponent>> sComponents = new ConcurrentHashMap<>();
    private static final Map<String, Class<? extends WXDomObject>> sDomObjects = new ConcurrentHashMap<>();

    static {
        // Only these three built-ins are registered, at class load; Weex registers many more, such
        // as div, text and modal, while it initializes.
        registerModule("stream", WXStreamModule.class);
        registerModule("navigator", WXNavigatorModule.class);
        registerComponent("image", WXImage.class);
    }

    /**
     * Only installs the config's adapters and ignores the application, unlike Weex, which also
     * keeps the application and starts its JS framework here.
     */
    public static void initialize(Application application, InitConfig config) {
        WXSDKManager.getInstance().setInitConfig(config);
    }

    public static void registerModule(String moduleName, Class<? extends WXModule> moduleClass) {
        sModules.put(moduleName, moduleClass);
    }

    public static void registerComponent(String type, Class<? extends WXComponent> componentClass) {
        sComponents.put(type, componentClass);
    }

    public static void registerDomObject(String type, Class<? extends WXDomObject> domClass) {
        sDomObjects.put(type, domClass);
    }

    public static void setActivityNavBarSetter(IActivityNavBarSetter setter) {
        WXSDKManager.getInstance().setActivityNavBarSetter(setter);
    }

    static WXModule newModule(String moduleName) {
        return newInstance(sModules.get(moduleName), "module " + moduleName);
    }

    static WXDomObject newDomObject(String type) {
        Class<? extends WXDomObject> domClass = sDomObjects.get(type);
        return domClass == null ? new WXDomObject() : newInstance(domClass, "DOM object " + type);
    }

    static WXComponent newComponent(String type, WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        Class<? extends WXComponent> componentClass = sComponents.get(type);
        if (componentClass == null) {
            throw new IllegalArgumentException("no component " + type + " registered");
        }
        try {
            return componentClass.getConstructor(WXSDKInstance.class, WXDomObject.class, WXVContainer.class)
                    .newInstance(instance, dom, parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make component " + type, e);
        }
    }

    private static <T> T newInstance(Class<? extends T> clazz, String what) {
        if (clazz == null) {
            throw new IllegalArgumentException("no " + what + " registered");
        }
        try {
            return clazz.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + what, e);
        }
    }
}
