package com.b569648152.nwz.pc304;

import java.io.Serializable;

/**
 * Serializable blood pressure result: pulse, MAP, systolic, diastolic, grade, error code and heart
 * rate.
 */
public class NibResult implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private int pulse;
	
	private int map;
	
	private int sys;
	
	private int dia;
	
	/**
	 * Plain int with no range checked by this class.
	 */
	private int grade;
	
	/**
	 * Set alongside the readings; nothing here clears the values when an error is stored.
	 */
	private int bpErr;
	
	private int hr;

	/**
	 * @return the pulse
	 */
	public int getPulse() {
		return pulse;
	}

	/**
	 * @param pulse the pulse to set
	 */
	public void setPulse(int pulse) {
		this.pulse = pulse;
	}

	/**
	 * @return the map
	 */
	public int getMAP() {
		return map;
	}

	/**
	 * @param map the map to set
	 */
	public void setMAP(int map) {
		this.map = map;
	}

	/**
	 * @return the sys
	 */
	public int getSYS() {
		return sys;
	}

	/**
	 * @param sys the sys to set
	 */
	public void setSYS(int sys) {
		this.sys = sys;
	}

	/**
	 * @return the dia
	 */
	public int getDIA() {
		return dia;
	}

	/**
	 * @param dia the dia to set
	 */
	public void setDIA(int dia) {
		this.dia = dia;
	}

	/**
	 * @return the grade
	 */
	public int getGrade() {
		return grade;
	}

	/**
	 * @param grade the grade to set
	 */
	public void setGrade(int grade) {
		this.grade = grade;
	}

	/**
	 * @return the bpErr
	 */
	public int getBPErr() {
		return bpErr;
	}

	/**
	 * @param bpErr the bpErr to set
	 */
	public void setBPErr(int bpErr) {
		this.bpErr = bpErr;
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
