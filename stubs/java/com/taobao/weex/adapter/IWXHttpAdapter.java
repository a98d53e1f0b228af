// Stand-in for the Weex SDK (0.16-0.18 API): the HTTP adapter the engine sends its requests through.
package com.taobao.weex.adapter;

import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;

import java.util.List;
import java.util.Map;

public interface IWXHttpAdapter {

    void sendRequest(WXRequest request, OnHttpListener listener);

    /**
     * This listener has no upload or response progress callbacks, unlike Weex's.
     */
    interface OnHttpListener {
        void onHttpStart();

        void onHeadersReceived(int statusCode, Map<String, List<String>> headers);

        void onHttpFinish(WXResponse response);
    }
}
