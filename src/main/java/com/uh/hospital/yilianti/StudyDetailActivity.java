/*
 * Web-view screen for one study item. getIntent packs the study id into an extra, and the
 * overrides give the base web-view activity its layout, web view id, target address and URL
 * parameters. The parameters are a fixed tag followed by that id, and the toolbar flags show only
 * the back arrow.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;

public class StudyDetailActivity extends BaseWebViewActivity {

    /**
     * A static helper with a different signature from Activity.getIntent(); getTargetUrlParams
     * calls the inherited no-argument getIntent() to read the extra back under the same key.
     */
    public static Intent getIntent(Context context, String studyId) {
        Intent intent = new Intent(context, StudyDetailActivity.class);
        intent.putExtra("com.uh.hospital.home.StudyDetailActivity_studyId", studyId);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle(getResources().getString(R.string.common_detail_title));
    }

    @Override
    public String[] getTargetUrlParams() {
        return new String[]{"UH_RDSP_DOCTOR", getIntent().getStringExtra("com.uh.hospital.home.StudyDetailActivity_studyId")};
    }

    @Override
    public String getTargetUrl() {
        return "https://m.studyportal.example/m/studydetail";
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
