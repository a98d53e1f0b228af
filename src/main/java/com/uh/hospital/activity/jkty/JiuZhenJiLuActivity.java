/*
 * Opens one patient's visit-record page in the shared web-view layout, showing only the back
 * arrow. callIntent carries a main id, a patient id and a jkdaid value. init stores the main id in
 * shared app data through BaseDataInfoUtil. getTargetUrlParams builds a signed parameter list with
 * a fresh timestamp on every call.
 */
package com.uh.hospital.activity.jkty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.b569648152.nwz.util.MD5;

public class JiuZhenJiLuActivity extends BaseWebViewActivity {

    public static Intent callIntent(Context context, String mainId ,String userid , String jkdaid){
        Intent intent = new Intent(context, JiuZhenJiLuActivity.class);
        //1.主id，2.病人id
        intent.putExtra("com.uh.hospital.home.JiuZhenJiLuActivity_MainId", mainId);
        intent.putExtra("com.uh.jiankangtaiyuan.home.healthfile.JiuZhenJiLuActivity_userid",userid);
        intent.putExtra("jkdaid" , jkdaid);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle(getString(R.string.activity_health_file_main_5));
        // The main id goes into shared app data rather than into the page parameters.
        BaseDataInfoUtil.putMainId(appContext, getIntent().getStringExtra("com.uh.hospital.home.JiuZhenJiLuActivity_MainId"));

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

    @Override
    public String[] getTargetUrlParams() {
        // The clock is read once, and the same value goes into the MD5 token and into its own
        // parameter, so the two always agree; two separate reads could differ by a millisecond.
        String time = String.valueOf(System.currentTimeMillis());
        // Order: client tag, MD5 of the fixed key string plus client tag plus timestamp, the
        // timestamp, a fixed version string, the patient id, then jkdaid.
        return new String[]{"UH_RDSP_DOCTOR",
                MD5.GetMD5Code("API_KEY_PLACEHOLDER"+"UH_RDSP_DOCTOR"+time),
                time,
                "3.0.7",
                getIntent().getStringExtra("com.uh.jiankangtaiyuan.home.healthfile.JiuZhenJiLuActivity_userid"),
                getIntent().getStringExtra("jkdaid")

        };
    }

    @Override
    public String getTargetUrl() {
        return "https://m.hospital.example/user/torecordindex";
    }

    @Override
    public int getWebViewResId() {
        return R.id.common_web_view;
    }
}
