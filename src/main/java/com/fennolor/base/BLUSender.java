package com.fennolor.base;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes commands to a Bluetooth socket's output stream.
 */
public class BLUSender implements Isender {
	private OutputStream output;

	public BLUSender(OutputStream output) {
		this.output = output;
	}

	@Override
	public void send(byte[] data) throws IOException {
		output.write(data);
		output.flush();
	}

	@Override
	public void close() {
		try {
			output.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
