// Stand-in for the Weex SDK (0.16-0.18 API): the engine's own HTTP adapter. It sends the request over
// HttpURLConnection on a background thread. When the JVM property hospital.server is set, it replaces
// the scheme, host and port of the URL.
package com.taobao.weex.adapter;

import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultWXHttpAdapter implements IWXHttpAdapter {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    @Override
    public void sendRequest(final WXRequest request, final OnHttpListener listener) {
        if (listener != null) {
            listener.onHttpStart();
        }
        EXECUTOR.execute(() -> {
            WXResponse response = execute(request, listener);
            if (listener != null) {
                listener.onHttpFinish(response);
            }
        });
    }

    private static WXResponse execute(WXRequest request, OnHttpListener listener) {
        WXResponse response = new WXResponse();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl(request.url)).openConnection();
            // Fixed 15-second timeouts, where Weex uses the request's own timeoutMs.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(request.method == null ? "GET" : request.method.toUpperCase());
            if (request.paramMap != null) {
                for (Map.Entry<String, String> header : request.paramMap.entrySet()) {
                    connection.addRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (request.body != null && !"GET".equals(connection.getRequestMethod())) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (listener != null) {
                listener.onHeadersReceived(code, connection.getHeaderFields());
            }
            response.statusCode = String.valueOf(code);
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            response.originalData = in == null ? new byte[0] : readAll(in);
            if (code >= 400) {
                response.errorMsg = new String(response.originalData, StandardCharsets.UTF_8);
            }
            connection.disconnect();
        } catch (IOException | RuntimeException e) {
            response.statusCode = "-1";
            response.errorMsg = String.valueOf(e.getMessage());
        }
        return response;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Points the URL at the hospital.server setting, keeping path and query. */
    private static String serverUrl(String url) {
        String server = System.getProperty("hospital.server");
        // Weex leaves the URL as given; here the replaced part runs up to the first '/', '?' or
        // '#' after "://", a URL without "://" stays unchanged, and one trailing slash of the
        // server is dropped.
        int start = url.indexOf("://");
        if (server == null || server.isEmpty() || start < 0) {
            return url;
        }
        int end = start + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + url.substring(end);
    }
}
