/*
 * Removes every character outside the CJK range U+4E00 to U+9FA5; e.g. "中a国1" becomes "中国".
 */
package com.uh.hospital.util;

/**
 * 姓名输入只保留汉字。
 */
public final class ChineseUtil {

    private ChineseUtil() {
    }

    public static String stringFilter(String text) {
        return text.replaceAll("[^\\u4E00-\\u9FA5]", "");
    }
}
