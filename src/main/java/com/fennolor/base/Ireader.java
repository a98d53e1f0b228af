package com.fennolor.base;

import java.io.IOException;

/**
 * Reads the bytes the device sends.
 */
public interface Ireader {
	/** Reads into buffer; returns the count read, or -1 at the end of the stream. */
	int read(byte[] buffer) throws IOException;

	void close();
}
