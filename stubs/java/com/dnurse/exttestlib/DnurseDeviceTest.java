/*
 * Stand-in for the Dnurse glucose meter library (not served by a registry). The meter plugs into
 * the audio jack, which the host does not have: startTest reports "plug the meter in" (state 0x00)
 * and then passes on what the meter reports. The meter is the calls meter(state, args) and
 * meterResult(...), made by whoever plays it (a test).
 */
package com.dnurse.exttestlib;

import android.content.Context;
import android.util.SparseArray;

import com.dnurse.DnurseDevTestDef.IMeasureDataResultCallback;

import java.util.Calendar;

public class DnurseDeviceTest {
    private static DnurseDeviceTest running;
    private IMeasureDataResultCallback callback;

    public DnurseDeviceTest(Context context) {
    }

    public void startTest(IMeasureDataResultCallback callback) {
        this.callback = callback;
        running = this;
        callback.onMeasuring(0x00, 0);
    }

    public void stopTest() {
        callback = null;
        if (running == this) {
            running = null;
        }
    }

    /** The plugged-in meter reports a state. */
    public static void meter(int state, int args) {
        if (running != null && running.callback != null) {
            running.callback.onMeasuring(state, args);
        }
    }

    /** The plugged-in meter reports its result and then that it is ready (0x08). */
    public static void meterResult(float glucose, Calendar time, String address) {
        if (running != null && running.callback != null) {
            SparseArray<Object> result = new SparseArray<Object>();
            result.put(1, glucose);
            result.put(2, time);
            result.put(3, address);
            running.callback.onSuccess(result);
            running.callback.onMeasuring(0x08, 0);
        }
    }
}
