/*
 * Shows a web page for editing the signed-in doctor's work details in the shared web-view screen,
 * with a back arrow and no close or right button. Unlike the intro editor, it takes no doctor id
 * from the launching Intent.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;
import com.uh.hospital.util.BaseDataInfoUtil;

public class EditTeSeActivity extends BaseWebViewActivity {

    /**
     * 获取启动当前Activity的Intent
     *
     * @param context 上下文
     */
    public static Intent callIntent(Context context) {
        return new Intent(context, EditTeSeActivity.class);
    }

    @Override
    public String[] getTargetUrlParams() {
        // The id is read from stored login data through appContext each time this is called, which
        // is why callIntent carries no extras.
        return new String[]{"UH_RDSP_DOCTOR", BaseDataInfoUtil.getDoctorUId(appContext)};
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    public void init(Bundle bundle) {
        setTopTitle("编辑");
    }

    @Override
    public String getTargetUrl() {
        return "https://m.booking.example/jjty/toworkinfoindex";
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
