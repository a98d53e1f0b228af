package com.b569648152.nwz.pc304;

import java.io.Serializable;

/**
 * Serializable SpO2 result with pulse rate, PI, status and mode.
 */
public class SpO2Result implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private int spO2;
	
	private int pr;
	
	/**
	 * Stored as an int exactly as given; no scaling is applied here.
	 */
	private int pi;
	
	private int status;
	
	/**
	 * Mode and status values are not checked by this class.
	 */
	private int mode;

	/**
	 * @return the spO2
	 */
	public int getSpO2() {
		return spO2;
	}

	/**
	 * @param spO2 the spO2 to set
	 */
	public void setSpO2(int spO2) {
		this.spO2 = spO2;
	}

	/**
	 * @return the pr
	 */
	public int getPR() {
		return pr;
	}

	/**
	 * @param pr the pr to set
	 */
	public void setPR(int pr) {
		this.pr = pr;
	}

	/**
	 * @return the pi
	 */
	public int getPI() {
		return pi;
	}

	/**
	 * @param pi the pi to set
	 */
	public void setPI(int pi) {
		this.pi = pi;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return the mode
	 */
	public int getMode() {
		return mode;
	}

	/**
	 * @param mode the mode to set
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}
}
