package com.john.testlog;

import android.util.Log;

/**
 * Stand-in for the outside logging jar com.john.testlog (no registry serves it): writes the
 * message through android.util.Log at the given priority (Log.VERBOSE ... Log.ERROR), tagged
 * with the calling class, method and line.
 */
public final class MyLogger {

    private MyLogger() {
    }

    public static void showLogWithLineNum(int level, String msg) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String className = caller.getClassName();
        String tag = className.substring(className.lastIndexOf('.') + 1);
        Log.println(level, tag, caller.getMethodName() + "(" + caller.getFileName() + ":"
                + caller.getLineNumber() + ") " + msg);
    }
}
