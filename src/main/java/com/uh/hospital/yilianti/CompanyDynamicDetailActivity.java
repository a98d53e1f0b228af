/*
 * Opens one news item's detail page in the shared web view screen. The id given to getIntent is
 * stored as an extra, and getTargetUrlParams returns it after a fixed first parameter, for the
 * base class to use with getTargetUrl.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;

/**
 * 报道详情
 *
 */
public class CompanyDynamicDetailActivity extends BaseWebViewActivity {


    /**
     * getTargetUrlParams reads the same extra key, so both places must change together.
     */
    public static Intent getIntent(Context context, String studyId) {
        Intent intent = new Intent(context, CompanyDynamicDetailActivity.class);
        intent.putExtra("com.uh.hospital.home.CompanyDynamicDetailActivity_studyId", studyId);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle(this.getResources().getString(R.string.common_detail_title));
    }


    @Override
    public String[] getTargetUrlParams() {
        // Two parameters in a fixed order: a constant code first, then the item id, which is null
        // if the extra was never set.
        return new String[]{"UH_RDSP_DOCTOR",getIntent().getStringExtra("com.uh.hospital.home.CompanyDynamicDetailActivity_studyId")};
    }

    @Override
    public String getTargetUrl() {
        return "https://m.appointments.example/m/dynamicdetail";
    }

    /**
     * Toolbar setup: a back arrow is shown, while the right button and the close button are
     * hidden.
     */
    @Override
    public boolean isShowBackArrow() {
        return true;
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
    public boolean isShowCloseBtn() {
        return false;
    }
}
