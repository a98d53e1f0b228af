/*
 * Weex container that renders an HTML string in a WeexWebView and opens its images in a
 * full-screen pager. setText loads the markup and also scans it with regexes to collect each img
 * src in document order. When the page finishes, an injected script makes each img call openImage
 * through the imageListener bridge, which starts ImagePagerActivity at that image's index. Half a
 * second later the content height is reported in an onLoadFinished event.
 */
package com.uh.hospital.weex.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.john.testlog.MyLogger;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXUtils;
import com.uh.hospital.photoview.ImagePagerActivity;
import com.uh.hospital.weex.view.WeexWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeexHtmlTextComponent extends WXVContainer<WeexWebView> {

    /**
     * Image URLs from the current text, in document order. Each non-empty text replaces the list,
     * and openImage looks the clicked image up in it.
     */
    private List<String> imageList;

    public WeexHtmlTextComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected WeexWebView initComponentHostView(Context context) {
        WeexWebView weexWebView = new WeexWebView(getContext());

        weexWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //设置不作为滚动容器
        weexWebView.setScrollContainer(false);
        //设置不显示纵向滚动条
        weexWebView.setVerticalScrollBarEnabled(false);
        //设置不显示横向滚动条
        weexWebView.setHorizontalScrollBarEnabled(false);
        weexWebView.setWebViewClient(new HtmlWebViewClient());
        //注册一个JavaScript对象，第一个参数是提供给javascript调用的一个对象，第二个参数将要在javascript中可见的名字
        weexWebView.addJavascriptInterface(this, "imageListener");
        // 去除长按事件
        weexWebView.setOnLongClickListener(v -> {
            return true;
        });

        WebSettings settings = weexWebView.getSettings();
        // Mixed-content mode exists only from API 21; ALWAYS_ALLOW lets a secure page load
        // insecure resources such as http images.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // JavaScript must be on for the injected click script and the bridge to run.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        // 去除所有缩放按钮
        settings.setDisplayZoomControls(false);

        return weexWebView;
    }

    class HtmlWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            simulationTouchEvent(0, 0);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            addImageClickListner();//页面加载完成，注册图片点击事件
            // The height is read 500 ms later through a Handler on the UI thread rather than at
            // once, after a fixed delay.
            new Handler().postDelayed(() -> reportContentHeight(view), 500);
        }

        private void reportContentHeight(WebView view) {
            Map<String, Object> params = new HashMap<>();
            params.put("height", view.getContentHeight());
            fireEvent("onLoadFinished", params);
        }

        /**
         * Returning true cancels every navigation, so tapping a link keeps the current content.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    }

    @Override
    public boolean setProperty(String key, Object param) {
        // The text key is handled here so that any value, null included, becomes a string through
        // WXUtils.getString with an empty default before setText runs; other keys go to the
        // parent.
        if ("text".equals(key)) {
            String value;
            value = WXUtils.getString(param, "");
            setText(value);
            return true;
        }
        return super.setProperty(key, param);
    }

    @WXComponentProp(name = "text")
    public void setText(String text) {
        // Empty or null text returns at once and keeps the previous page and image list.
        if (!TextUtils.isEmpty(text)) {
            getHostView().loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
            //获取内容中图片信息
            imageList = new ArrayList<>();
            String html = "";
            // The outer pattern finds img tags without regard to case. The inner, case-sensitive
            // pattern captures what follows src=, without a leading quote, up to the next quote, >
            // or whitespace; for example <img class="a" src="x.png"> adds x.png.
            Matcher m = Pattern.compile("<img.*src\\s*=\\s*(.*?)[^>]*?>", Pattern.CASE_INSENSITIVE).matcher(text);
            while (m.find()) {
                //将所有的图片信息，拼在一起.
                html += "," + m.group();
                Matcher m2 = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(m.group());
                while (m2.find())
                    imageList.add(m2.group(1));
            }
        }
    }

    /**
     * Injects a script that sets onclick on each img in the page when it runs, passing that
     * element's src through the bridge.
     */
    @JavascriptInterface
    private void addImageClickListner() {
        // 这段js函数的功能就是，注册图片的点击事件
        getHostView().loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i < objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imageListener.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * Called from page script through the bridge, on a WebView background thread rather than the
     * UI thread.
     */
    @JavascriptInterface
    public void openImage(String img) {
        MyLogger.showLogWithLineNum(5, img);

        String[] urls = new String[imageList.size()];
        imageList.toArray(urls);

        getContext().startActivity(ImagePagerActivity.getIntent(getContext(), imageList.indexOf(img), urls));
    }

    /**
     * 模拟按下屏幕
     */
    private void simulationTouchEvent(int x, int y) {
        // Both events share one down time, and the up event takes a fresh event time. Both are
        // recycled after dispatch because MotionEvent.obtain draws them from a pool.
        long upTime = SystemClock.uptimeMillis();
        final MotionEvent downEvent = MotionEvent.obtain(upTime, upTime, MotionEvent.ACTION_DOWN, x, y, 0);
        final MotionEvent upEvent = MotionEvent.obtain(upTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        getHostView().onTouchEvent(downEvent);
        getHostView().onTouchEvent(upEvent);
        downEvent.recycle();
        upEvent.recycle();
    }
}
