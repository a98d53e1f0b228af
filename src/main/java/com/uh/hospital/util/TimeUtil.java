/*
 * Date helpers working on "yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss" text. Each call makes a new
 * SimpleDateFormat, so no formatter is shared between threads. Parse failures do not throw to the
 * caller: each method falls back to "", 0 or the input text as its comment says.
 */
package com.uh.hospital.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：日期字符串都是 "yyyy-MM-dd"，时间字符串是 "yyyy-MM-dd HH:mm:ss"。
 */
public final class TimeUtil {

    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private TimeUtil() {
    }

    private static SimpleDateFormat dayFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * 今天起第 n 天的日期 "yyyy-MM-dd"：n=0 今天，1 明天，-1 昨天。
     * 调用处的 type（'5'、'8'、'9'）都按天计算。
     */
    public static StringBuilder getPeriodDate(char type, int n) {
        // Calendar.add rolls over months and years, so n = 1 on the last day of a year gives the
        // first day of the next.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, n);
        return new StringBuilder(dayFormat().format(calendar.getTime()));
    }

    /** 日期 "yyyy-MM-dd" 是周几，如 "周一"；无法解析时返回 ""。 */
    public static String getWeek(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dayFormat().parse(date));
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes WEEKS.
            return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }

    /** 从 start 到 end 相隔的天数，end 在后为正。 */
    public static int getGapCount(Date start, Date end) {
        // Rounding instead of truncating keeps a 23- or 25-hour day counted as one; 36 hours
        // rounds to 2.
        return (int) Math.round((end.getTime() - start.getTime()) / (24 * 60 * 60 * 1000.0));
    }

    /** 比较两个日期 "yyyy-MM-dd"：first 在后返回 1，在前返回 -1，同一天或无法解析返回 0。 */
    public static int DateCompare(String first, String second) {
        try {
            // signum turns compareTo into -1, 0 or 1; both dates parse to midnight, so only the
            // day counts.
            return Integer.signum(dayFormat().parse(first).compareTo(dayFormat().parse(second)));
        } catch (ParseException e) {
            return 0;
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" 去掉秒，显示为 "yyyy-MM-dd HH:mm"；其他格式原样返回。 */
    public static String formTime(String time) {
        try {
            // A null or unparsable time throws here and the input comes back unchanged.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
        } catch (Exception e) {
            return time;
        }
    }

    /** 只留日期部分（第一个空格之前）。 */
    public static String fomeTime(String time) {
        // Null, or text with no space, is returned as it is.
        if (time == null || time.indexOf(' ') < 0) {
            return time;
        }
        return time.substring(0, time.indexOf(' '));
    }
}
