/*
 * Opens a web page for editing one doctor's introduction inside the shared web-view screen. A
 * caller builds the launch Intent with the static getIntent(Context, String), which stores the
 * doctor id as an extra. getTargetUrlParams later reads that extra back and pairs it with a fixed
 * label. The remaining overrides fix the layout, web view id, title and which toolbar buttons
 * appear.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;

public class EditIntroActivity extends BaseWebViewActivity {

    /**
     * 获取启动当前Activity的Intent
     *
     * @param context 上下文
     * @return 启动当前Activity的Intent
     */
    public static Intent getIntent(Context context, String uid) {
        Intent intent = new Intent(context, EditIntroActivity.class);
        intent.putExtra("com.uh.hospital.home.EditDoctorActivity_doctorid", uid);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    public void init(Bundle bundle) {

        setTopTitle(getResources().getString(R.string.introduce_update_title));
    }

    @Override
    public String[] getTargetUrlParams() {
        String uid = getIntent().getStringExtra("com.uh.hospital.home.EditDoctorActivity_doctorid");
        return new String[]{"UH_RDSP_DOCTOR", uid};
    }

    @Override
    public String getTargetUrl() {
        return "https://m.booking.example/m/toEditDoctorIntroErr";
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
