package com.b569648152.nwz.pc304;

import java.io.Serializable;

/**
 * Serializable realtime blood pressure reading with a heartbeat flag.
 */
public class NibRealtimeData implements Serializable {
	private static final long serialVersionUID = 1L;

	private int bldPrs;

	/**
	 * Defaults to false until set.
	 */
	private boolean heartBeat;

	/**
	 * @return the heartBeat
	 */
	public boolean isHeartBeat() {
		return heartBeat;
	}

	/**
	 * @param heartBeat
	 *            the heartBeat to set
	 */
	public void setHeartBeat(boolean heartBeat) {
		this.heartBeat = heartBeat;
	}

	/**
	 * @return the bldPrs
	 */
	public int getBldPrs() {
		return bldPrs;
	}

	/**
	 * @param bldPrs
	 *            the bldPrs to set
	 */
	public void setBldPrs(int bldPrs) {
		this.bldPrs = bldPrs;
	}

}
