package com.b569648152.nwz.pc304;

import java.io.Serializable;

/**
 * Serializable holder for hardware and software version numbers, power and battery;
 * serialVersionUID must stay fixed for stored copies to load.
 */
public class DeviceVersion implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private int hwMajor;
	private int hwMinor;
	private int swMajor;
	private int swMinor;
	/**
	 * Kept separate from battery; both hold whatever int the setter received.
	 */
	private int power;
	private int battery;


	/**
	 * 获取硬件版本号主版本
	 *
	 * @return 硬件版本号主版本
	 */
	public int getHWMajor() {
		return hwMajor;
	}

	/**
	 * 设置硬件版本号主版本
	 *
	 * @param hwMajor 硬件版本号主版本
	 */
	public void setHWMajor(int hwMajor) {
		this.hwMajor = hwMajor;
	}

	/**
	 * 获取硬件版本号副版本
	 *
	 * @return 硬件版本号副版本
	 */
	public int getHWMinor() {
		return hwMinor;
	}

	/**
	 * 设置硬件版本号副版本
	 *
	 * @param hwMinor 硬件版本号副版本
	 */
	public void setHWMinor(int hwMinor) {
		this.hwMinor = hwMinor;
	}

	/**
	 * 获取软件版本号主版本
	 *
	 * @return 软件版本号主版本
	 */
	public int getSWMajor() {
		return swMajor;
	}

	/**
	 * 设置软件版本号主版本
	 *
	 * @param swMajor 软件版本号主版本
	 */
	public void setSWMajor(int swMajor) {
		this.swMajor = swMajor;
	}

	/**
	 * 获取软件版本号副版本
	 *
	 * @return 软件版本号副版本
	 */
	public int getSWMinor() {
		return swMinor;
	}

	/**
	 * 设置软件版本号副版本
	 *
	 * @param swMinor 软件版本号副版本
	 */
	public void setSWMinor(int swMinor) {
		this.swMinor = swMinor;
	}

	/**
	 * Returned exactly as set; this class applies no range or unit.
	 */
	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	/**
	 * 获取电池比例
	 *
	 * @return 电池比例
	 */
	public int getBattery() {
		return battery;
	}

	/**
	 * 设置电池比例
	 *
	 * @param battery 电池比例
	 */
	public void setBattery(int battery) {
		this.battery = battery;
	}

}
