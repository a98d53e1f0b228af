/*
 * Shows a zone's department statistics in the shared web-view screen. startAct stores the zone id
 * in the intent, and getTargetUrlParams reads it back to build a single JSON string that is
 * returned together with the fixed target URL. The body carries a millisecond timestamp and an MD5
 * token computed over that same timestamp, so each load builds a fresh token.
 */
package com.uh.hospital.diseasearea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.b569648152.nwz.util.MD5;

/**
 * 名科工作室 科室统计界面
 */
public class FamousDeptStatisticActivity extends BaseWebViewActivity {

    /**
     * The zone id travels under the key "zoneid", the same key getTargetUrlParams reads. A null id
     * is kept and later written to the JSON as null.
     */
    public static void startAct(Context context, String zoneId) {
        Intent intent = new Intent(context, FamousDeptStatisticActivity.class);
        intent.putExtra("zoneid", zoneId);
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("统计");
    }

    @Override
    public String getTargetUrl() {
        return "https://m.hospital.example/app/zone/tj";
    }

    @Override
    public String[] getTargetUrlParams() {
        // One timestamp string feeds both the hashed token and the "time" field, so the two always
        // describe the same moment.
        String time = String.valueOf(System.currentTimeMillis());
        String token = MD5.GetMD5Code("YOUR_DOWNLOAD_TOKEN" + "UH_RDSP_DOCTOR" + time);
        JsonObject postParams = new JsonObject();
        postParams.addProperty("fromtype", "UH_RDSP_DOCTOR");
        postParams.addProperty("version", "3.0.7");
        postParams.addProperty("token", token);
        postParams.addProperty("time", time);

        JsonObject object = new JsonObject();
        object.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(activity));
        object.addProperty("zoneid", getIntent().getStringExtra("zoneid"));
        postParams.add("param", object);

        // Returns exactly one element, the whole request as JSON, shaped like
        // {"fromtype":…,"version":…,"token":…,"time":…,"param":{"doctoruid":…,"zoneid":…}}.
        return new String[]{postParams.toString()};
    }

    @Override
    public boolean isShowBackArrow() {
        return true;
    }

    @Override
    public boolean isShowCloseBtn() {
        return false;
    }

    @Override
    public boolean isShowRightBtn() {
        return false;
    }

    @Override
    public int getWebViewResId() {
        return R.id.common_web_view;
    }
}
