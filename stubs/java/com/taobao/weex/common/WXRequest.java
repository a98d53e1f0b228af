// Stand-in for the Weex SDK (0.16-0.18 API): a request the engine hands to the HTTP adapter.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

import java.util.HashMap;
import java.util.Map;

public class WXRequest {
    public String url;
    public String method;
    public String body;
    /** Request headers. */
    public Map<String, String> paramMap = new HashMap<>();
    public WXSDKInstance wxsdkInstance;
}
