/*
 * Thin wrapper over android.util.Log whose every method writes only while the public static
 * isDebug flag is true. The one-argument forms log under the fixed tag "way", the Class forms use
 * the class's fully qualified name as tag, and the remaining forms take the tag directly.
 */
package com.uh.hospital.util;

import android.util.Log;

/**
 * 日志管理:
 * 该类用于包装Android日志系统，提高日志灵活性.
 * 当项目中的代码没有任何错误的 时候，需要把isDebug置为false，即为发布版本。 而在开发期间，则需要打开isDebug，以监测出的项目中出现的错误。
 *
 */
public class L {

    /**
     * Public and mutable, so any code can silence all of this class's output at runtime by setting
     * it to false; it starts out true.
     */
    public static boolean isDebug = true;

    public static void i(String msg) {
        if (isDebug) {
            Log.i("way", msg);
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d("way", msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e("way", msg);
        }
    }

    public static void v(String msg) {
        if (isDebug) {
            Log.v("way", msg);
        }
    }

    /**
     * getName gives the fully qualified name, e.g. com.uh.hospital.util.L, not the simple name.
     */
    public static void i(Class<?> cls, String msg) {
        if (isDebug) {
            Log.i(cls.getName(), msg);
        }
    }

    public static void d(Class<?> cls, String msg) {
        if (isDebug) {
            Log.i(cls.getName(), msg);
        }
    }

    public static void e(Class<?> cls, String msg) {
        if (isDebug) {
            Log.i(cls.getName(), msg);
        }
    }

    public static void v(Class<?> cls, String msg) {
        if (isDebug) {
            Log.i(cls.getName(), msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

}
