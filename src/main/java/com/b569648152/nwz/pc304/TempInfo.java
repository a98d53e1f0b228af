package com.b569648152.nwz.pc304;

import java.io.Serializable;

/**
 * Serializable temperature reading with start mode, probe state and two status codes.
 */
public class TempInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * 手动启动标志
	 */
	private boolean manualStart;
	/**
	 * 探头是否脱落 true 脱落 false 未脱落
	 */
	private boolean probeOff;
	/**
	 * 体温值
	 */
	private int tmp;
	/**
	 * 体温状态 
	 */
	private int tmpStatus;
	/**
	 * 测量结果
	 */
	private int resultStatus;
	
	
	/**
	 * @return the manualStart
	 */
	public boolean isManualStart() {
		return manualStart;
	}

	/**
	 * @param manualStart the manualStart to set
	 */
	public void setManualStart(boolean manualStart) {
		this.manualStart = manualStart;
	}

	/**
	 * @return the probeOff
	 */
	public boolean isProbeOff() {
		return probeOff;
	}

	/**
	 * @param probeOff the probeOff to set
	 */
	public void setProbeOff(boolean probeOff) {
		this.probeOff = probeOff;
	}

	/**
	 * @return the tmp
	 */
	public int getTmp() {
		return tmp;
	}

	/**
	 * @param tmp the tmp to set
	 */
	public void setTmp(int tmp) {
		this.tmp = tmp;
	}

	/**
	 * @return the tmpStatus
	 */
	public int getTmpStatus() {
		return tmpStatus;
	}

	/**
	 * @param tmpStatus the tmpStatus to set
	 */
	public void setTmpStatus(int tmpStatus) {
		this.tmpStatus = tmpStatus;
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
