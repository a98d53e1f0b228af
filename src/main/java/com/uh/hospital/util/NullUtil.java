/*
 * Null-argument check that throws IllegalArgumentException, carrying the given message unless that
 * message is null or empty.
 */
package com.uh.hospital.util;

import android.text.TextUtils;

/**
 * 判断数据是否为null
 */

public final class NullUtil {
    private NullUtil() {
        // Throwing even from the private constructor stops reflection from creating an instance.
        throw new AssertionError("No instances.");
    }

    public static <T> void checkNotNull(T reference, String exceptionMessage) {
        if (reference == null) {
            if (TextUtils.isEmpty(exceptionMessage)) {
                throw new IllegalArgumentException();
            } else {
                throw new IllegalArgumentException(exceptionMessage);
            }
        }
    }
}
