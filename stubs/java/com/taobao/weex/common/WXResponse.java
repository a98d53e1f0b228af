// Stand-in for the Weex SDK (0.16-0.18 API): what the HTTP adapter reports back.
package com.taobao.weex.common;

public class WXResponse {
    public String statusCode;
    public byte[] originalData;
    public String errorMsg;
}
