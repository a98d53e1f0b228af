/*
 * Opens the inspection report page in a web view, whose address and query values come from the
 * hooks this class overrides on the base web view activity. `callIntent` packs the main id, a
 * doctor id and `jkdaid` as extras. `init` stores the main id in shared login data, and
 * `getTargetUrlParams` reads all three extras again when the base class asks for parameters.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.b569648152.nwz.util.MD5;

/**
 * 检验报告
 */
public class MyInspectionResportActivity extends BaseWebViewActivity {

    public static Intent callIntent(Context context, String mainId, String doctorId, String jkdaid) {
        Intent intent = new Intent(context, MyInspectionResportActivity.class);
        intent.putExtra("com.uh.hospital.home.MyPatientDoctorRecordActivity_MainId", mainId);
        intent.putExtra("com.uh.hospital.home.MyPatientDoctorRecordActivity_CommonId", doctorId);
        intent.putExtra("jkdaid", jkdaid);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("检验报告");

        BaseDataInfoUtil.putMainId(appContext,
                getIntent().getStringExtra("com.uh.hospital.home.MyPatientDoctorRecordActivity_MainId"));
    }


    @Override
    public boolean isShowBackArrow(){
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
    public String[] getTargetUrlParams() {
        // One timestamp is used both inside the hashed string and as its own entry, so the two
        // always match, and the hash changes on every call because the time does. The entries are
        // positional, so their order here is the order the base class receives.
        String timestamp = String.valueOf(System.currentTimeMillis());
        return new String[]{
                "YOUR_APP_ID",
                MD5.GetMD5Code("YOUR_MD5_KEY" + "YOUR_APP_ID" + timestamp),
                timestamp,
                "3.0.7",
                getIntent().getStringExtra("com.uh.hospital.home.MyPatientDoctorRecordActivity_MainId"),
                BaseDataInfoUtil.getDoctorUId(appContext),
                getIntent().getStringExtra("com.uh.hospital.home.MyPatientDoctorRecordActivity_CommonId"),
                getIntent().getStringExtra("jkdaid")
        };
    }

    @Override
    public String getTargetUrl() {
        return "https://m.hospital-app.example/appchecks/todoccheckindex";
    }

    @Override
    public int getWebViewResId() {
        return R.id.common_web_view;
    }
}
