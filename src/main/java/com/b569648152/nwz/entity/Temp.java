/*
 * Holds one temperature reading as plain fields: member and device ids, the temperature, a result
 * code with its description, a time string and bookkeeping ints. Setters store values as given,
 * with no checks.
 */
package com.b569648152.nwz.entity;

/**
 * A body temperature reading, in tenths of a degree.
 */
public class Temp {

    private int id;
    private int userId;
    private int deviceId;
    /**
     * At tenths, a stored 368 stands for 36.8; dividing by 10 in int math drops the fraction, so
     * divide as a double to show it.
     */
    private int temp;
    private int result;
    /**
     * resultDesc is not derived from result; both must be set.
     */
    private String resultDesc;
    private String time;
    private int sync;
    private int recordId;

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

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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
}
