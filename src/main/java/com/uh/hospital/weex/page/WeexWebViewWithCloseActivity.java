/*
 * Shows a web page in the same shared web view screen, but here the close button always shows and
 * the back arrow never does; the webTitle, urlStr and rightBtn extras still set the title, address
 * and right button. Clicked URLs are routed as in the simple variant: payment schemes and tel: go
 * to outside apps, and everything else reloads in place with a Referer header. The back key walks
 * back through the page history before it leaves the screen.
 */
package com.uh.hospital.weex.page;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.uh.hospital.R;
import com.uh.hospital.base.BaseWebViewActivity;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.UIUtil;

import java.util.HashMap;
import java.util.Map;

public class WeexWebViewWithCloseActivity extends BaseWebViewActivity {

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    public void init(Bundle inInstanceState) {
        setTopTitle(getIntent().getStringExtra("webTitle"));
    }

    @Override
    public boolean isShowRightBtn() {
        // Any rightBtn extra, whatever its value, turns the right button on.
        if (getIntent().hasExtra("rightBtn")) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isShowBackArrow() {
        return false;
    }

    @Override
    public boolean isShowCloseBtn() {
        return true;
    }

    @Override
    public String getTargetUrl() {
        String url = getIntent().getStringExtra("urlStr");
        // Rewrites one host prefix to another; other addresses are returned as given.
        url = url.replace("https://m.h5/", "https://m.booking.example/");
        return url;
    }

    @Override
    public int getWebViewResId() {
        return R.id.common_web_view;
    }

    @Override
    public String[] getTargetUrlParams() {
        return new String[0];
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // When no app handles this payment link, the ActivityNotFoundException becomes a toast
        // rather than a crash.
        if (url.startsWith("weixin://wap/pay?")) {
            //自定义手机上没有安装微信时爬出的异常
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                UIUtil.showToast(activity, "请安装微信最新版！");
            }
        } else if (url.startsWith("alipays:") || url.startsWith("alipay") || url.startsWith("https://mapi.alipay.com")) {
            //调用支付宝支付
            try {
                // Every exception from starting the payment app is caught and answered with an
                // install dialog.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                new AlertDialog(activity).builder().setMsg("未检测到支付宝客户端，请安装后重试。")
                        .setPositiveButton("立即安装", v -> openAlipayDownload(v)).setNegativeButton("取消").show();
            }
        } else if (url.startsWith("tel:")){
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            // Handled here so the web view never loads tel: itself; a missing dialer is only
            // logged.
            return true;
        } else {
            Map<String, String> extraHeaders = new HashMap<String, String>();
            Uri uri = Uri.parse(url);
            extraHeaders.put("Referer", uri.getScheme() + "://" + uri.getAuthority());
            webView.loadUrl(url, extraHeaders);
        }
        return true;

    }

    private void openAlipayDownload(View view) {
        Uri uri = Uri.parse("https://d.alipay.com");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Back first steps through the web view's history; only when nothing is left does the default
     * handling close the activity.
     */
    @Override
    public void onBackPressed() {
        if (getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }
}
