/*
 * Integer codes naming band operations: a read in the 100s and a write in the 200s, then four
 * codes per notification stream, with each stream in its own hundreds block and the last digit 1
 * to 4 meaning set, enable, remove or disable.
 */
package com.b569648152.nwz.mi;

public final class MiBandAction {
    public static final int READ_BATTERY_INFO = 101;
    public static final int WRITE_USER_INFO = 201;

    // notifications
    public static final int SET_DATA_NOTIFY = 301;
    public static final int ENABLE_DATA_NOTIFY = 302;
    public static final int REMOVE_DATA_NOTIFY = 303;
    public static final int DISABLE_DATA_NOTIFY = 304;
    /**
     * Same 1 to 4 suffix pattern as the data codes, in the 400 block.
     */
    public static final int SET_REALTIME_STEPS_NOTIFY = 401;
    public static final int ENABLE_REALTIME_STEPS_NOTIFY = 402;
    public static final int REMOVE_REALTIME_STEPS_NOTIFY = 403;
    public static final int DISABLE_REALTIME_STEPS_NOTIFY = 404;
    public static final int SET_ACTIVITY_NOTIFY = 501;
    public static final int ENABLE_ACTIVITY_NOTIFY = 502;
    public static final int REMOVE_ACTIVITY_NOTIFY = 503;
    public static final int DISABLE_ACTIVITY_NOTIFY = 504;
    public static final int SET_HEARTRATE_NOTIFY = 601;
    public static final int ENABLE_HEARTRATE_NOTIFY = 602;
    public static final int REMOVE_HEARTRATE_NOTIFY = 603;
    public static final int DISABLE_HEARTRATE_NOTIFY = 604;
}
