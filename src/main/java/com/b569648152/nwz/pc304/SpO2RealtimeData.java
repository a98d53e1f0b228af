package com.b569648152.nwz.pc304;

import com.fennolor.base.BaseDate;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for a list of SpO2 waveform points.
 */
public class SpO2RealtimeData implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The list is kept by reference, not copied, and may be null.
	 */
	private List<BaseDate.Wave> waves;

	/**
	 * @return the waves
	 */
	public List<BaseDate.Wave> getWaves() {
		return waves;
	}

	/**
	 * @param waves the waves to set
	 */
	public void setWaves(List<BaseDate.Wave> waves) {
		this.waves = waves;
	}
}
