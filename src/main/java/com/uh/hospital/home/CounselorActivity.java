/*
 * Shows a counselor prescription statistics web page inside one Tencent X5 WebView. init turns on
 * JavaScript and installs a client that keeps every link in the same WebView and copies each
 * loaded page's title into the header. It then builds the start URL with a single params value.
 * That value is five fields joined by commas and passed through DecipherEncryptUtil.encrypt. The
 * back arrow and the system back key step back through the WebView history first, while the close
 * icon finishes the activity at once.
 */
package com.uh.hospital.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.john.testlog.MyLogger;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DecipherEncryptUtil;
import com.b569648152.nwz.util.MD5;

/**
 * 导诊处方统计-入口，一个WebView承载整个业务
 */
public class CounselorActivity extends BaseActivity {

    /**
     * Set by CounselorActivity_ViewBinding when the layout is bound, so it is non-null by the time
     * init runs.
     */
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_counselor);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient(){
            // Loading the URL here and returning true keeps each link inside this WebView instead
            // of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
				// 获取网页的标题
                String title = webView.getTitle();
                // An empty or null title is skipped, so the header keeps its previous text for
                // pages without a title.
                if(!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });
        // Runs after the client is installed, so the first page's title also reaches tvTitle.
        loadTargetUrl();
    }

    private void loadTargetUrl() {
        String params = encryptParams(buildRequestParams());
        // If encryption failed, params is the empty string and the page is still requested with an
        // empty params value.
        String targetUrl = getCounselorUrl() + "?params=" + params;
        MyLogger.showLogWithLineNum(Log.INFO, "targetUrl = " + targetUrl);
        webView.loadUrl(targetUrl);
    }

    private String encryptParams(String[] params) {
        StringBuilder sb = new StringBuilder();
        int len = params.length;
        // Commas go only between items: {"a","b","c"} becomes "a,b,c" with no trailing comma, and
        // an empty array gives "".
        for(int i = 0; i < len; i ++) {
            if(i < len - 1) {
                sb.append(params[i]).append(",");
            } else {
                sb.append(params[i]);
            }
        }

        String encryptedInfo = "";
        // On any exception the stack trace is printed and "" is returned, so the caller never
        // receives null.
        try {
            encryptedInfo = DecipherEncryptUtil.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedInfo;
    }

    /**
     * 依次参数:
     * 平台标识-UH_RDSP_DOCTOR
     * 加密参数-MD5(密钥+平台标识+当前时间戳)
     * 当前时间戳-System. currentTimeMillis()
     * APP版本信息-3.0.7
     * 当前登录用户id-BaseDataInfoUtil.getDoctorUId(activity)
     */
    private String[] buildRequestParams() {
        String uHAppId = "UH_RDSP_DOCTOR";
        String curMillis = String.valueOf(System.currentTimeMillis());
        // The token is MD5 over the key, the platform id and the same millisecond timestamp sent
        // as the third field, so the receiver can rebuild it from the values it gets.
        String md5Param = MD5.GetMD5Code( "YOUR_SECRET_KEY" + uHAppId + curMillis);
        String appVersion = "3.0.7";
        String userUid = BaseDataInfoUtil.getDoctorUId(activity);

        // This order fixes the position of each field in the comma-joined string. Reordering
        // changes what each position means.
        return new String[]{uHAppId, md5Param, curMillis, appVersion, userUid};
    }

    private String getCounselorUrl() {
        return "https://m.hospital-booking.example/app/statis/advisorStatis";
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        // Routes through onBackPressed so the header arrow and the system back key share the same
        // history walk.
        onBackPressed();
    }

    @OnClick(R.id.iv_close)
    public void closeClick() {
        // Leaves at once, ignoring any WebView history.
        finish();
    }

    @Override
    public void onBackPressed() {
        // After following two links, two back presses return to the first page and a third leaves
        // the activity.
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
