/*
 * Lists the actions a web page can ask its native host to perform: loading indicators, toasts,
 * network checks, reporting a title or a result code, loading a URL while clearing history, and
 * going back. Implementers supply each behavior.
 */
package com.uh.hospital.able.net.webview;

public interface BaseJsInterfaceActionListener {
    void getMysteriousDataFromWeb();

    /**
     * 判断网络是否连接
     */
    boolean isNetConnectedWithToastFromWeb();

    /**
     * 弹出 Toast
     */
    void showToastFromWeb(String str, boolean isLong);

    /**
     * 加载 url 并清除历史记录
     */
    void loadUrlClearHistoryFromWeb(String url);

    /**
     * 显示等待框
     */
    void showLoadingDialogFromWeb();

    /**
     * 去掉等待框
     */
    void dismissLoadingDialogFromWeb();

    /**
     * 获取标题
     */
    void getTitleFromWeb(String title);

    /**
     * 获取跳转返回结果的值
     */
    void getResultFromWeb(int resultCode);

    /**
     * onBackPressed
     */
    void onBackPressedFromWeb();
}
