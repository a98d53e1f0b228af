/*
 * Shows a medical record page for the ID intent extra in an LJWebView, with the title set in init.
 * The URL is a fixed prefix with the extra appended directly; a missing extra appends the text
 * "null" through Java string concatenation. Loading is skipped when there is no network, and
 * nothing retries it.
 */
package com.uh.hospital.yygt;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.view.LJWebView;

public class BLJActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.webview)
    LJWebView webView;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_blj);

        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        title.setText("病历夹");

        String pathId = getIntent().getStringExtra("ID");
        // The ID extra is appended with no separator or encoding.
        String url = "https://records.hospital.example/medicalrecord/index.html#/record/dea91c454d0546ea924bbc5351363e51"+ pathId;

        loadRecordUrl(url);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void backClick(View v) {
        finish();
    }

    /**
     * Sets zoom, wide viewport, single-column overview layout and JavaScript, turns file access
     * off and uses the LOAD_NO_CACHE cache mode, then loads the page.
     */
    private void loadRecordUrl(String recordUrl){
        if(!isNetConnectedWithHint()){
            return;
        }

        webView.setBarHeight(8);
        webView.setClickable(true);
        webView.setUseWideViewPort(true);
        webView.setSupportZoom(true);
        webView.setJavaScriptEnabled(true);
        webView.setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        // Every link followed inside the page loads in this same WebView; returning true tells the
        // WebView that the navigation was handled here.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(recordUrl);
    }
}
