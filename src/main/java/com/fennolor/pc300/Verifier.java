package com.fennolor.pc300;

import java.util.Vector;

/**
 * Checks the received bytes for whole frames: 0xAA 0x55, head, size, then size bytes (type,
 * payload and a CRC over everything before it, as SpotSendCMDThread.getCRC makes it).
 */
public class Verifier {

	/**
	 * Counts the whole, intact frames at the front of data. Bytes before the first frame header and
	 * a first frame whose CRC does not match are dropped; a frame still arriving ends the count.
	 */
	public static int checkIntactCnt(Vector<Byte> data) {
		int count = 0;
		int pos = 0;
		while (data.size() - pos >= 4) {
			if (data.get(pos) != (byte) 0xAA || data.get(pos + 1) != (byte) 0x55) {
				if (count > 0) {
					break;
				}
				// Only reached with count 0, when pos is still 0, so this drops the front byte and
				// retries.
				data.remove(0);
				continue;
			}
			int size = data.get(pos + 3) & 0xFF;
			if (size < 2 || data.size() - pos < 4 + size) {
				if (size < 2 && count == 0) {
					data.remove(0);
					continue;
				}
				break;
			}
			byte crc = 0;
			// Hashes 3 + size bytes, all but the last byte of the frame, matching getCRC over len
			// - 1.
			for (int i = pos; i < pos + 3 + size; i++) {
				crc = SpotSendCMDThread.crcTable[0xFF & (crc ^ data.get(i))];
			}
			if (crc != data.get(pos + 3 + size)) {
				if (count > 0) {
					break;
				}
				data.remove(0);
				continue;
			}
			count++;
			pos += 4 + size;
		}
		return count;
	}
}
