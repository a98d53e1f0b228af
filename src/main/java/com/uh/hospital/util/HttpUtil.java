/*
 * Performs a blocking GET and returns the body as UTF-8 text, or "" when anything fails. The URL
 * is first passed through NetRequestUtil.serverUrl, then rebuilt through URI so characters a URL
 * does not allow are escaped, and only then is a connection opened with 10 s connect and read
 * timeouts.
 */
package com.uh.hospital.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import com.uh.hospital.net.util.NetRequestUtil;

/**
 * 同步 GET 请求（在后台线程调用）。设了系统属性 hospital.server 时，
 * 请求的协议、主机和端口换成它，路径与参数不变。
 */
public final class HttpUtil {

    private HttpUtil() {
    }

    /** hospital.server 设了就换掉 url 的协议、主机和端口。 */
    static String toServer(String url) throws Exception {
        return NetRequestUtil.serverUrl(url);
    }

    /**
     * GET url + params（url 以 "?" 结尾，params 是查询串），返回响应文本；失败时返回 ""。
     */
    public static String URLConn(String url, String params) {
        HttpURLConnection conn = null;
        try {
            // 查询串里 URL 不允许的字符（如 pid 的 "|"）按 URL 的写法转义
            URL target = new URL(toServer(url + params));
            // The multi-argument URI constructor quotes illegal characters in the path and query,
            // and toASCIIString percent-encodes any non-ASCII ones; the fragment is passed as
            // null, so it is dropped.
            conn = (HttpURLConnection) new URL(new URI(target.getProtocol(), target.getAuthority(), target.getPath(),
                    target.getQuery(), null).toASCIIString()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every exception, including timeouts and error statuses that make getInputStream
            // throw, ends here, so a failure and an empty body both return "".
            return "";
        } finally {
            // Disconnects on success and on failure alike.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
