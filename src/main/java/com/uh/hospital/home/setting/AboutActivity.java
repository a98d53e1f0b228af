/*
 * Shows the about-us screen: the layout is inflated in setContentView, then init sets the title,
 * fills the version label from a format string with a fixed version text, and turns off the scroll
 * view's horizontal fading edge.
 */
package com.uh.hospital.home.setting;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;

/**
 * 关于我们页面
 */
public class AboutActivity extends BaseActivity {
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_aboutusnew);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.aboutus));
        TextView tv = (TextView) findViewById(R.id.about_us_version_tv);
        tv.setText(getString(R.string.version, "3.0.7"));
        ScrollView sv = (ScrollView) findViewById(R.id.scrollview);
        sv.setHorizontalFadingEdgeEnabled(false);// 关闭水平方向的边缘渐隐效果
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }
}
