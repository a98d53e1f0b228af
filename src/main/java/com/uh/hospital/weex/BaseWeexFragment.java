/*
 * Fragment counterpart of the Weex host activity, built on BaseFragment's createView and init
 * hooks. init creates the WXSDKInstance, hands the root view to initView and starts rendering.
 * Loading and error screens are placed in fl_root_view through the child fragment manager. The
 * rendered view goes to the abstract onWeexRenderCreated for the subclass to attach. Lifecycle
 * events reach the instance and page statistics as in the activity.
 */
package com.uh.hospital.weex;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.baidu.mobstat.StatService;
import com.john.testlog.MyLogger;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.uh.hospital.BaseApplication;
import com.uh.hospital.R;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.weex.page.FragmentWeexError;
import com.uh.hospital.weex.page.FragmentWeexLoading;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseWeexFragment extends BaseFragment implements IWXRenderListener,IRenderWeexListener {

    public WXSDKInstance mWXSDKInstance;

    private ProgressBar progressBar = null;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the activity's page layout, which provides progressbar and fl_root_view.
        return inflater.inflate(R.layout.activity_weex_page, container,false);
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        // Created with the host activity as context. It must exist before renderWeexPage, which
        // reads its instance id.
        mWXSDKInstance = new WXSDKInstance(getActivity());
        mWXSDKInstance.registerRenderListener(this);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);


        initView(rootView);
        renderWeexPage();
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {

        // There is no default attach here; the subclass decides where the Weex view goes.
        onWeexRenderCreated(instance,view);

        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onRenderSuccess(WXSDKInstance wxSDKInstance, int i, int i1) {

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance wxSDKInstance, int i, int i1) {

    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        MyLogger.showLogWithLineNum(Log.WARN, "errorCode: "+errCode+" msg : "+msg);

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        FragmentWeexError errorFragment = FragmentWeexError.newInstance(errCode, msg);
        // A reload from the error fragment calls this fragment's renderWeexPage.
        errorFragment.setPageReloadListener(this);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_root_view, errorFragment).commit();
    }

    @Override
    public void renderWeexPage() {
        // The child fragment manager keeps the loading and error fragments inside this fragment's
        // own layout.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_root_view, new FragmentWeexLoading()).commit();

        String temURL =  getRenderUrl();

        // Rewrites a known prefix before parsing; the key is still the last path segment. For
        // example, a URL ending in /js/home.js still gives home.js, and the URL is rebuilt from
        // the fixed prefix and that key.
        temURL = temURL.replace("https://weex.sxyygh.com/js/","https://weex.sxyygh.com/js/weex/doctor/307/");


        Uri uri = Uri.parse(temURL);
        String path = uri.getPath();
        String key = path.substring(path.lastIndexOf("/") + 1);

        BaseApplication.context().setWeexInstanceId(key,mWXSDKInstance.getInstanceId());

        String url = "https://weex.sxyygh.com/js/weex/doctor/307/"+key;

        mWXSDKInstance.renderByUrl("WXSample", url, getOptions(), null, WXRenderStrategy.APPEND_ASYNC);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Skips forwarding when no instance has been created yet.
        if (null != mWXSDKInstance) {
            mWXSDKInstance.fireGlobalEventCallback("onResume", new HashMap());
            mWXSDKInstance.onActivityResume();
        }

        // Page start is reported under the last path segment of getRenderUrl and paired with
        // onPageEnd in onPause.
        Uri uri = Uri.parse(getRenderUrl());
        String path = uri.getPath();
        String key = path.substring(path.lastIndexOf("/") + 1);
        StatService.onPageStart(getActivity(), key);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mWXSDKInstance) {
            mWXSDKInstance.fireGlobalEventCallback("onPause", new HashMap());
            mWXSDKInstance.onActivityPause();
        }

        Uri uri = Uri.parse(getRenderUrl());
        String path = uri.getPath();
        String key = path.substring(path.lastIndexOf("/") + 1);
        StatService.onPageEnd(getActivity(), key);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != mWXSDKInstance) {
            mWXSDKInstance.fireGlobalEventCallback("onStop", new HashMap());
            mWXSDKInstance.onActivityStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mWXSDKInstance) {
            mWXSDKInstance.fireGlobalEventCallback("onDestroy", new HashMap());
            mWXSDKInstance.onActivityDestroy();
        }
    }


    /**
     * Passed straight to renderByUrl as the render options.
     */
    public abstract Map<String, Object> getOptions();

    public abstract String getRenderUrl();

    /**
     * Gets the inflated layout before the first render starts.
     */
    public abstract void initView(View root);

    /**
     * weex 渲染返回view
     */
    public abstract void onWeexRenderCreated(WXSDKInstance instance, View view);

}
