/*
 * Callbacks from a Tencent X5 WebView to its host, for switching among the loading, content and
 * retry layouts and for deciding URL overrides.
 */
package com.uh.hospital.able.net.webview;

import com.tencent.smtt.sdk.WebView;

public interface WebViewActionListener {

    /**
     * 关闭加载动画
     */
    void dismissLoadingDialog();

    /**
     * 显示加载动画
     */
    void showLoadingDialog();

    boolean shouldOverrideUrlLoading(WebView webView, String loadingUrl);

    void showLoadingLayoutFromWebView();

    void showWebViewLayoutFromWebView();

    void showRetryLayoutFromWebView();
}
