package com.b569648152.nwz.measure;

import android.bluetooth.BluetoothGattCharacteristic;

import com.b569648152.nwz.bioland.BioProfile;

import java.util.UUID;

/**
 * A BioLand meter for the tests: when the app asks for data (command 0x05), it sends an info frame
 * and then its reading frame (0x55, length, type 0x03, date, time, the reading's bytes, a check
 * byte).
 */
public class BioLandMeter extends BleDevice {

    private final int[] reading;
    /**
     * Set by the first data request and never cleared, so each meter answers one request only.
     */
    private boolean sent;

    /** reading: the bytes after the minute, up to the check byte. */
    public BioLandMeter(String name, String address, int... reading) {
        super(name, address);
        this.reading = reading;
        add(BioProfile.CORE.SERVICE, BioProfile.CORE.CHAR_WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
        add(BioProfile.CORE.SERVICE, BioProfile.CORE.CHAR_NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    }

    @Override
    protected void onWrite(UUID uuid, byte[] value) {
        // The app acknowledges each frame with the same command: only the first asks for data.
        if (!sent && value[0] == 0x5A && value[2] == 0x05) {
            // Set before sending, so the app's acknowledgements of the frames below are not taken
            // as new requests.
            sent = true;
            send(BioProfile.CORE.SERVICE, BioProfile.CORE.CHAR_NOTIFY, frame(0x02, 1, 0), frame(0x03, reading));
        }
    }

    private static byte[] frame(int type, int... data) {
        // Year 26, month 12, day 12, 08:30, which the tests expect as "2026-12-12 08:30:00".
        int[] time = {26, 12, 12, 8, 30};
        // Header 3 bytes, time 5 for readings only, then data and check byte: a reading of 4 bytes
        // makes a 13-byte frame.
        byte[] frame = new byte[3 + (type == 0x03 ? time.length : 0) + data.length + 1];
        frame[0] = 0x55;
        frame[1] = (byte) frame.length;
        frame[2] = (byte) type;
        int i = 3;
        if (type == 0x03) {
            for (int t : time) {
                frame[i++] = (byte) t;
            }
        }
        for (int d : data) {
            frame[i++] = (byte) d;
        }
        // The check byte is the low 8 bits of the sum of every byte before it.
        int sum = 0;
        for (int k = 0; k < frame.length - 1; k++) {
            sum += frame[k] & 0xFF;
        }
        frame[frame.length - 1] = (byte) sum;
        return frame;
    }
}
