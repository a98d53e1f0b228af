package com.b569648152.nwz.pc304;

import com.fennolor.base.BaseDate;

import java.io.Serializable;

/**
 * Serializable snapshot of one realtime ECG sample with lead state and heart rate.
 */
public class EcgRealtimeData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored by reference; a later change to the ECGData object shows here too.
     */
    private BaseDate.ECGData ecgData;
    private boolean leadOn;
    private int hr;

    /**
     * Ecg数据
     * @return Ecg数据
     */
    public BaseDate.ECGData getEcgData() {
        return ecgData;
    }

    /**
     * Ecg数据
     * @param ecgData Ecg数据
     */
    public void setEcgData(BaseDate.ECGData ecgData) {
        this.ecgData = ecgData;
    }

    /**
     * 心率值
     * @return 心率值
     */
    public int getHR() {
        return hr;
    }

    /**
     * 设置心率值
     * @param hr 心率值
     */
    public void setHR(int hr) {
        this.hr = hr;
    }

    /**
     * 获取导联信息
     * @return 导联信息
     */
    public boolean isLeadOn() {
        return leadOn;
    }

    /**
     * 设置导联信息
     * @param leadOn 导联信息
     */
    public void setLeadOn(boolean leadOn) {
        this.leadOn = leadOn;
    }
}
