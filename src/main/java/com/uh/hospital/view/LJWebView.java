package com.uh.hospital.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress bar along its top while a page loads, and shortcuts for the settings
 * the screens change.
 */
public class LJWebView extends WebView {

    private final ProgressBar bar;

    public LJWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The horizontal style draws a bar filled from 0 to 100, the same range that
        // onProgressChanged reports.
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        setBarHeight(4);
        addView(bar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                bar.setProgress(newProgress);
                // The bar hides once the page reports 100 and shows again when the next load
                // reports less.
                bar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
            }
        });
    }

    /** Height of the progress bar in pixels. */
    public void setBarHeight(int height) {
        // WebView lays out its children as an AbsoluteLayout, so these params apply; x and y of 0
        // pin the bar to the top edge.
        bar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
    }

    public void setJavaScriptEnabled(boolean enabled) {
        getSettings().setJavaScriptEnabled(enabled);
    }

    public void setUseWideViewPort(boolean use) {
        getSettings().setUseWideViewPort(use);
    }

    public void setSupportZoom(boolean support) {
        getSettings().setSupportZoom(support);
    }

    public void setCacheMode(int mode) {
        getSettings().setCacheMode(mode);
    }

    /** Shows the given HTML text. */
    public void loadText(String html) {
        // The HTML text is read as UTF-8.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
