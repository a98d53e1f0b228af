/*
 * Shows a guide page in an LJWebView, with the title taken from a string resource; back closes the
 * screen. Views are bound in setContentView, so they exist before init enables JavaScript and
 * loads the page.
 */
package com.uh.hospital.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.view.LJWebView;

/**
 * @Description: 注册指南网页
 */
public class RegistrationGuideActivity extends BaseActivity {

    private static final String logTag = RegistrationGuideActivity.class.getSimpleName();

    TextView tv_title;
    LJWebView webview;

    /**
     * Fixed address that init loads.
     */
    String url = "http://wap.hospital.example/static/dochelp.html";

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_registration_guide);
        // Binding happens right after the layout is set, before tv_title is used on the next line.
        ButterKnife.bind(this);

        tv_title.setText(R.string.registration_guide);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        webview.setJavaScriptEnabled(true);
        webview.loadUrl(url);
    }

    @Override
    public void setAdapter() {
        super.setAdapter();
    }

    /**
     * Overridden with an empty body.
     */
    @Override
    public void setListener() {
    }

    @Override
    public void backClick(View view) {
        finish();
    }

}
