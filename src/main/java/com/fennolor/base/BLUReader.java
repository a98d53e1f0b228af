package com.fennolor.base;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the device's bytes from a Bluetooth socket's input stream.
 */
public class BLUReader implements Ireader {
	private InputStream input;

	public BLUReader(InputStream input) {
		this.input = input;
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		int count = input.read(buffer);
		if (count < 0) {
			throw new IOException("connection closed");
		}
		return count;
	}

	@Override
	public void close() {
		try {
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
