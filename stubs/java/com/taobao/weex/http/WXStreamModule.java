// Stand-in for the Weex SDK (0.16-0.18 API): the engine's stream module ("stream"). fetch sends the
// page's request (JSON options url, method, headers, body, type) through the HTTP adapter the app
// installed and answers the callback with {status, ok, statusText, data, headers}; with type "json"
// the data is parsed.
package com.taobao.weex.http;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WXStreamModule extends WXModule {

    @JSMethod(uiThread = false)
    public void fetch(String options, final JSCallback callback) {
        JsonObject json = new Gson().fromJson(options, JsonObject.class);
        WXRequest request = new WXRequest();
        request.url = mWXSDKInstance.rewriteUri(Uri.parse(json.get("url").getAsString()), "request").toString();
        request.method = json.has("method") ? json.get("method").getAsString().toUpperCase() : "GET";
        if (json.has("body")) {
            JsonElement body = json.get("body");
            request.body = body.isJsonPrimitive() ? body.getAsString() : body.toString();
        }
        if (json.has("headers")) {
            for (Map.Entry<String, JsonElement> header : json.getAsJsonObject("headers").entrySet()) {
                request.paramMap.put(header.getKey(), header.getValue().getAsString());
            }
        }
        request.wxsdkInstance = mWXSDKInstance;
        final String type = json.has("type") ? json.get("type").getAsString() : "text";
        WXSDKManager.getInstance().getIWXHttpAdapter().sendRequest(request, new IWXHttpAdapter.OnHttpListener() {
            private Map<String, List<String>> headers = new HashMap<>();

            // Empty in this stub, and this fetch takes no progress callback; the Weex stream
            // module's fetch also accepts a progress callback and reports the request as opened to
            // it when the request starts.
            @Override
            public void onHttpStart() {
            }

            @Override
            public void onHeadersReceived(int statusCode, Map<String, List<String>> received) {
                if (received != null) {
                    headers = received;
                }
            }

            @Override
            public void onHttpFinish(WXResponse response) {
                if (callback != null) {
                    callback.invoke(result(response, type, headers));
                }
            }
        });
    }

    private static Map<String, Object> result(WXResponse response, String type, Map<String, List<String>> headers) {
        int status;
        try {
            status = Integer.parseInt(response.statusCode);
        } catch (NumberFormatException e) {
            status = -1;
        }
        boolean ok = status >= 200 && status < 300;
        String text = response.originalData == null ? null : new String(response.originalData, StandardCharsets.UTF_8);
        Object data = text;
        if (ok && "json".equals(type) && text != null) {
            try {
                data = new Gson().fromJson(text, Object.class);
            } catch (JsonSyntaxException e) {
                ok = false;
            }
        }
        Map<String, Object> result = new HashMap<>();
        result.put("status", status);
        result.put("ok", ok);
        result.put("statusText", ok ? "OK" : response.errorMsg);
        result.put("data", data);
        result.put("headers", headers);
        return result;
    }
}
