/*
 * Receives every event the parsing and receiving code produces: ECG, blood pressure, SpO2,
 * temperature and glucose readings, module versions and status, device ID, power-off and
 * connection loss. AnalyseData calls all but one method from its parsing thread. Receive calls
 * OnConnectLose from its reader thread. Implementations therefore run off the thread that created
 * them.
 */
package com.fennolor.pc300;

import com.fennolor.base.BaseDate;

import java.util.List;

public interface ISpotCheckCallBack {
	/**
	 * 心电测量结果
	 */
	void OnGetECGResult(int value, int heartbeat);

	/**
	 * 获取心电波形
	 */
	void OnGetECGRealTime(BaseDate.ECGData data, int heartRate, boolean isLead);

	/**
	 * 心电测量开始或停止
	 */
	void OnGetECGAction(boolean isStartOrStop);
	
	/**
	 * Called by Receive when a read throws. The receive thread then ends.
	 */
	void  OnConnectLose();

	/**
	 * The ID bytes are decoded with the platform default charset before this call.
	 */
	void OnGetDeviceID(String deviceID);

	/**
	 * 设备版本
	 */
	void OnGetDeviceVer(int hardwareMain, int hardwareSub, int firewareMain, int firewareSub, int infoLow,
			int infoHigh);

	/**
	 * 心电模块版本
	 */
	void OnGetECGVer(int hardwareMain, int hardwareSub, int firewareMain, int firewareSub);

	/**
	 * 无创血压实时压力值
	 */
	void OnGetNIBPRealTime(boolean isBeat, int value);

	/**
	 * 无创血压测量开始或停止
	 */
	void OnGetNIBPAction(boolean isStartOrStop);

	/**
	 * 无创血压测量结果
	 */
	void OnGetNIBPResult(boolean static_pulse, int pluse, int map, int sys, int dia, int grade, int maxUnit);

	/**
	 * 血氧波形
	 */
	void OnGetSpO2Wave(List<BaseDate.Wave> waves);

	/**
	 * 血氧参数
	 */
	void OnGetSpO2Param(int valueBO, int valueHB, int perfusionIndex, int frameStatus, int finger);

	/**
	 * 无创血压模块状态
	 */
	public void  OnGetNIBPStatus(int softWareVersion, int battery, int linkStatus, int power,int linkStatus2);

	/**
	 * 血氧模块状态
	 */
	public void  OnGetSpO2Status(int softWareVersion, int battery, int linkStatus, int power,int linkStatus2);

	/**
	 * 血糖仪模块状态
	 */
	public void  OnGetGluStatus(int softWareVersion, int battery, int linkStatus, int power,int linkStatus2);

	/**
	 * 体温仪模块状态
	 */
	public void  OnGetTmpStatus(int softWareVersion, int battery, int linkStatus, int power,int linkStatus2);

	/**
	 * 体温
	 */
	void OnGetTmp(boolean repairState, boolean testing, int tempValue, int tempMode, int isLowOrHigh);

	/**
	 * 血糖
	 */
	void OnGetGlu(int value, int isNoramlOrError);

	/**
	 * Sent for a packet with head 0xD0, and no payload is read.
	 */
	void OnGetPowerOff();
}
