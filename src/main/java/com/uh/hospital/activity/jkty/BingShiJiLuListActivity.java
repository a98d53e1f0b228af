/*
 * Shows one user's list page in the shared web-view layout, with a title from a string resource,
 * the back arrow and right button shown and the close button hidden. callIntent packs a user id
 * and a jkdaid value into extras. getTargetUrlParams reads both back to build the page parameters.
 */
package com.uh.hospital.activity.jkty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;

public class BingShiJiLuListActivity extends BaseWebViewActivity {

    /**
     * The userId key here must be the same string that getTargetUrlParams reads, or that parameter
     * comes back null.
     */
    public static Intent callIntent(Context context, String userId, String jkdaid) {
        Intent intent = new Intent(context, BingShiJiLuListActivity.class);
        intent.putExtra("com.uh.jiankangtaiyuan.home.healthfile.BingShiJiLuListActivity_userId", userId);
        intent.putExtra("jkdaid", jkdaid);
        return intent;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle(getString(R.string.activity_health_file_main_6));

    }

    @Override
    public boolean isShowRightBtn() {
        return true;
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
        return "https://m.hospital.example/jjty/tobsindex";
    }

    @Override
    public int getWebViewResId() {
        return R.id.common_web_view;
    }

    @Override
    public String[] getTargetUrlParams() {
        // Returns, in this order, the client tag, the user id and jkdaid, all read from the
        // launching intent on each call.
        return new String[]{"UH_RDSP_DOCTOR",
                getIntent().getStringExtra("com.uh.jiankangtaiyuan.home.healthfile.BingShiJiLuListActivity_userId"),
                getIntent().getStringExtra("jkdaid")
        };
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }
}
