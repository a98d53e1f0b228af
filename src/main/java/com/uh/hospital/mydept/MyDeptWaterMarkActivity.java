/*
 * Shows a department web page in the shared web view layout, with a back arrow and no close or
 * right button. BaseWebViewActivity takes the layout, the web view's id, the target address and
 * the address parameters from the overrides below. The parameter array holds the string
 * "UH_RDSP_DOCTOR" followed by the current doctor's id.
 */
package com.uh.hospital.mydept;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;
import com.uh.hospital.util.BaseDataInfoUtil;

/**
 * Web page of the department service ("watermark/deptmanager"), opened with the doctor's id, as
 * the disease zone's and the medical alliance's watermark pages are.
 */
public class MyDeptWaterMarkActivity extends BaseWebViewActivity {

    /**
     * Needs no extras, because the doctor's id is read when the parameters are built.
     */
    public static Intent callIntent(Context context) {
        return new Intent(context, MyDeptWaterMarkActivity.class);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The title reuses the string of the My Department screen.
        setTopTitle(getString(R.string.activity_my_dept_title));
    }

    @Override
    public String[] getTargetUrlParams() {
        // The id is read on each call, so it belongs to whichever doctor is logged in at that
        // moment.
        return new String[]{"UH_RDSP_DOCTOR", BaseDataInfoUtil.getDoctorUId(appContext)};
    }

    @Override
    public String getTargetUrl() {
        return "https://m.clinic.example/m/mydeptmanager";
    }

    @Override
    public int getWebViewResId() {
        // Must match the web view's id inside activity_common_webview.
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
