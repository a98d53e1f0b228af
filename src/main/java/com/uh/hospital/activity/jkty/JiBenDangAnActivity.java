/*
 * Opens a web page for one user in the shared web-view layout, with the back arrow and right
 * button shown and the close button hidden. callIntent stores a user id, a display name and a
 * jkdaid value as extras. init puts the name into the title through a formatted string resource,
 * and getTargetUrlParams passes the id and jkdaid to the page.
 */
package com.uh.hospital.activity.jkty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;

/**
 * 基本档案
 */
public class JiBenDangAnActivity extends BaseWebViewActivity {

    /**
     * userName is used only for the title, while userId and jkdaid feed getTargetUrlParams, so
     * each key must match the one its reader uses.
     */
    public static Intent callIntent(Context context,
            String userId, String userName,String jkdaid){
        Intent intent = new Intent(context, JiBenDangAnActivity.class);

        intent.putExtra("com.uh.jiankangtaiyuan.home.healthfile.JiBenDangAnActivity_userId", userId);
        intent.putExtra("com.uh.jiankangtaiyuan.home.healthfile.JiBenDangAnActivity_userName", userName);
        intent.putExtra("jkdaid",jkdaid);

        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The name fills the format argument of the string resource, and a missing extra is
        // formatted as the text null.
        setTopTitle(getString(R.string.activity_health_file_main_1_append,
                getIntent().getStringExtra("com.uh.jiankangtaiyuan.home.healthfile.JiBenDangAnActivity_userName")));
    }

    @Override
    public String[] getTargetUrlParams(){
        // Returns the client tag, then the user id, then jkdaid, read fresh from the intent each
        // time.
        return new String[]{"UH_RDSP_DOCTOR",
                getIntent().getStringExtra("com.uh.jiankangtaiyuan.home.healthfile.JiBenDangAnActivity_userId"),
                getIntent().getStringExtra("jkdaid")

        };
    }

    @Override
    public String getTargetUrl() {
        return "https://m.hospital.example/jjty/tobasearch";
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
        return true;
    }
}
