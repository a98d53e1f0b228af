// Stand-in for the Weex SDK (0.16-0.18 API): reads attribute values of any type.
package com.taobao.weex.utils;

public class WXUtils {

    public static String getString(Object value, String defaultValue) {
        return value == null ? defaultValue : value.toString();
    }

    public static boolean getBoolean(Object value, boolean defaultValue) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        String text = value == null ? "" : value.toString();
        return "true".equals(text) || (!"false".equals(text) && defaultValue);
    }
}
