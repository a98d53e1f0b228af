/*
 * Opens the physical-exam report list as a web page. callIntent stores three identifiers in the
 * intent. getTargetUrlParams returns them after a fixed first element, for the base web-view
 * activity to use with the address from getTargetUrl. The screen shows a back arrow and a right
 * button and hides the close button.
 */
package com.uh.hospital.activity.jkty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;

/**
 * 体检报告列表界面
 */

public class TiJianBaoGaoListActivity extends BaseWebViewActivity{

    /**
     * These extra keys must match those read back in getTargetUrlParams: two use long prefixed
     * keys and the third is the plain "jkdaid".
     */
    public static Intent callIntent(Context context,String mianid,String userId,String jkdaid){
        Intent intent = new Intent(context,TiJianBaoGaoListActivity.class);
        intent.putExtra("com.uh.jiankangtaiyuan.home.healthfile.TiJianBaoGaoListActivity_mianid",mianid);
        intent.putExtra("com.uh.jiankangtaiyuan.home.healthfile.TiJianBaoGaoListActivity_userId",userId);
        intent.putExtra("jkdaid",jkdaid);
        return intent;
    }

    @Override
    public String[] getTargetUrlParams() {
        // Order matters: the fixed constant, then mianid, userId and jkdaid. A missing extra
        // appears as a null entry.
        return new String[]{
                "UH_RDSP_DOCTOR",
                getIntent()
                        .getStringExtra
                                ("com.uh.jiankangtaiyuan.home.healthfile.TiJianBaoGaoListActivity_mianid"),
                getIntent().getStringExtra("com.uh.jiankangtaiyuan.home.healthfile.TiJianBaoGaoListActivity_userId"),
                getIntent().getStringExtra("jkdaid")
        };
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The title comes from a string resource, set after the layout above has been inflated.
        setTopTitle(getString(R.string.activity_health_file_main_7));
    }

    @Override
    public String getTargetUrl() {
        return "https://m.hospital.example/jjty/totjindex";
    }

    @Override
    public int getWebViewResId() {
        // This id must exist in the activity_common_webview layout set in setContentView.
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
