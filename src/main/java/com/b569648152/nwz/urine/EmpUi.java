/*
 * Plain holder for one record read from the EMP-UI urine analyzer, filled field by field through
 * its setters and read back through its getters. Nothing here checks, converts or derives a value.
 * Every int reads 0 and flags reads null until it is set.
 */
package com.b569648152.nwz.urine;

/**
 * One record of the EMP-UI urine analyzer: serial number, flags, date and time (two-digit year,
 * month from 1), the grade of each item and the print flag.
 */
public class EmpUi {

    private int sn;
    /**
     * setFlags keeps the caller's array itself, and getFlags hands back that same array, so a
     * change made through either side shows in the other.
     */
    private int[] flags;
    /**
     * These are kept exactly as set and never turned into a Date here. Utils.toDate0 takes a month
     * counting from 0 and a full year, so a caller passing these must subtract 1 from month and
     * add the century.
     */
    private int year, month, day, hour, minute;
    /**
     * Each item's grade is stored with no range check, so an item never set reads the same as a
     * grade of 0.
     */
    private int leu, nit, ubg, pro, ph, bld, sg, ket, bil, glu, vc;
    /**
     * The print flag is stored as given; nothing in this class reads or interprets it.
     */
    private int printFlag;

    public int getSn() { return sn; }
    public void setSn(int sn) { this.sn = sn; }
    public int[] getFlags() { return flags; }
    public void setFlags(int[] flags) { this.flags = flags; }
    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getHour() { return hour; }
    public void setHour(int hour) { this.hour = hour; }
    public int getMinute() { return minute; }
    public void setMinute(int minute) { this.minute = minute; }
    public int getLeu() { return leu; }
    public void setLeu(int leu) { this.leu = leu; }
    public int getNit() { return nit; }
    public void setNit(int nit) { this.nit = nit; }
    public int getUbg() { return ubg; }
    public void setUbg(int ubg) { this.ubg = ubg; }
    public int getPro() { return pro; }
    public void setPro(int pro) { this.pro = pro; }
    public int getPh() { return ph; }
    public void setPh(int ph) { this.ph = ph; }
    public int getBld() { return bld; }
    public void setBld(int bld) { this.bld = bld; }
    public int getSg() { return sg; }
    public void setSg(int sg) { this.sg = sg; }
    public int getKet() { return ket; }
    public void setKet(int ket) { this.ket = ket; }
    public int getBil() { return bil; }
    public void setBil(int bil) { this.bil = bil; }
    public int getGlu() { return glu; }
    public void setGlu(int glu) { this.glu = glu; }
    public int getVc() { return vc; }
    public void setVc(int vc) { this.vc = vc; }
    public int getPrintFlag() { return printFlag; }
    public void setPrintFlag(int printFlag) { this.printFlag = printFlag; }
}
