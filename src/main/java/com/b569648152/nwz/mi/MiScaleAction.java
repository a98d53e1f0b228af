/*
 * Integer codes for scale operations: reads numbered 101 to 103 and the weight-indication setup at
 * 201.
 */
package com.b569648152.nwz.mi;

public class MiScaleAction {
    public static final int READ_DEVICE_INFO = 101;
    public static final int READ_SCALE_FEATURE = 102;
    public static final int READ_CURRENT_TIME = 103;

    // notifications
    public static final int SET_WEIGHT_INDICATION = 201;
}
