package com.fennolor.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data decoded from the PC-300 frames: wave points and ECG wave frames.
 */
public class BaseDate {

	/**
	 * One wave point: its value and its flag (1 marks a heart beat).
	 */
	public static class Wave implements Serializable {
		private static final long serialVersionUID = 1L;
		public int data;
		public int flag;

		public Wave() {
		}

		public Wave(int data, int flag) {
			this.data = data;
			this.flag = flag;
		}
	}

	/**
	 * One ECG wave frame: its number and its points.
	 */
	public static class ECGData implements Serializable {
		private static final long serialVersionUID = 1L;
		public int frameNum;
		public List<Wave> data = new ArrayList<Wave>();
	}
}
