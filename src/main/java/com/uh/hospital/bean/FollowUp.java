/*
 * Holds one follow-up record: patient name, sex, age, follow-up name, date and a routing code. All
 * getters return stored values directly except the date, which is reformatted on every read.
 */
package com.uh.hospital.bean;

import com.uh.hospital.util.TimeUtil;

public class FollowUp {

    private String id;
    private String sfjlid;
    /**
     * 姓名
     */
    private String sfhzmc;
    /**
     * 随访名称
     */
    private String sfmc;
    /**
     * 性别
     */
    private String xbmc;
    /**
     * 随访时间
     */
    private String sfrq;
    /**
     * 跳转渠道
     */
    private String sfbm;
    /**
     * 年龄
     */
    private String age;

    public String getSfhzmc() {
        return sfhzmc;
    }

    public void setSfhzmc(String sfhzmc) {
        this.sfhzmc = sfhzmc;
    }

    public String getSfbm() {
        return sfbm;
    }

    public void setSfbm(String sfbm) {
        this.sfbm = sfbm;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSfjlid() {
        return sfjlid;
    }

    public void setSfjlid(String sfjlid) {
        this.sfjlid = sfjlid;
    }

    public String getXbmc() {
        return xbmc;
    }

    public void setXbmc(String xbmc) {
        this.xbmc = xbmc;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Returns TimeUtil.fomeTime applied to the stored sfrq, not the raw value, so copying with
     * setSfrq(getSfrq()) stores the converted text rather than the original.
     */
    public String getSfrq() {
        return TimeUtil.fomeTime(sfrq);
    }

    public void setSfrq(String sfrq) {
        this.sfrq = sfrq;
    }

    public String getSfmc() {
        return sfmc;
    }

    public void setSfmc(String sfmc) {
        this.sfmc = sfmc;
    }
}
