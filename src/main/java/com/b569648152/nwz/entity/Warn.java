/*
 * Holds one alert as plain fields: the member's id with a name, phone and birthday, a doctor id, a
 * record id, text for remark, time, result, type, input time, send state and standard value, and
 * an int optype. Nearly every value is a String, issend included, so a send state or a time
 * compares as text unless the caller parses it. Setters store what they are given with no checks;
 * unset Strings read null and unset ints 0.
 */
package com.b569648152.nwz.entity;

/**
 * An alert about a member's reading.
 */
public class Warn {

    private int id;
    private int userId;
    /**
     * username, phone and birthday are kept in the alert itself, not looked up through userId, so
     * they can differ from the member's current record.
     */
    private String username;
    private int doctorId;
    private int recordId;
    private String remark;
    private String datetime;
    private String result;
    private String type;
    private String inputtime;
    /**
     * issend is a String, not a boolean, so any text can be stored.
     */
    private String issend;
    private String standvalue;
    private String phone;
    private String birthday;
    private int optype;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInputtime() {
        return inputtime;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public String getIssend() {
        return issend;
    }

    public void setIssend(String issend) {
        this.issend = issend;
    }

    public String getStandvalue() {
        return standvalue;
    }

    public void setStandvalue(String standvalue) {
        this.standvalue = standvalue;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getOptype() {
        return optype;
    }

    public void setOptype(int optype) {
        this.optype = optype;
    }
}
