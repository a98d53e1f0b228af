/*
 * Hosts the doctor's disease-zone web page in the shared web-view screen. The base class gets the
 * page address, the web view id and extra URL parameters through the overridden getters, and the
 * flags show only the back arrow.
 */
package com.uh.hospital.diseasearea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;
import com.uh.hospital.util.BaseDataInfoUtil;

public class DiseaseAreaWaterMarkActivity extends BaseWebViewActivity {

    public static Intent callIntent(Context mContext) {
        Intent intent = new Intent(mContext, DiseaseAreaWaterMarkActivity.class);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_common_webview);

    }

    @Override
    public void setupUI() {
        super.setupUI();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle(getString(R.string.disease_prefecture));

    }


    @Override
    public String[] getTargetUrlParams() {
        // Two values go to the base class: a fixed key string and the current doctor's user id
        // from BaseDataInfoUtil; how they are attached to the page is left to BaseWebViewActivity.
        return new String[]{"UH_RDSP_DOCTOR", BaseDataInfoUtil.getDoctorUId(this.appContext)};
    }

    @Override
    public String getTargetUrl() {
        return "https://m.clinic.example/m/mydieasearea";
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
