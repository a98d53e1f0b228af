package com.b569648152.nwz.util;

/**
 * Told once when the device's link drops.
 */
public interface BleDisconnectListener {
    /**
     * The listener is dropped after this call and must be passed to connect again.
     */
    void onDisconnect(String message);
}
