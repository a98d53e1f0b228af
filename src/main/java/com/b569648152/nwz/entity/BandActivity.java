/*
 * Holds one band activity stretch with its step, distance and calorie counts, its start and end
 * times and its per-minute data. BandWakeInfo totals these by type (11 walking, 12 running).
 * BandSleepInfo reads type and duration as minutes, counting types from 20 up as sleep (21 light,
 * 22 deep).
 */
package com.b569648152.nwz.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A stretch of one band activity (walking, running, sleep ...) and its minutes.
 */
public class BandActivity {

    private int id;
    private int userId;
    private int deviceId;
    private int battery;
    private int goal;
    private int steps;
    private int calories;
    private int distance;
    /**
     * Read as minutes: BandSleepInfo adds it to its sleep totals and ends a night after 60 or more
     * minutes awake.
     */
    private int duration;
    /**
     * BandSleepInfo treats values from 20 up as sleep and lower values as awake; BandWakeInfo
     * totals only 11 (walking) and 12 (running).
     */
    private int type;
    private String desc;
    private String beginTime;
    private String endTime;
    private int sync;
    private int recordId;
    /**
     * Starts as an empty list, so a new record returns a list callers can add to. getDatas hands
     * back this same list, and setDatas replaces it outright.
     */
    private List<BandActivityData> datas = new ArrayList<BandActivityData>();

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

    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public List<BandActivityData> getDatas() {
        return datas;
    }

    public void setDatas(List<BandActivityData> datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        // Shows only type, times, steps and duration; ids, calories, distance and the per-minute
        // data are left out.
        return "type=" + type + ",begin=" + beginTime + ",end=" + endTime + ",steps=" + steps + ",duration=" + duration;
    }
}
