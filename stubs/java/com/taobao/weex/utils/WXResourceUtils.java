// Stand-in for the Weex SDK (0.16-0.18 API): reads a style sheet colour.
package com.taobao.weex.utils;

import android.graphics.Color;

public class WXResourceUtils {

    /**
     * The colour a style value names: "#rgb", "#rrggbb", "#aarrggbb", "rgb(r,g,b)",
     * "rgba(r,g,b,a)" with a from 0 to 1, or a colour name; defColor for anything else.
     */
    public static int getColor(String color, int defColor) {
        if (color == null) {
            return defColor;
        }
        String value = color.trim();
        try {
            if (value.matches("#[0-9a-fA-F]{3}")) {
                value = "#" + value.charAt(1) + value.charAt(1) + value.charAt(2) + value.charAt(2)
                        + value.charAt(3) + value.charAt(3);
            } else if (value.startsWith("rgb")) {
                String[] parts = value.substring(value.indexOf('(') + 1, value.indexOf(')')).split(",");
                int alpha = parts.length == 4 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
                return Color.argb(alpha, Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                        Integer.parseInt(parts[2].trim()));
            }
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return defColor;
        }
    }
}
