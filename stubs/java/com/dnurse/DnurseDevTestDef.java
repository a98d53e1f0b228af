/*
 * Stand-in for the Dnurse glucose meter library (not served by a registry): its callback and the
 * meter's valid range.
 */
package com.dnurse;

import android.util.SparseArray;

public class DnurseDevTestDef {

    /**
     * What the meter reports: each state change (0x00 plug the meter in ... 0x08 the result is
     * ready, 0x09 and above trouble) with its argument, and the result: key 1 the glucose in
     * mmol/L (Float), 2 the measuring time (Calendar), 3 the meter's address (String).
     */
    public interface IMeasureDataResultCallback {
        void onMeasuring(int state, int args);

        void onSuccess(SparseArray<Object> result);
    }

    /** The meter reads 1.1 to 33.3 mmol/L. */
    public static class DnurseConstant {
        public static boolean isLowValue(float value) {
            return value < 1.1f;
        }

        public static boolean isHighValue(float value) {
            return value > 33.3f;
        }
    }
}
