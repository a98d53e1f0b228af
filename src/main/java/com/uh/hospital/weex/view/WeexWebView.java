/*
 * A WebView that keeps its scroll position pinned at the origin whatever offset is requested, and
 * logs each touch event before the normal touch handling runs.
 */
package com.uh.hospital.weex.view;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.john.testlog.MyLogger;

public class WeexWebView extends WebView {
    public WeexWebView(Context context) {
        super(context);
    }

    @Override
    public void scrollTo(int x, int y) {
        // 始终固定在原点，忽略请求的滚动位置
        super.scrollTo(0, 0);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MyLogger.showLogWithLineNum(5, event.toString());
        return super.onTouchEvent(event);
    }
}
