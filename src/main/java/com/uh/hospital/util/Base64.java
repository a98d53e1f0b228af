package com.uh.hospital.util;

/**
 * Base64 的编解码：服务器返回的 head、body 以及 {@link AESOperator} 的密文都用它。
 */
public class Base64 {

    /**
     * @param str Base64 文本
     * @return 解码后的字节
     */
    public static byte[] decode(String str) {
        // DEFAULT accepts line breaks in the input. Malformed Base64 throws
        // IllegalArgumentException.
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }

    /**
     * @param data 原始字节
     * @return 不换行的 Base64 文本
     */
    public static String encode(byte[] data) {
        // NO_WRAP gives one line with no trailing newline.
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
