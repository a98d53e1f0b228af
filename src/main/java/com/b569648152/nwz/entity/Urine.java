/*
 * Holds one urine test: member and device ids, eleven test items each stored as a separate int
 * grade, a time string and bookkeeping ints. Setters store each grade as given, with no range
 * check, and unset grades read 0, so an item that was never set cannot be told from one graded 0.
 */
package com.b569648152.nwz.entity;

/**
 * An urine test: the grade of each item.
 */
public class Urine {

    private int id;
    private int userId;
    private int deviceId;
    /**
     * Each item has its own field, with no array or map behind them, so code that copies or
     * compares a test must name all eleven, from leu to vc.
     */
    private int leu;
    private int nit;
    private int ubg;
    private int pro;
    private int ph;
    private int bld;
    private int sg;
    private int ket;
    private int bil;
    private int glu;
    private int vc;
    /**
     * time is text; ordering tests by it depends on the format the writer used.
     */
    private String time;
    private int sync;
    /**
     * recordId and sync are plain ints that this class never changes on its own.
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

    public int getLeu() {
        return leu;
    }

    public void setLeu(int leu) {
        this.leu = leu;
    }

    public int getNit() {
        return nit;
    }

    public void setNit(int nit) {
        this.nit = nit;
    }

    public int getUbg() {
        return ubg;
    }

    public void setUbg(int ubg) {
        this.ubg = ubg;
    }

    public int getPro() {
        return pro;
    }

    public void setPro(int pro) {
        this.pro = pro;
    }

    public int getPh() {
        return ph;
    }

    public void setPh(int ph) {
        this.ph = ph;
    }

    public int getBld() {
        return bld;
    }

    public void setBld(int bld) {
        this.bld = bld;
    }

    public int getSg() {
        return sg;
    }

    public void setSg(int sg) {
        this.sg = sg;
    }

    public int getKet() {
        return ket;
    }

    public void setKet(int ket) {
        this.ket = ket;
    }

    public int getBil() {
        return bil;
    }

    public void setBil(int bil) {
        this.bil = bil;
    }

    public int getGlu() {
        return glu;
    }

    public void setGlu(int glu) {
        this.glu = glu;
    }

    public int getVc() {
        return vc;
    }

    public void setVc(int vc) {
        this.vc = vc;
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
