/*
 * Holds one ECG measurement: its user and device ids, start and end times, heart rate, result code
 * with its text, and its list of wave points. Each EcgWave has its own ecgId field, set separately
 * from this list.
 */
package com.b569648152.nwz.entity;

import java.util.List;

/**
 * An ECG measurement with its wave points.
 */
public class Ecg {

    private int id;
    private int userId;
    private int deviceId;
    private String beginTime;
    private String endTime;
    private int result;
    private String resultDesc;
    /**
     * Heart rate is stored as a plain int beside the result; nothing here works it out from the
     * waves.
     */
    private int hr;
    private int sync;
    private int recordId;
    /**
     * Unlike BandActivity's datas, this starts as null, so callers need to check for null before
     * reading the waves of a record whose list was never set.
     */
    private List<EcgWave> waves;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public List<EcgWave> getWaves() {
        return waves;
    }

    public void setWaves(List<EcgWave> waves) {
        this.waves = waves;
    }
}
