/*
 * Crisis history web page, built the same way as the crisis report screen. The overrides supply
 * its layout, web view id, target URL and a fixed name paired with the stored doctor uid, and hide
 * all three title-bar buttons; backClick just finishes.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;
import com.uh.hospital.util.BaseDataInfoUtil;

/**
 * 危机历史界面
 */
public class WeiJiLiShiActivity extends BaseWebViewActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, WeiJiLiShiActivity.class);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_wei_ji_li_shi);
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public int getWebViewResId() {
        return R.id.common_web_view;
    }

    @Override
    public String getTargetUrl() {
        return "https://m.hospital.example/m/crisishislistpage";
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
    public boolean isShowBackArrow() {
        return false;
    }

    @Override
    public String[] getTargetUrlParams() {
        // The uid is read each time this is called, so it follows whichever doctor is currently
        // stored.
        return new String[]{"UH_RDSP_DOCTOR", BaseDataInfoUtil.getDoctorUId(appContext)};
    }

    @Override
    public void backClick(View v) {
        finish();
    }
}
