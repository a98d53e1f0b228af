/*
 * Hosts a Tencent X5 WebView inside Weex. initComponentHostView configures the settings and
 * installs two clients. PageWebViewClient routes every navigation: payment and dialer links open
 * external apps, and all other URLs reload in place with a Referer header. It also fires
 * `onPageStarted` and `onPageFinished` events back to Weex. DialogWebChromeClient turns JavaScript
 * alert, confirm and prompt calls into native dialogs. The `text` and `url` properties load
 * content, and the JS methods expose back navigation, history stepping and cache clearing.
 */
package com.uh.hospital.weex.component;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.john.testlog.MyLogger;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXUtils;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.uh.hospital.R;
import com.uh.hospital.util.AlertDialog;
import com.uh.hospital.util.ResourceUtil;
import com.uh.hospital.util.UIUtil;
import com.zhl.cbdialog.CBDialogBuilder;

import java.util.HashMap;
import java.util.Map;

public class WeexWebViewComponent extends WXComponent<WebView> {
    private CBDialogBuilder dialogBuilder;

    public WeexWebViewComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected WebView initComponentHostView(Context context) {
        // The host view is built from the context passed in, and the same context goes to
        // PageWebViewClient so it can start activities.
        WebView mWebView = new WebView(context);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(false);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setBlockNetworkLoads(false);//是否阻止网络加载
        webSetting.setBlockNetworkImage(false);//是否阻止网络图像

        // JavaScript must stay enabled, because the chrome client's alert, confirm and prompt
        // handlers only fire for page script.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true); //支持缩放

        webSetting.setLoadsImagesAutomatically(true);//支持自动加载图片

        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheEnabled(true);

        //允许WebView使用缩放的工具
        webSetting.setBuiltInZoomControls(true);
        //隐藏缩放的工具
        webSetting.setDisplayZoomControls(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // Without this client, the WebView would handle navigation itself and the payment, `tel:`
        // and Referer handling below would be skipped.
        mWebView.setWebViewClient(new PageWebViewClient(context));
        mWebView.setWebChromeClient(new DialogWebChromeClient());

        return mWebView;

    }

    /**
     * 处理 text 和 url 属性
     */
    @Override
    public boolean setProperty(String pName, Object pValue) {
        // Both keys are intercepted before the superclass. Each value is converted with
        // WXUtils.getString using an empty default, so a null value reaches the setter as "" and
        // is then ignored.
        if ("text".equals(pName)) {
            setText(WXUtils.getString(pValue, ""));
            return true;
        }
        if ("url".equals(pName)) {
            setUrl(WXUtils.getString(pValue, ""));
            return true;
        }
        return super.setProperty(pName, pValue);
    }

    @WXComponentProp(name = "text")
    public void setText(String pValue) {
        // Empty content is skipped, so setting text to "" leaves the current page showing instead
        // of clearing it.
        if (!TextUtils.isEmpty(pValue)) {
            // A null base URL and UTF-8 encoding are passed, so the HTML string is rendered
            // directly rather than fetched.
            getHostView().loadDataWithBaseURL(null, pValue, "text/html", "utf-8", null);
        }
    }

    @WXComponentProp(name = "url")
    public void setUrl(String pValue) {
        if (!TextUtils.isEmpty(pValue)) {
            getHostView().loadUrl(pValue);
        }
    }

    @JSMethod
    public void canGoBank(JSCallback pCallback) {
        // Reports through the callback whether back history exists; nothing is navigated.
        pCallback.invoke(getHostView().canGoBack());
    }

    @JSMethod
    public void goBank(JSCallback pCallback) {
        // Goes back only when history allows it. The callback reports true when a step back was
        // taken and false otherwise, so the page can fall back to its own handling.
        if (getHostView().canGoBack()) {
            getHostView().goBack(); //goBack()表示返回webView的上一页面
            pCallback.invoke(true);
        } else {
            pCallback.invoke(false);
        }
    }

    @JSMethod
    public void goBackOrForward(int pStep) {
        // The step count follows the WebView history API: negative values move back and positive
        // values move forward, for example -2 goes two pages back.
        getHostView().goBackOrForward(pStep);
    }

    @JSMethod
    public void clearCache() {
        // Passing true asks the WebView to clear disk-cached files as well as the in-memory cache.
        getHostView().clearCache(true);
    }

    class PageWebViewClient extends WebViewClient {
        /**
         * Used as the context for every external activity launch and dialog opened by this client.
         */
        private Context context;

        public PageWebViewClient(Context context) {
            this.context = context;
        }

        /**
         * 请求失败的回调函数
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            MyLogger.showLogWithLineNum(3, "MyWebViewClient  ---- >>>  onReceivedError");
            MyLogger.showLogWithLineNum(3, "MyWebViewClient  ---- >>>  errorCode = " + errorCode + ", description = " + description);
            // The error is only logged before the default handling runs; no event is sent to Weex.
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // WeChat pay links are handed to any app that handles ACTION_VIEW for them. If none is
            // installed, a toast asks the user to install WeChat.
            if (url.startsWith("weixin://wap/pay?")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    UIUtil.showToast(context, "请安装微信最新版！");
                }
            } else if (url.startsWith("alipays:") || url.startsWith("alipay") || url.startsWith("https://mapi.alipay.com")) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog(context).builder()
                            .setMsg("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", view1 -> openAlipayDownload(view1))
                            .setNegativeButton("取消").show();
                }
            } else if (url.startsWith("tel:")) {
                // A missing dialer app is caught here as well; the page stays where it was.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w("WeexWebViewComponent", "No app to handle " + url, e);
                }
                return true;
            } else {
                // Every other URL is reloaded inside this same WebView with an explicit Referer
                // header.
                Map<String, String> extraHeaders = new HashMap<String, String>();
                Uri uri = Uri.parse(url);
                String referrer = uri.getScheme() + "://" + uri.getAuthority();
                extraHeaders.put("Referer", referrer);
                view.loadUrl(url, extraHeaders);
            }
            // Every branch returns true, so the WebView never navigates on its own; all in-page
            // loads go through the explicit loadUrl above.
            return true;
        }

        private void openAlipayDownload(View view) {
            // Opens the download page in an external viewer.
            Uri uri = Uri.parse("https://d.alipay.com");
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        /**
         * 页面加载完成的回调函数
         */
        @Override
        public void onPageFinished(WebView view, String pUrl) {
            MyLogger.showLogWithLineNum(3, "MyWebViewClient  ---- >>>  onPageFinished pUrl ＝ " + pUrl);
            // An empty map is sent as the payload, so Weex listeners learn that the page finished
            // but not which URL.
            fireEvent("onPageFinished", new HashMap<>());
            super.onPageFinished(view, pUrl);
        }

        /**
         * 页面开始加载的回调函数
         */
        @Override
        public void onPageStarted(WebView view, String pUrl, Bitmap favicon) {
            MyLogger.showLogWithLineNum(3, "MyWebViewClient  ---- >>>  onPageStarted pUrl ＝ " + pUrl);
            // Fired before the superclass call, with an empty payload like onPageFinished.
            fireEvent("onPageStarted", new HashMap<>());
            super.onPageStarted(view, pUrl, favicon);
        }
    }

    /**
     * Keeps at most one visible dialog of each kind. Each handler dismisses the previous dialog of
     * its kind before creating and remembering a new one.
     */
    static class DialogWebChromeClient extends WebChromeClient {
        private android.app.AlertDialog jsPromptDialog;
        private android.app.AlertDialog jsAlertDialog;
        private android.app.AlertDialog jsConfirmDialog;

        private DialogWebChromeClient() {}

        private void dismissJsAlert() {
            if (jsAlertDialog != null && jsAlertDialog.isShowing()) {
                jsAlertDialog.dismiss();
            }
        }

        private void dismissJsConfirm() {
            if (jsConfirmDialog != null && jsConfirmDialog.isShowing()) {
                jsConfirmDialog.dismiss();
            }
        }

        private void dismissJsPrompt() {
            if (jsPromptDialog != null && jsPromptDialog.isShowing()) {
                jsPromptDialog.dismiss();
            }
        }

        //处理console信息
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

            MyLogger.showLogWithLineNum(Log.WARN, "BaseWebViewActivity ====== onConsoleMessage ====== consoleMessage: " + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Closes any earlier alert so repeated alert calls do not stack dialogs.
            dismissJsAlert();
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(view.getContext());
            builder.setTitle(ResourceUtil.getString(view.getContext(), R.string.prompt))
                    .setMessage(message)
                    .setPositiveButton(ResourceUtil.getString(view.getContext(), R.string.confirm), null);
            // The key listener consumes every key, including Back, so the alert can only be closed
            // with its button.
            builder.setOnKeyListener((dialog, keyCode, event) -> onJsAlertKey(dialog, keyCode, event));
            jsAlertDialog = builder.create();
            jsAlertDialog.show();
            // The result is confirmed right away, before the user taps OK, so page script
            // continues without waiting for the dialog.
            result.confirm();
            return true;
        }

        private static boolean onJsAlertKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            Log.v("onJsAlert", "keyCode==" + keyCode + "event=" + event);
            // Returning true marks the key as handled after logging it.
            return true;
        }


        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   final JsResult result) {
            dismissJsConfirm();
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(view.getContext());
            builder.setTitle(ResourceUtil.getString(view.getContext(), R.string.prompt))
                    .setMessage(message)
                    .setPositiveButton(ResourceUtil.getString(view.getContext(), R.string.confirm),
                                    (dialog, which) -> confirmJsConfirm(result, dialog, which))
                    .setNeutralButton(ResourceUtil.getString(view.getContext(), R.string.cancel),
                                    (dialog, which) -> cancelJsConfirm(result, dialog, which));
            // Buttons resolve the result as confirm or cancel. The cancel listener maps any dialog
            // cancel to result.cancel().
            builder.setOnCancelListener(dialog -> cancelJsConfirmOnDismiss(result, dialog));
            builder.setOnKeyListener((dialog, keyCode, event) -> onJsConfirmKey(dialog, keyCode, event));
            // Combined with the key listener, this keeps Back and outside touches from closing the
            // confirm dialog without an answer.
            builder.setCancelable(false);
            jsConfirmDialog = builder.create();
            jsConfirmDialog.show();
            return true;
        }

        private static void cancelJsConfirm(JsResult result, DialogInterface dialog, int which) {
            result.cancel();
        }

        private static void confirmJsConfirm(JsResult result, DialogInterface dialog, int which) {
            result.confirm();
        }

        private static void cancelJsConfirmOnDismiss(JsResult result, DialogInterface dialog) {
            result.cancel();
        }

        private static boolean onJsConfirmKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
            return true;
        }


        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, final JsPromptResult result) {

            // Replaces any earlier prompt dialog before building a new one.
            dismissJsPrompt();
            final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(view.getContext());
            builder.setTitle(ResourceUtil.getString(view.getContext(), R.string.prompt))
                    .setMessage(message);
            final EditText promptET = new EditText(view.getContext());
            promptET.setSingleLine();
            // The field is prefilled with the page's default value, which the user can edit or
            // accept.
            promptET.setText(defaultValue);
            builder.setView(promptET)
                    .setPositiveButton(ResourceUtil.getString(view.getContext(), R.string.confirm),
                            (dialog, which) -> confirmJsPrompt(result, promptET, dialog, which))

                    .setNeutralButton(ResourceUtil.getString(view.getContext(), R.string.cancel),
                            (dialog, which) -> cancelJsPrompt(result, dialog, which));
            builder.setOnKeyListener((dialog, keyCode, event) -> onJsPromptKey(dialog, keyCode, event));
            // Unlike the confirm dialog, this one stays cancelable, and a cancel resolves the
            // prompt as cancelled.
            builder.setOnCancelListener(dialog -> result.cancel());

            jsPromptDialog = builder.create();
            jsPromptDialog.show();
            return true;
        }

        private static void cancelJsPrompt(final JsPromptResult result, DialogInterface dialog, int which) {
            result.cancel();
        }

        private static void confirmJsPrompt(JsPromptResult result, EditText promptET, DialogInterface dialog, int which) {
            // The field's current text is returned, so an emptied field confirms with "" rather
            // than cancelling.
            result.confirm(promptET.getText().toString());
        }

        private static boolean onJsPromptKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            Log.v("onJsPrompt", "keyCode==" + keyCode + "event=" + event);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }
}
