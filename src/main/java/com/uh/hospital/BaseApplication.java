/*
 * Keeps process-wide state that every screen reaches through the static context() accessor.
 * onCreate stores the instance first, then sets up the image loader, the activity router and the
 * Weex engine. Screens are tracked in four lists through addActivity and removeActivity, which
 * pick a list by its number. BaseActivity calls these from onCreate and onDestroy according to its
 * isAdd2ActivityList flags. A page-name map records the Weex instance id last set for each page.
 */
package com.uh.hospital;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.campusapp.router.Router;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.uh.hospital.router.RouterTable;
import com.uh.hospital.weex.WeexActivityNavBarSetter;
import com.uh.hospital.weex.adapter.WeexHttpAdapter;
import com.uh.hospital.weex.adapter.WeexImageAdapter;
import com.uh.hospital.weex.component.BarCodeImageComponent;
import com.uh.hospital.weex.component.QRImageComponent;
import com.uh.hospital.weex.component.WeexAudioRecorderComponent;
import com.uh.hospital.weex.component.WeexCardViewComponent;
import com.uh.hospital.weex.component.WeexGaodeMapComponent;
import com.uh.hospital.weex.component.WeexGifImageComponent;
import com.uh.hospital.weex.component.WeexHtmlTextComponent;
import com.uh.hospital.weex.component.WeexVideoComponent;
import com.uh.hospital.weex.component.WeexWebViewComponent;
import com.uh.hospital.weex.component.WxMarqueeHorizontalComponent;
import com.uh.hospital.weex.component.WxMarqueeVerticalComponent;
import com.uh.hospital.weex.component.WxSpanComponent;
import com.uh.hospital.weex.component.WxSpannableTextComponent;
import com.uh.hospital.weex.dom.WxSpannableDomObject;
import com.uh.hospital.weex.module.AppModule;
import com.uh.hospital.weex.module.DataBaseModule;
import com.uh.hospital.weex.module.GlobalEventModule;
import com.uh.hospital.weex.module.MediaModule;
import com.uh.hospital.weex.module.NativeModule;
import com.uh.hospital.weex.module.PageViewModule;
import com.uh.hospital.weex.module.StorageModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base application: sets up the shared services once per process and keeps the screens that the
 * pages register in their activity lists, and the Weex instance id of each rendered page.
 */
public abstract class BaseApplication extends Application {

    /**
     * Set in onCreate, so context() returns null for any caller that runs before the application
     * has been created.
     */
    private static BaseApplication instance;

    /** Page list 1 (closed by most exits). */
    public List<Activity> activityList = new ArrayList<>();
    /** Page list 2 (closed when only the needed pages stay). */
    public List<Activity> activityList2 = new ArrayList<>();
    /** Page list 3 (kept apart). */
    public List<Activity> activityList3 = new ArrayList<>();
    /** Page list 4 (kept apart). */
    public List<Activity> activityList4 = new ArrayList<>();

    /**
     * Maps a page name to one instance id; setting a new id for the same page replaces the old
     * one.
     */
    private final Map<String, String> weexInstanceIds = new HashMap<>();

    public static BaseApplication context() {
        return instance;
    }

    public abstract BaseApplication getApplicationInstance();

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the library setup, so context() already returns this object while the
        // calls below run.
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The RouterTable is registered with Router here; BaseActivity.startWeexPage later
        // resolves its navigator route through Router.getRoute.
        Router.initActivityRouter(this, new RouterTable());
        initWeex();
    }

    /** The Weex engine with the app's adapters, and the modules and components its pages use by these names. */
    private void initWeex() {
        // The engine is given the app's HTTP and image adapters, so Weex pages make their network
        // requests and load their images through these classes.
        WXSDKEngine.initialize(this, new InitConfig.Builder().setHttpAdapter(new WeexHttpAdapter())
                .setImgAdapter(new WeexImageAdapter()).build());
        WXSDKEngine.setActivityNavBarSetter(new WeexActivityNavBarSetter());
        WXSDKEngine.registerModule("appModule", AppModule.class);
        WXSDKEngine.registerModule("nativeModule", NativeModule.class);
        WXSDKEngine.registerModule("storageModule", StorageModule.class);
        WXSDKEngine.registerModule("pageViewModule", PageViewModule.class);
        WXSDKEngine.registerModule("mediaModule", MediaModule.class);
        WXSDKEngine.registerModule("globalEventModule", GlobalEventModule.class);
        WXSDKEngine.registerModule("dataBaseModule", DataBaseModule.class);
        // Each string is the tag name that a page template uses to create the native component
        // registered with it.
        WXSDKEngine.registerComponent("qr-image", QRImageComponent.class);
        WXSDKEngine.registerComponent("barcode-image", BarCodeImageComponent.class);
        WXSDKEngine.registerComponent("audio-recorder", WeexAudioRecorderComponent.class);
        WXSDKEngine.registerComponent("card-view", WeexCardViewComponent.class);
        WXSDKEngine.registerComponent("gaode-map", WeexGaodeMapComponent.class);
        WXSDKEngine.registerComponent("gif-image", WeexGifImageComponent.class);
        WXSDKEngine.registerComponent("html-text", WeexHtmlTextComponent.class);
        WXSDKEngine.registerComponent("marquee-horizontal", WxMarqueeHorizontalComponent.class);
        WXSDKEngine.registerComponent("marquee-vertical", WxMarqueeVerticalComponent.class);
        WXSDKEngine.registerComponent("spannable-text", WxSpannableTextComponent.class);
        // Same tag as the component on the line above, so "spannable-text" gets both a custom
        // component and a custom DOM object.
        WXSDKEngine.registerDomObject("spannable-text", WxSpannableDomObject.class);
        WXSDKEngine.registerComponent("span-text", WxSpanComponent.class);
        WXSDKEngine.registerComponent("weex-video", WeexVideoComponent.class);
        WXSDKEngine.registerComponent("weex-webview", WeexWebViewComponent.class);
    }

    /** Releases what the large start, guide and login images hold in memory. */
    public static void cleanStuff(Context context) {
        // Images may have been loaded through either library, so both memory caches are cleared;
        // disk caches are left alone.
        ImageLoader.getInstance().clearMemoryCache();
        Glide.get(context).clearMemory();
    }

    public void setWeexInstanceId(String page, String instanceId) {
        // A null page name is accepted as a key, as HashMap allows.
        weexInstanceIds.put(page, instanceId);
    }

    public String getWeexInstanceId(String page) {
        // Returns null when no id has been recorded for the page.
        return weexInstanceIds.get(page);
    }

    public void addActivity(Activity activity, int list) {
        List<Activity> activities = getActivityList(list);
        // The contains check keeps a single entry per activity, so registering the same activity
        // twice does not add a second copy.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity, int list) {
        // Removing an activity that is not in the chosen list changes nothing.
        getActivityList(list).remove(activity);
    }

    public List<Activity> getActivityList1() {
        return activityList;
    }

    public List<Activity> getActivityList2() {
        return activityList2;
    }

    public List<Activity> getActivityList4() {
        return activityList4;
    }

    /**
     * Example: 1 gives activityList and 3 gives activityList3, while 0, 4 or 7 all give
     * activityList4, so an unexpected number never fails.
     */
    private List<Activity> getActivityList(int list) {
        switch (list) {
            case 1:
                return activityList;
            case 2:
                return activityList2;
            case 3:
                return activityList3;
            default:
                return activityList4;
        }
    }
}
