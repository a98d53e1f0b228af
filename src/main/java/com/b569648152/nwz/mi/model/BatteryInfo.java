package com.b569648152.nwz.mi.model;

/**
 * The band's battery characteristic; its first byte is the charge level in percent.
 */
public class BatteryInfo {

    private int level;

    public static BatteryInfo fromByteData(byte[] data) {
        BatteryInfo info = new BatteryInfo();
        // The mask reads the byte unsigned, so 0xFF gives 255, not -1.
        info.level = data[0] & 0xFF;
        return info;
    }

    public int getLevel() {
        return level;
    }
}
