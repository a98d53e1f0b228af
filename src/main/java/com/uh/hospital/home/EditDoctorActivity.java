/*
 * Opens the doctor edit page in the shared web view screen. The static getIntent builds the start
 * intent carrying a doctor id, and the overrides supply the layout, web view id, target URL, URL
 * parameters and toolbar flags to BaseWebViewActivity. The extra key written in getIntent must
 * match the one read in getTargetUrlParams.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;

/**
 * @desction: 该类的作用是：将医生修改页面展示出来
 */
public class EditDoctorActivity extends BaseWebViewActivity {


    public static Intent getIntent(Context activityContext, String doctorid) {
        Intent intent = new Intent(activityContext, EditDoctorActivity.class);
        intent.putExtra("com.uh.hospital.home.EditDoctorActivity_doctorid", doctorid);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle(getResources().getString(R.string.introduce_update_title));
    }

    @Override
    public String[] getTargetUrlParams() {
        // This no-argument getIntent is Activity's own, not the static two-argument factory above;
        // the id is null if the screen was started without the extra.
        String doctorId = getIntent().getStringExtra("com.uh.hospital.home.EditDoctorActivity_doctorid");
        return new String[]{"UH_RDSP_DOCTOR", doctorId};
    }

    @Override
    public String getTargetUrl() {
        // The URL literal is passed on exactly as written.
        return "https://m.registration.example/m/toEditDoctorErr";
    }

    @Override
    public int getWebViewResId() {
        return R.id.common_web_view;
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
}
