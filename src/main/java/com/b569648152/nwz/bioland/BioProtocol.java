package com.b569648152.nwz.bioland;

import java.util.Calendar;

/**
 * Commands to the BioLand meters: 0x5A, the length, the command, the phone's date and time
 * (two-digit year, month from 1, day, hour, minute, second) and a check byte, the low byte of the
 * sum of the bytes before it. The meters answer with frames of 0x55, the length, the type and its
 * data.
 */
public class BioProtocol {

    /**
     * The frame is always 10 bytes long, and the length byte counts the whole frame. The caller
     * chooses only cmd.
     */
    public static byte[] makeCmd(byte cmd) {
        Calendar c = Calendar.getInstance();
        byte[] b = {0x5A, 10, cmd, (byte) (c.get(Calendar.YEAR) % 100), (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY),
                (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND), 0};
        int sum = 0;
        for (int i = 0; i < b.length - 1; i++) {
            // The mask makes bytes above 0x7F count as 128 to 255 rather than as negative numbers.
            sum += b[i] & 0xFF;
        }
        // The cast keeps only the low byte of the sum: a sum of 0x1A3 gives a check byte of 0xA3.
        b[b.length - 1] = (byte) sum;
        return b;
    }
}
