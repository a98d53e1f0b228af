/*
 * Shows the doctor's schedule page in the shared web-view layout, showing only the back arrow. No
 * extras are needed, because the only parameter besides the client tag is the doctor id, read from
 * shared app data.
 */
package com.uh.hospital.activity.jkty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;
import com.uh.hospital.util.BaseDataInfoUtil;

public class PaiBanGuanLiActivity extends BaseWebViewActivity {

    /**
     * Opened from the main screen's schedule button and carries no extras.
     */
    public static Intent callIntent(Context context) {
        return new Intent(context, PaiBanGuanLiActivity.class);
    }

    @Override
    public String[] getTargetUrlParams() {
        // The doctor id is read at call time, so it follows whatever value is currently stored.
        return new String[]{"UH_RDSP_DOCTOR", BaseDataInfoUtil.getDoctorUId(appContext)};
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("我的排班");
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
    public String getTargetUrl() {
        return "https://m.hospital.example/jjty/toworkinfoindex";
    }

    @Override
    public int getWebViewResId() {
        return R.id.common_web_view;
    }
}
