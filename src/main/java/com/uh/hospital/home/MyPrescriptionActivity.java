/*
 * Web view screen for a patient's prescription records. init stores the main id through
 * BaseDataInfoUtil.putMainId. getTargetUrlParams supplies the parameter values and getTargetUrl
 * the address, and BaseWebViewActivity combines the two. The client key is the MD5 of a fixed
 * prefix joined with the current millisecond timestamp, and that same timestamp is sent with it.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.b569648152.nwz.util.MD5;

public class MyPrescriptionActivity extends BaseWebViewActivity {

    private static final String INTENT_MAIN_ID = "com.uh.hospital.home.MyPrescriptionActivity_MainId";
    private static final String INTENT_COMMON_ID = "com.uh.hospital.home.MyPrescriptionActivity_CommonId";
    /**
     * Unlike the other two keys this is a bare name; callIntent and getTargetUrlParams both use
     * it.
     */
    private static final String INTENT_JK_DA_ID_ID = "jkdaid";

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
        setTopTitle("处方记录");
        BaseDataInfoUtil.putMainId(appContext, getIntent().getStringExtra(INTENT_MAIN_ID));
    }

    @Override
    public String[] getTargetUrlParams() {

        // The timestamp is read once and used both inside the hash and as its own parameter, so
        // the two always match.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String target = "YOUR_CLIENT_SECRETYOUR_CLIENT_ID"+ timeStamp;
        String clientKey = MD5.GetMD5Code(target);

        // The values are placed by position, so reordering them changes which value each parameter
        // receives; extras that were never set are passed as null.
        return new String[]{
                "YOUR_CLIENT_ID",
                clientKey,
                timeStamp,
                "3.0.7",
                getIntent().getStringExtra(INTENT_MAIN_ID),
                BaseDataInfoUtil.getDoctorUId(appContext),
                getIntent().getStringExtra(INTENT_COMMON_ID),
                getIntent().getStringExtra(INTENT_JK_DA_ID_ID),
        };
    }

    @Override
    public String getTargetUrl() {
        return "https://m.hospital-booking.example//appchecks/todocreportindex";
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

    /**
     * Packs the three ids that getTargetUrlParams later forwards.
     */
    public static Intent callIntent(Context context, String mainId, String commonId, String jkDaId){
        Intent intent = new Intent(context,MyPrescriptionActivity.class);
        intent.putExtra(INTENT_MAIN_ID,mainId);
        intent.putExtra(INTENT_COMMON_ID,commonId);
        intent.putExtra(INTENT_JK_DA_ID_ID,jkDaId);
        return intent;
    }

}
