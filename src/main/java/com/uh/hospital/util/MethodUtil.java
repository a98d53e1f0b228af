/*
 * Reads the current thread's stack trace to report method names for logging. printMethodName logs
 * every frame's method name between two marker lines through DebugLog. The other methods each pick
 * a single frame at a fixed depth of 3, 4 or 5 in the trace array.
 */
package com.uh.hospital.util;

/**
 * 方法工具类
 */

public final class MethodUtil {

    private static final String logTag = MethodUtil.class.getSimpleName();

    public static void printMethodName() {
        StackTraceElement[] stackTraceElement = Thread.currentThread().getStackTrace();
        DebugLog.info(logTag, "================== printMethodName =====================" );
        for (int i = 0; i < stackTraceElement.length; i ++) {
            DebugLog.info(logTag, stackTraceElement[i].getMethodName());
        }
        DebugLog.info(logTag, "================== printMethodName =====================" );
    }

    public static String getCurrentMethodName() {
        final StackTraceElement[] stackTraceElement = Thread.currentThread().getStackTrace();
        // The frame is chosen by fixed position counted from the top of the trace, so if another
        // helper wraps this call, that helper's name comes back instead. The two methods below
        // differ only in reaching one and two frames further down.
        return stackTraceElement[3].getMethodName();
    }

    public static String getParentMethodName() {
        final StackTraceElement[] stackTraceElement = Thread.currentThread().getStackTrace();
        return stackTraceElement[4].getMethodName();
    }

    public static String getParentParentMethodName() {
        final StackTraceElement[] stackTraceElement = Thread.currentThread().getStackTrace();
        return stackTraceElement[5].getMethodName();
    }

}
