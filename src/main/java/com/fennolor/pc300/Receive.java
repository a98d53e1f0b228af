/*
 * Reads bytes from an Ireader on its own thread and appends them to the static originalData
 * buffer, which AnalyseData parses. Start replaces any running thread, Pause and Continue forward
 * to the thread, and Continue first empties the buffer.
 */
package com.fennolor.pc300;

import com.fennolor.base.BaseThread;
import com.fennolor.base.Ireader;

import java.util.Vector;

public class Receive {
	public static boolean BLUETOOTH_STATE = true;
	/**
	 * Static, so every Receive and AnalyseData share one buffer. Vector synchronizes each single
	 * add or remove, not sequences of them.
	 */
	public static Vector<Byte> originalData = new Vector<Byte>();
	private ISpotCheckCallBack callBack = null;

	public class RecvThread extends BaseThread {
		private byte[] buffer = new byte[64];

		protected RecvThread() {
			super();
		}

		@Override
		public void run() {
			super.run();

			setName(this.getClass().toString());
			BLUETOOTH_STATE = true;
			try {
				synchronized (this) {
					while (!stop) {
						if (reader == null)
							return;
						if (pause) {
							wait();
						}

						// Only the count returned is appended. A zero or negative count adds
						// nothing.
						int recvCnt = reader.read(buffer);
						for (int i = 0; i < recvCnt; i++) {
							originalData.add(Byte.valueOf(buffer[i]));
						}
					}
				}
			} catch (Exception e) { 
				callBack.OnConnectLose();
				e.printStackTrace();
			} finally {
				BLUETOOTH_STATE = false;
				// The reader is cleared after any exit. A later Start on this object creates a
				// thread that returns at once, because the reader is null.
				reader = null;
			}
		}
	}

	private Ireader reader = null;

	/**
	 * 重置接收数据
	 */
	public void cleanData() {
		if (Receive.originalData != null)
			Receive.originalData.clear();
	}

	private RecvThread recvThread = null;

	public Receive(Ireader inputStream, ISpotCheckCallBack callBack) {
		reader = inputStream;
		this.callBack = callBack;
	}

	public void Start() {
		// Stops the old thread before starting a new one, so only one thread feeds the buffer.
		if (recvThread != null) {
			recvThread.Stop();
			recvThread = null;
		}
		recvThread = new RecvThread();
		recvThread.start();
	}

	public void Stop() {
		if (recvThread != null) {
			recvThread.Stop();
			recvThread = null;
		}
	}

	public void Pause() {
		if (recvThread != null) {
			recvThread.Pause();
		}
	}

	public void Continue() {
		// Clearing before resuming drops bytes that arrived before the pause, so parsing restarts
		// on fresh data.
		cleanData();
		if (recvThread != null) {
			recvThread.Continue();
		}
	}
}
