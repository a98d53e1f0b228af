// Stand-in for the Weex SDK (0.16-0.18 API): holds the live page instances by id and the adapters the
// app installed (the engine's DefaultWXHttpAdapter when none is).
package com.taobao.weex;

import com.taobao.weex.adapter.DefaultWXHttpAdapter;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.appfram.navigator.IActivityNavBarSetter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXSDKManager {
    private static final WXSDKManager sManager = new WXSDKManager();

    private final Map<String, WXSDKInstance> mInstances = new ConcurrentHashMap<>();
    private IWXHttpAdapter mHttpAdapter;
    private IWXImgLoaderAdapter mImgAdapter;
    private IActivityNavBarSetter mNavBarSetter;

    public static WXSDKManager getInstance() {
        return sManager;
    }

    /** The page instance of that id while it is rendered and not destroyed, else null. */
    public WXSDKInstance getSDKInstance(String instanceId) {
        return instanceId == null ? null : mInstances.get(instanceId);
    }

    public synchronized IWXHttpAdapter getIWXHttpAdapter() {
        if (mHttpAdapter == null) {
            mHttpAdapter = new DefaultWXHttpAdapter();
        }
        return mHttpAdapter;
    }

    public IWXImgLoaderAdapter getIWXImgLoaderAdapter() {
        return mImgAdapter;
    }

    public IActivityNavBarSetter getActivityNavBarSetter() {
        return mNavBarSetter;
    }

    synchronized void setInitConfig(InitConfig config) {
        mHttpAdapter = config.getHttpAdapter();
        mImgAdapter = config.getImgAdapter();
    }

    void setActivityNavBarSetter(IActivityNavBarSetter setter) {
        mNavBarSetter = setter;
    }

    void addInstance(WXSDKInstance instance) {
        mInstances.put(instance.getInstanceId(), instance);
    }

    void removeInstance(WXSDKInstance instance) {
        mInstances.remove(instance.getInstanceId());
    }
}
