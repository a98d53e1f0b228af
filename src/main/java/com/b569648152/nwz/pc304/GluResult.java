package com.b569648152.nwz.pc304;

import java.io.Serializable;

/**
 * Serializable blood glucose value plus a status code, both plain ints.
 */
public class GluResult implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private int glu;
	
	/**
	 * No meaning is given to status codes here; they are stored unchecked.
	 */
	private int resultStatus;

	/**
	 * @return the glu
	 */
	public int getGlu() {
		return glu;
	}

	/**
	 * @param glu the glu to set
	 */
	public void setGlu(int glu) {
		this.glu = glu;
	}

	/**
	 * @return the resultStatus
	 */
	public int getResultStatus() {
		return resultStatus;
	}

	/**
	 * @param resultStatus the resultStatus to set
	 */
	public void setResultStatus(int resultStatus) {
		this.resultStatus = resultStatus;
	}

}
