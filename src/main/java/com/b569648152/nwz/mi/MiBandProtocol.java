package com.b569648152.nwz.mi;

/**
 * Commands written to the band's control points.
 */
public final class MiBandProtocol {
    /** To MI_BAND_CORE.CHAR_CONTROL_POINT: send the stored activity data on CHAR_ACTIVITY_DATA. */
    public static final byte[] ENABLE_ACTIVITY_NOTIFY = {0x06};
    /** To HEART_RATE.CHAR_CONTROL_POINT: measure the heart rate once and notify it. */
    public static final byte[] START_HEART_RATE_SCAN = {0x15, 0x02, 0x01};
}
