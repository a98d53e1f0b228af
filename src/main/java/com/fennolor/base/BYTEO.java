package com.fennolor.base;

/**
 * Byte helpers.
 */
public class BYTEO {
	/** The high four bits of b, 0 to 15. */
	public static int getH4(byte b) {
		return (b >> 4) & 0x0F;
	}

	/** The low four bits of b, 0 to 15. */
	public static int getL4(byte b) {
		return b & 0x0F;
	}
}
