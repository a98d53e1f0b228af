/*
 * Holds one weight reading as plain ints and text: member and device ids, height, weight and bmi,
 * a result code with its description, a time string and bookkeeping ints. Setters store values as
 * given, with no checks.
 */
package com.b569648152.nwz.entity;

/**
 * A weight reading; weight and BMI in tenths.
 */
public class Scale {

    private int id;
    private int userId;
    private int deviceId;
    private int height;
    /**
     * At tenths, a stored weight of 655 stands for 65.5; int math on it keeps that scale and drops
     * any finer fraction.
     */
    private int weight;
    /**
     * bmi is stored, not computed, so it can disagree with height and weight when they are set
     * separately.
     */
    private int bmi;
    /**
     * resultDesc sits beside result without being derived from it; both must be set.
     */
    private int result;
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

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getBmi() {
        return bmi;
    }

    public void setBmi(int bmi) {
        this.bmi = bmi;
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
