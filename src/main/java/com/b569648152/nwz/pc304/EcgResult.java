package com.b569648152.nwz.pc304;

import java.io.Serializable;

/**
 * Serializable pairing of an ECG result code with a heart rate.
 */
public class EcgResult implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private int result;
	
	private int hr;

	/**
	 * @return the result
	 */
	public int getResult() {
		return result;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(int result) {
		this.result = result;
	}

	/**
	 * @return the hr
	 */
	public int getHR() {
		return hr;
	}

	/**
	 * @param hr the hr to set
	 */
	public void setHR(int hr) {
		this.hr = hr;
	}
}
