/*
 * Hosts a live-broadcast web page inside BaseWebViewActivity. start() passes the page URL and live
 * id as extras. The overridden getters then supply that URL, a signed JSON parameter and a query
 * suffix with the encoded live id. shouldOverrideUrlLoading() turns three known page links into
 * native weex screens, each given the doctor's uid, and leaves all other URLs to the web view.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;
import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.b569648152.nwz.util.MD5;

import java.net.URLEncoder;

public class LiveBroadcastActivity extends BaseWebViewActivity {
    private String liveId;
    private String doctorUid;


    public static void start(Context context, String url, String liveId) {
        Intent intent = new Intent(context, LiveBroadcastActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("liveid", liveId);
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_live_broadcast);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("详情");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Requires the liveid extra set by start(); URLEncoder.encode throws on null. The
        // one-argument form uses the platform default charset.
        liveId = URLEncoder.encode(getIntent().getStringExtra("liveid"));
        doctorUid = BaseDataInfoUtil.getDoctorUId(activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String weexUrl = "https://weex.service.example/js/";
        // Matched by substring in this order; returning true keeps the web view from loading the
        // link.
        if (url.contains("doctor-live-energize-preview.html")) {
            startWeexPage("课程", weexUrl + "doctor-live-energize-preview.js", "{userid:" + doctorUid + "}");
            return true;
        } else if (url.contains("doctor-live-statistical.html")) {
            // Builds a one-item title menu, an image item with id 1 and size 64x64, passed as a
            // JSON string in title_menu.
            JsonArray array = new JsonArray();
            JsonObject object = new JsonObject();
            object.addProperty("id", 1);
            object.addProperty("type", "image");
            object.addProperty("image", "weex_tip");
            object.addProperty("width", 64);
            object.addProperty("height", 64);
            array.add(object);
            ActivityRoute route = (ActivityRoute) Router.getRoute("activity://health.sx/weex/navigator");

            route.withParams("title", "参培统计")
                    .withParams("router_url", weexUrl + "doctor-live-statistical.js")
                    .withParams("router_params", "{userid:" + doctorUid + "}")
                    .withParams("title_menu", array.toString())
                    .open();
            return true;
        } else if (url.contains("live-train-task.html")) {
            startWeexPage("课后作业", weexUrl + "live-train-task.js", "{userid:" + doctorUid + "}");
            return true;
        } else return false;
    }

    @Override
    public String getTargetUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public String[] getTargetUrlParams() {
        // The token is the MD5 of the fixed sign string followed by the current millis. That same
        // time value is sent in the time field, so each call produces a new token.
        String time = String.valueOf(System.currentTimeMillis());
        String sign = "YOUR_APP_SECRET" + "UH_RDSP_DOCTOR";
        String md5Sign = MD5.GetMD5Code(sign + time);
        JsonObject object = new JsonObject();
        object.addProperty("fromtype", "UH_RDSP_DOCTOR");
        object.addProperty("version", "3.0.7");
        object.addProperty("token", md5Sign);
        object.addProperty("time", time);
        JsonObject param = new JsonObject();
        param.addProperty("userid", BaseDataInfoUtil.getDoctorUId(activity));
        object.add("param", param);
        return new String[]{object.toString()};
    }

    @Override
    public String getTargetUrlPlusParams() {
        // Starts with "&", so it is meant to be appended after an existing query string.
        return "&liveid=" + liveId + "&islogin=1&into_source=" + "ANDROID";
    }


    @Override
    public int getWebViewResId() {
        return R.id.common_web_view;
    }

    @Override
    public boolean isShowBackArrow() {
        return true;
    }

    /**
     * Bound to iv_back by LiveBroadcastActivity_ViewBinding and passes the tap to the superclass
     * back handling.
     */
    public void backClick() {
        super.onBackPressed();
    }

    @Override
    public boolean isShowRightBtn() {
        return false;
    }

    /**
     * Bound to iv_close; closes the whole screen.
     */
    public void closeClick() {
        finish();
    }

    @Override
    public boolean isShowCloseBtn() {
        return true;
    }
}
