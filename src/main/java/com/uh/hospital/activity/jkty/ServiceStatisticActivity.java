/*
 * Opens a statistics page for the signed-in doctor in the shared web-view layout, showing only the
 * back arrow. Unlike the other pages here, its single parameter is one JSON string. That string
 * holds the client tag, a version, an MD5 token with its timestamp, and a nested param object with
 * the doctor id.
 */
package com.uh.hospital.activity.jkty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.b569648152.nwz.util.MD5;

public class ServiceStatisticActivity extends BaseWebViewActivity {

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, ServiceStatisticActivity.class));
    }
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("服务统计");

    }

    @Override
    public String[] getTargetUrlParams(){
        // Read once, so the token and the time field share the same milliseconds.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String token = MD5.GetMD5Code("API_KEY_PLACEHOLDER"+"UH_RDSP_DOCTOR"+timestamp);

        // Produces the shape
        // {"fromtype":"UH_RDSP_DOCTOR","version":"3.0.7","token":…,"time":…,"param":{"doctoruid":…}}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("fromtype",  "UH_RDSP_DOCTOR");
        jsonObject.addProperty("version", "3.0.7");
        jsonObject.addProperty("token", token);
        jsonObject.addProperty("time", timestamp);

        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(activity));

        jsonObject.add("param", paramObject);
        // The whole object is returned as the only element of the array.
        return new String[]{jsonObject.toString()};
    }

    @Override
    public String getTargetUrl() {
        return "https://m.hospital.example/app/familydoctor/tj";
    }

    @Override
    public int getWebViewResId() {
        return R.id.common_web_view;
    }

    @Override
    public boolean isShowRightBtn() {
        return false;
    }

    @Override
    public boolean isShowBackArrow() {
        return true;
    }

    @Override
    public boolean isShowCloseBtn() {
        return false;
    }
}
