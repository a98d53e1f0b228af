/*
 * Crisis report web page built on the base web view activity. The overrides here supply its
 * layout, web view id, target URL and URL params, and hide all three title-bar buttons.
 * weiJiiHstoryClick opens the crisis history screen, and backClick finishes.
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
 * 危机报告
 */
public class WeiJiBaoGaoActivity extends BaseWebViewActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, WeiJiBaoGaoActivity.class);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_wei_ji_bao_gao);
    }

    /**
     * Empty because all setup comes from the overrides below.
     */
    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int getWebViewResId() {
        return R.id.common_web_view;
    }

    @Override
    public String getTargetUrl() {
        return "https://m.hospital.example/m/crisislistpage";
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
        // A fixed name paired with the stored doctor uid, which is read each time this is called.
        return new String[]{"UH_RDSP_DOCTOR", BaseDataInfoUtil.getDoctorUId(appContext)};
    }

    /**
     * 历史记录
     *
     * @param view
     */
    public void weiJiiHstoryClick(View view) {
        startActivity(WeiJiLiShiActivity.getIntent(activity));
    }

    /**
     * 返回按钮
     * @param v
     */
    @Override
    public void backClick(View v) {
        finish();
    }
}
