/*
 * Pairs a Count with a DoctorDicssListBean result; both start null and change only through the
 * plain setters.
 */
package com.uh.hospital.reservation.bean;

public class DoctorDicssListResultBean {

	private Count count;
	private DoctorDicssListBean result;
	public Count getCount() {
		return count;
	}
	public void setCount(Count count) {
		this.count = count;
	}
	public DoctorDicssListBean getResult() {
		return result;
	}
	public void setResult(DoctorDicssListBean result) {
		this.result = result;
	}

}
