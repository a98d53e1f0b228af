/*
 * Opens a notice's detail page in the shared web view screen. getIntent stores the notice id under
 * a private extra key, and getTargetUrlParams reads it back as the element after UH_RDSP_DOCTOR,
 * next to the fixed address from getTargetUrl. The base class decides how they are combined. The
 * screen shows a back arrow but no close button and no right button.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;

public class NewsNoticeDetailActivity extends BaseWebViewActivity {

    public static Intent getIntent(Context context, String id) {
        Intent intent = new Intent(context, NewsNoticeDetailActivity.class);
        intent.putExtra(DOCTOR_EXTRA_YILIANTI_NEWS_NOTICE_DETAIL_ID, id);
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
        return new String[]{
                "UH_RDSP_DOCTOR", getIntent().getStringExtra(DOCTOR_EXTRA_YILIANTI_NEWS_NOTICE_DETAIL_ID)
        };
    }

    @Override
    public String getTargetUrl() {
        return "https://m.hospital-portal.example/m/noticedetail";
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
     * Key shared by getIntent and getTargetUrlParams; callers outside this class must build the
     * intent through getIntent to supply the id.
     */
    private static final String DOCTOR_EXTRA_YILIANTI_NEWS_NOTICE_DETAIL_ID = "com.uh.hospital.home.NewsNoticeDetailActivity_newsId";

}
