/*
 * Wraps android.util.Log so that debug, verbose, warn, info and error output can be switched off
 * together. Logging stays on until setLogOption is called with false.
 */
package com.uh.hospital.util;

import android.util.Log;

public class DebugLog {

    private static boolean enabled = true;

    /**
     * The flag is static, so the setting applies to every later call at every level across the
     * process.
     */
    public static void setLogOption(boolean isLoggable) {
        enabled = isLoggable;
    }

    private DebugLog() {
        super();
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void verbose(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
