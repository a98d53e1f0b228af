/*
 * Holds one measured member's profile as plain mutable fields: identity and contact text, int
 * links to other records, body measures and goals, saved device addresses, service counters and a
 * few int flags. Every setter stores its argument as given, with no range, format or null check,
 * and every getter returns the field as stored. Unset int fields read as 0 and unset String fields
 * as null, so a caller cannot tell an unset number from a real zero. Dates such as birthday are
 * kept as text and never parsed here. The blood-pressure screen loads one through
 * JkzmDBHelper.getUserById, changes bpmAddress and writes it back with JkzmDBHelper.setUser.
 */
package com.b569648152.nwz.entity;

/**
 * A family member whose readings are measured, with the devices bound to him.
 */
public class JkzmUser {

    private int id;
    private String name;
    private String phone;
    private String sex;
    private String birthday;
    private String cardNo;
    private String headIcon;
    /**
     * userId, doctorId, areaId and groupId hold keys of other records as plain ints; nothing here
     * checks that such a record exists, and 0 is both the default and a storable value.
     */
    private int userId;
    private int doctorId;
    private int areaId;
    private int groupId;
    /**
     * groupName is stored beside groupId without being derived from it, so the two can disagree if
     * only one is set.
     */
    private String groupName;
    private int memNum;
    /**
     * height, weight and stepsGoal are whole numbers; their units are set by whoever fills them,
     * and this class does no conversion.
     */
    private int height;
    private int weight;
    private int stepsGoal;
    /**
     * One address string per device field. The blood-pressure screen hands bpmAddress to its
     * BleTool when it opens, overwrites it with the connected meter's address after service
     * discovery, then saves the member; it leaves the other address fields untouched.
     */
    private String bandAddress;
    private String scaleAddress;
    private String bpmAddress;
    private String bgmAddress;
    private String fetalAddress;
    /**
     * expectDate and expireDate are plain text, so any date comparison has to parse them outside
     * this class.
     */
    private String expectDate;
    private String healthLevel;
    /**
     * remainTimes and remainDays are counters with no lower bound here; the setters accept
     * negative values.
     */
    private int remainTimes;
    private int remainDays;
    private String expireDate;
    private String deviceState;
    private String deviceSn;
    /**
     * needSms, needMsg and sync are ints, not booleans, so any value can be stored, not only 0 and
     * 1.
     */
    private int needSms;
    private int needMsg;
    private int sync;
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getMemNum() {
        return memNum;
    }

    public void setMemNum(int memNum) {
        this.memNum = memNum;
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

    public int getStepsGoal() {
        return stepsGoal;
    }

    public void setStepsGoal(int stepsGoal) {
        this.stepsGoal = stepsGoal;
    }

    public String getBandAddress() {
        return bandAddress;
    }

    public void setBandAddress(String bandAddress) {
        this.bandAddress = bandAddress;
    }

    public String getScaleAddress() {
        return scaleAddress;
    }

    public void setScaleAddress(String scaleAddress) {
        this.scaleAddress = scaleAddress;
    }

    public String getBpmAddress() {
        return bpmAddress;
    }

    public void setBpmAddress(String bpmAddress) {
        this.bpmAddress = bpmAddress;
    }

    public String getBgmAddress() {
        return bgmAddress;
    }

    public void setBgmAddress(String bgmAddress) {
        this.bgmAddress = bgmAddress;
    }

    public String getFetalAddress() {
        return fetalAddress;
    }

    public void setFetalAddress(String fetalAddress) {
        this.fetalAddress = fetalAddress;
    }

    public String getExpectDate() {
        return expectDate;
    }

    public void setExpectDate(String expectDate) {
        this.expectDate = expectDate;
    }

    public String getHealthLevel() {
        return healthLevel;
    }

    public void setHealthLevel(String healthLevel) {
        this.healthLevel = healthLevel;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
    }

    public int getRemainDays() {
        return remainDays;
    }

    public void setRemainDays(int remainDays) {
        this.remainDays = remainDays;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public int getNeedSms() {
        return needSms;
    }

    public void setNeedSms(int needSms) {
        this.needSms = needSms;
    }

    public int getNeedMsg() {
        return needMsg;
    }

    public void setNeedMsg(int needMsg) {
        this.needMsg = needMsg;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
