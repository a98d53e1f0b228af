/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and returns it as 32
 * lowercase hex characters. encrypt, GetMD5Code and md5String give the same result. On failure
 * encrypt prints the stack trace and returns null.
 */
package com.b569648152.nwz.util;

import java.security.MessageDigest;

public class MD5 {

    public static String encrypt(String key) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] btInput = key.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The high nibble comes first, then the low nibble. Masking with 0xf removes the
                // sign-extended bits, so byte 0xAB (-85) gives 'A' then 'B'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            // The table has uppercase letters, so the result is lowercased here.
            return new String(str).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Same as encrypt: 32 lowercase hex characters. */
    public static String GetMD5Code(String key) {
        return encrypt(key);
    }

    public static String md5String(String key) {
        return encrypt(key);
    }

    /**
     * Computes the same lowercase digest through toHex.
     */
    public static String getMD5(String info) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(info.getBytes());
            return toHex(md5.digest());
        } catch (Exception e) {
            // On failure the input itself is returned instead of a hash.
            return info;
        }
    }

    // 逐个拼接各字节的两位十六进制值
    private static String toHex(byte[] buffer) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buffer.length; i++) {
            // Appends each byte as two lowercase hex digits, so bytes -1 and 16 give "ff10"; the
            // result is 32 lowercase hex characters, as encrypt returns.
            sb.append(String.format("%02x", buffer[i] & 0xff));
        }
        return sb.toString();
    }
}
