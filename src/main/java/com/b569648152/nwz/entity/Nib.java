/*
 * Holds one blood-pressure measurement: member and device ids, begin and end times as text, the
 * meter's numbers with their text descriptions, bookkeeping ints and a list of NibWave points. The
 * blood-pressure screen fills one from each reading frame, sets both times to the same moment, and
 * stores it with JkzmDBHelper.setNib before uploading it by id. Setters keep what they are given;
 * the waves list is held by reference, so changing that list after setWaves changes this record.
 */
package com.b569648152.nwz.entity;

import java.util.List;

/**
 * A blood pressure measurement with its pressure points.
 */
public class Nib {

    private int id;
    private int userId;
    private int deviceId;
    private String beginTime;
    private String endTime;
    /**
     * The blood-pressure screen stores the meter's irregular-beat bit here, 0 or 1, and puts the
     * matching text in hrDesc.
     */
    private int hr;
    private String hrDesc;
    private int pulse;
    private int map;
    private int sys;
    private int dia;
    /**
     * grade is the number from AnalyseData.getGrade; gradeDesc holds the label the screen looked
     * up for it, or an empty string when there is no label.
     */
    private int grade;
    private String gradeDesc;
    private String drugDesc;
    private int sync;
    private int recordId;
    /**
     * waves stays null unless setWaves is called; the blood-pressure screen never sets it, so
     * readers must allow null.
     */
    private List<NibWave> waves;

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

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public String getHrDesc() {
        return hrDesc;
    }

    public void setHrDesc(String hrDesc) {
        this.hrDesc = hrDesc;
    }

    public int getPulse() {
        return pulse;
    }

    public void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public int getMap() {
        return map;
    }

    public void setMap(int map) {
        this.map = map;
    }

    public int getSys() {
        return sys;
    }

    public void setSys(int sys) {
        this.sys = sys;
    }

    public int getDia() {
        return dia;
    }

    public void setDia(int dia) {
        this.dia = dia;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getGradeDesc() {
        return gradeDesc;
    }

    public void setGradeDesc(String gradeDesc) {
        this.gradeDesc = gradeDesc;
    }

    public String getDrugDesc() {
        return drugDesc;
    }

    public void setDrugDesc(String drugDesc) {
        this.drugDesc = drugDesc;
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

    public List<NibWave> getWaves() {
        return waves;
    }

    public void setWaves(List<NibWave> waves) {
        this.waves = waves;
    }
}
