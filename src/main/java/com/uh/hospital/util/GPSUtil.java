/*
 * Converts a GCJ-02 coordinate to BD-09 by treating longitude and latitude as a plane point,
 * nudging its radius and angle slightly, then adding fixed offsets; latitude comes first in the
 * result.
 */
package com.uh.hospital.util;

/**
 * 坐标换算：火星坐标（GCJ-02，高德）转百度坐标（BD-09）。
 */
public final class GPSUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private GPSUtil() {
    }

    /** @return {纬度, 经度} */
    public static double[] gcj02_To_Bd09(double lat, double lon) {
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
