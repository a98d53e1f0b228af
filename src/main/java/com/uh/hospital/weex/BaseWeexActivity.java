/*
 * Base activity that hosts one Weex page. onCreate inflates the shell layout, creates a
 * WXSDKInstance with itself as render listener, runs the subclass's initView and then calls
 * renderWeexPage. Rendering shows a loading fragment and takes a key from the last path segment of
 * getRenderUrl. It records the instance id under that key in the application and loads a script
 * URL built from a fixed prefix plus the key. The created Weex view replaces the content view; on
 * failure an error fragment offers reload, and lifecycle events go to the instance and page
 * statistics.
 */
package com.uh.hospital.weex;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.baidu.mobstat.StatService;
import com.john.testlog.MyLogger;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.uh.hospital.BaseApplication;
import com.uh.hospital.R;
import com.uh.hospital.weex.page.FragmentWeexError;
import com.uh.hospital.weex.page.FragmentWeexLoading;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseWeexActivity  extends AppCompatActivity implements IWXRenderListener,IRenderWeexListener {
    /**
     * Created once in onCreate and shared with subclasses and callers of getWXSDKInstance.
     */
    public WXSDKInstance mWXSDKInstance;

    private ProgressBar progressBar = null;

    public Activity activity;


    /**
     * Overridable hook. The layout must hold progressbar, fl_root_view and title, because
     * onCreate, the fragment transactions and setDefaultTitle look them up by these ids.
     */
    public void setContentView(){
        setContentView(R.layout.activity_weex_page);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView();
        activity = this;

        AppManager.getAppManager().addActivity(this);

        // The instance must exist before renderWeexPage, which reads its instance id and renders
        // through it.
        mWXSDKInstance = new WXSDKInstance(this);
        mWXSDKInstance.registerRenderListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        // Subclass setup runs before the first render request.
        initView();
        renderWeexPage();
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {

        onWeexRenderCreated(instance, view);

        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    /**
     * By default this swaps the whole content view for the Weex root, so the shell layout and its
     * loading fragment leave the screen. Subclasses may override it to place the view elsewhere.
     */
    public void onWeexRenderCreated(WXSDKInstance instance, View view) {
        setContentView(view);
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

        // The error fragment gets this activity as its reload listener, so a reload calls
        // renderWeexPage again.
        FragmentWeexError errorFragment = FragmentWeexError.newInstance(errCode, msg);
        errorFragment.setPageReloadListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_root_view, errorFragment).commit();
    }

    @Override
    public void renderWeexPage() {
        // The loading fragment fills fl_root_view until onException replaces it or onViewCreated
        // swaps the content view.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_root_view, new FragmentWeexLoading()).commit();

        Uri uri = Uri.parse(getRenderUrl());
        String path = uri.getPath();
        // The key is the text after the last slash of the path, so /a/b/home.js gives home.js.
        // With no slash, lastIndexOf returns -1 and the whole path is kept.
        String key = path.substring(path.lastIndexOf("/") + 1);

        BaseApplication.context().setWeexInstanceId(key,mWXSDKInstance.getInstanceId());

        // Only the key from getRenderUrl is used; its host and directories are replaced by a fixed
        // prefix.
        String url ="https://weex.sxyygh.com/js/weex/doctor/307/"+key;

        // Rendering is asynchronous; results arrive through onViewCreated, onRenderSuccess or
        // onException.
        mWXSDKInstance.renderByUrl("WXSample", url, getOptions(), null, WXRenderStrategy.APPEND_ASYNC);
    }

    public WXSDKInstance getWXSDKInstance() {
        return mWXSDKInstance;
    }

    public void setDefaultTitle(String title) {
        TextView titleTV = (TextView)findViewById(R.id.title);
        // A null or empty title keeps whatever the layout already shows.
        if (!TextUtils.isEmpty(title))
        {
            titleTV.setText(title);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mWXSDKInstance) {
            // Each lifecycle step goes to the page as a global event and to the instance's own
            // lifecycle hook.
            mWXSDKInstance.fireGlobalEventCallback("onResume", new HashMap());
            mWXSDKInstance.onActivityResume();
        }

        // Uses the same key as renderWeexPage, so statistics pages are named after the script
        // file. getRenderUrl should return the same value at resume and pause so that onPageStart
        // and onPageEnd pair up.
        Uri uri = Uri.parse(getRenderUrl());
        String path = uri.getPath();
        String key = path.substring(path.lastIndexOf("/") + 1);
        StatService.onPageStart(this, key);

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
        StatService.onPageEnd(this, key);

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

    public void backClick(View view)
    {
        this.finish();
    }

    @Override
    public void onBackPressed() {
        Map<String, Object> options = getOptions();
        // Only the presence of the interceptBackEvent key matters, not its value. When it is
        // present, the page gets an onBackPressed event with an empty map and the activity stays
        // open.
        if (options != null && options.containsKey("interceptBackEvent")) {
            HashMap<String, Object> data = new HashMap<>();
            mWXSDKInstance.fireGlobalEventCallback("onBackPressed", data);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Read on each render and each back press; a null result lets back presses close the activity
     * normally.
     */
    public abstract Map<String, Object> getOptions();

    /**
     * Must contain a path; its last segment picks the script and names the statistics page.
     */
    public abstract String getRenderUrl();

    public abstract void initView();

    public void startWeexPage(String title, String url) {
        startWeexPage(title, url, null);
    }

    public void startWeexPage(String title, String url, String routerParams) {
        startWeexPage(title, url, routerParams, null);
    }

    /**
     * Opens the Weex navigator route with title and router_url. router_params and title_menu are
     * added only when non-empty.
     */
    public void startWeexPage(String title, String url, String routerParams, String titleMenus) {
        ActivityRoute activityRoute = (ActivityRoute)Router.getRoute("activity://health.sx/weex/navigator");
        activityRoute.withParams("title", title)
                .withParams("router_url", url);

        if (!TextUtils.isEmpty(routerParams)) {
            activityRoute.withParams("router_params", routerParams);
        }
        if (!TextUtils.isEmpty(titleMenus)) {
            activityRoute.withParams("title_menu", titleMenus);
        }
        activityRoute.open();

    }
}
