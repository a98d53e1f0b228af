/*
 * Formats dates to strings and back with a Chinese locale, and turns a stored time into a relative
 * label; each call builds its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.uh.hospital.push;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与字符串互转，以及"几分钟前"式的时间显示。
 */
public final class DateUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {
    }

    public static String date2Str(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String date2Str(Calendar calendar, String pattern) {
        return date2Str(calendar.getTime(), pattern);
    }

    public static String getCurDateStr(String pattern) {
        return date2Str(new Date(), pattern);
    }

    /** pattern 为 null 时按 "yyyy-MM-dd HH:mm:ss" 解析；无法解析返回 null。 */
    public static Date str2Date(String str, String pattern) {
        try {
            return new SimpleDateFormat(pattern == null ? DEFAULT_PATTERN : pattern, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 距现在多久：不到 1 分钟 "刚刚"，不到 1 小时 "N分钟前"，
     * 不到 1 天 "N小时前"，不到 30 天 "N天前"，再早显示日期 "yyyy-MM-dd"。
     */
    public static String getDateDistanceWithNow(String time) {
        Date date = str2Date(time, null);
        // Whole minutes since the time, rounded toward zero; a time in the future gives zero or
        // less and so reads as just now.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            // Hours and days also round down: 90 minutes gives 90/60 = 1, so 1小时前, and 3000
            // minutes gives 3000/1440 = 2, so 2天前.
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return date2Str(date, "yyyy-MM-dd");
    }
}
