/*
 * Holds one fetal monitoring session: averages for fetal heart rate and toco with their full
 * series as strings, and a movement count with its string. It also holds duration, audio, start
 * and end times, and a doctor's advice with its time, doctor and hospital. Each field is read and
 * written through its own accessor, and nothing here links a series to its average.
 */
package com.b569648152.nwz.entity;

/**
 * A fetal heart monitoring record.
 */
public class Fetal {

    private int id;
    private int userId;
    private int deviceId;
    private int battery;
    /**
     * The average is held apart from the fhr series, and setting one never updates the other. A
     * caller that changes the series has to set the average too.
     */
    private int fhrAvg;
    /**
     * The series is an opaque string; this class neither parses nor checks it.
     */
    private String fhr;
    /**
     * Paired the same way as fhrAvg: a separate int beside the toco series.
     */
    private int tocoAvg;
    private String toco;
    /**
     * A count kept beside fm; the class counts nothing in the fm string itself.
     */
    private int fmCnt;
    private String fm;
    private int duration;
    private String audio;
    private String desc;
    private String beginTime;
    private String endTime;
    /**
     * The advice and its time, doctor and hospital are four separate strings, null until set, so a
     * record can hold advice with no time or author.
     */
    private String advice;
    private String adviceTime;
    private String doctor;
    private String hospital;
    private int sync;
    /**
     * Ints left unset default to 0, the same as a set zero, so a reader cannot tell the two apart.
     */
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

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getFhrAvg() {
        return fhrAvg;
    }

    public void setFhrAvg(int fhrAvg) {
        this.fhrAvg = fhrAvg;
    }

    public String getFhr() {
        return fhr;
    }

    public void setFhr(String fhr) {
        this.fhr = fhr;
    }

    public int getTocoAvg() {
        return tocoAvg;
    }

    public void setTocoAvg(int tocoAvg) {
        this.tocoAvg = tocoAvg;
    }

    public String getToco() {
        return toco;
    }

    public void setToco(String toco) {
        this.toco = toco;
    }

    public int getFmCnt() {
        return fmCnt;
    }

    public void setFmCnt(int fmCnt) {
        this.fmCnt = fmCnt;
    }

    public String getFm() {
        return fm;
    }

    public void setFm(String fm) {
        this.fm = fm;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getAdviceTime() {
        return adviceTime;
    }

    public void setAdviceTime(String adviceTime) {
        this.adviceTime = adviceTime;
    }

    public String getDoctor() {
        return doctor;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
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
