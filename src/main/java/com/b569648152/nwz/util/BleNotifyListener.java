package com.b569648152.nwz.util;

/**
 * Values a device notifies on a characteristic (the bytes).
 */
public interface BleNotifyListener {
    /**
     * Called once for each value the device sends, until notifications are disabled.
     */
    void onNotify(Object data);
}
