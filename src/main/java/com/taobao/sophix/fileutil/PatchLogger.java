package com.taobao.sophix.fileutil;

import android.util.Log;

/**
 * Log of the hot-fix patch file work: a message under the caller's tag, followed by the given
 * name/value pairs ("name: value").
 */
public class PatchLogger {

    public static void info(String tag, String msg, Object... pairs) {
        Log.i(tag, format(msg, pairs));
    }

    public static void error(String tag, String msg, Object... pairs) {
        Log.e(tag, format(msg, pairs));
    }

    public static void errorWithThrowable(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    public static void warnWithThrowable(String tag, String msg, Throwable throwable) {
        Log.w(tag, msg, throwable);
    }

    /**
     * Pairs are read two at a time, and an odd trailing value has no partner, so it is left out.
     * For example, ("a", 1, "b") adds only ", a: 1".
     */
    private static String format(String msg, Object... pairs) {
        StringBuilder builder = new StringBuilder(msg);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            builder.append(", ").append(pairs[i]).append(": ").append(pairs[i + 1]);
        }
        return builder.toString();
    }
}
