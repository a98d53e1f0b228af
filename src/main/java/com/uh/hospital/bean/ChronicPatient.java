/*
 * Parcelable record for one patient, holding personal details, address parts, a follow-up count, a
 * sign status and several codes. The parcel constructor and writeToParcel move 30 fields in one
 * shared order, and CREATOR lets the platform rebuild an instance from a parcel. Several getters
 * build display text from other fields rather than returning what is stored.
 */
package com.uh.hospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 慢病病人信息
 */
public class ChronicPatient implements Parcelable {

    /**
     * Leaves every String null, sfnum 0 and flag false until the setters run.
     */
    public ChronicPatient() {
    }

    /**
     * Reads must follow writeToParcel exactly in order and type: sfnum is the 14th value and is
     * read with readInt, and flag comes last and is read as a byte. Adding, dropping or moving a
     * field on only one side shifts every later value into the wrong field.
     */
    protected ChronicPatient(Parcel in) {
        this.id = in.readString();
        this.jmxm = in.readString();
        this.xbmc = in.readString();
        this.age = in.readString();
        this.jzd_she = in.readString();
        this.jzd_shi = in.readString();
        this.jzd_xia = in.readString();
        this.jzd_xng = in.readString();
        this.jzd_jw = in.readString();
        this.jzd_cun = in.readString();
        this.jzd_nong = in.readString();
        this.jzd_lh = in.readString();
        this.jzd_mph = in.readString();
        this.sfnum = in.readInt();
        this.b_name = in.readString();
        this.b_sex = in.readString();
        this.b_age = in.readString();
        this.b_address = in.readString();
        this.b_lastDate = in.readString();
        this.jzdz = in.readString();
        this.sfzhm = in.readString();
        this.dagljgdm = in.readString();
        this.dagljgudm = in.readString();
        this.sjhm = in.readString();
        this.signFlag = in.readString();
        this.userid = in.readString();
        this.qyysxm = in.readString();
        this.qytdmc = in.readString();
        this.xgbz = in.readString();
        // writeToParcel sends 1 for true and 0 for false, so the nonzero test turns the byte back
        // into the original boolean.
        this.flag = in.readByte() != 0;
    }

    /**
     * The platform calls createFromParcel to rebuild a patient passed through an Intent or Bundle,
     * and calls newArray to size arrays of them.
     */
    public static final Creator<ChronicPatient> CREATOR = new Creator<ChronicPatient>() {
        @Override
        public ChronicPatient createFromParcel(Parcel in) {
            return new ChronicPatient(in);
        }

        @Override
        public ChronicPatient[] newArray(int size) {
            return new ChronicPatient[size];
        }
    };

    /**
     * The sign status is held as a String, not a boolean, and this class does not limit which
     * values it takes.
     */
    public String getSignFlag() {
        return signFlag;
    }

    public void setSignFlag(String signFlag) {
        this.signFlag = signFlag;
    }

    private String id;
    private String jmxm;//	名字
    private String xbmc;//	性别
    private String age;//	年龄
    private String jzd_she;//	省
    private String jzd_shi;//	市
    private String jzd_xia;//	县
    private String jzd_xng;//	乡
    private String jzd_jw;//	居委
    private String jzd_cun;//	村
    private String jzd_nong;//	弄
    private String jzd_lh;//	路\号
    private String jzd_mph;//	门牌号

    private String signFlag;//签约状态
    /**
     * Stored and parcelled as an int, and 0 when never set.
     */
    private int sfnum;//已随访次数
    /**
     * The b_ fields have no setters; in this class they are assigned only in the parcel
     * constructor, which copies what writeToParcel sent.
     */
    private String b_name;
    private String b_sex;
    private String b_age;
    private String b_address;
    private String b_lastDate;
    private String jzdz;
    private String sfzhm;
    private String dagljgdm;  //档案管理机构代码
    private String dagljgudm;//	管辖该患者的医疗机构代码
    private String sjhm;
    private String userid;
    private String qyysxm;
    private String qytdmc;
    private String xgbz;
    /**
     * Travels through the parcel as a single byte.
     */
    private boolean flag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJmxm() {
        return jmxm;
    }

    public void setJmxm(String jmxm) {
        this.jmxm = jmxm;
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

    public String getJzd_she() {
        return jzd_she;
    }

    public void setJzd_she(String jzd_she) {
        this.jzd_she = jzd_she;
    }

    public String getJzd_shi() {
        return jzd_shi;
    }

    public void setJzd_shi(String jzd_shi) {
        this.jzd_shi = jzd_shi;
    }

    public String getJzd_xia() {
        return jzd_xia;
    }

    public void setJzd_xia(String jzd_xia) {
        this.jzd_xia = jzd_xia;
    }

    public String getJzd_xng() {
        return jzd_xng;
    }

    public void setJzd_xng(String jzd_xng) {
        this.jzd_xng = jzd_xng;
    }

    public String getJzd_jw() {
        return jzd_jw;
    }

    public void setJzd_jw(String jzd_jw) {
        this.jzd_jw = jzd_jw;
    }

    public String getJzd_cun() {
        return jzd_cun;
    }

    public void setJzd_cun(String jzd_cun) {
        this.jzd_cun = jzd_cun;
    }

    public String getJzd_nong() {
        return jzd_nong;
    }

    public void setJzd_nong(String jzd_nong) {
        this.jzd_nong = jzd_nong;
    }

    public String getJzd_lh() {
        return jzd_lh;
    }

    public void setJzd_lh(String jzd_lh) {
        this.jzd_lh = jzd_lh;
    }

    public String getJzd_mph() {
        return jzd_mph;
    }

    public void setJzd_mph(String jzd_mph) {
        this.jzd_mph = jzd_mph;
    }

    public int getSfnum() {
        return sfnum;
    }

    public void setSfnum(int sfnum) {
        this.sfnum = sfnum;
    }

    public String getJzdz() {
        return jzdz;
    }

    public void setJzdz(String jzdz) {
        this.jzdz = jzdz;
    }

    public String getSfzhm() {
        return sfzhm;
    }

    public void setSfzhm(String sfzhm) {
        this.sfzhm = sfzhm;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getDagljgdm() {
        return dagljgdm;
    }

    public void setDagljgdm(String dagljgdm) {
        this.dagljgdm = dagljgdm;
    }

    public String getDagljgudm() {
        return dagljgudm;
    }

    public void setDagljgudm(String dagljgudm) {
        this.dagljgudm = dagljgudm;
    }

    public String getSjhm() {
        return sjhm;
    }

    public void setSjhm(String sjhm) {
        this.sjhm = sjhm;
    }

    /**
     * Builds the label from jmxm rather than returning b_name; if jmxm is null, the text null
     * follows the prefix, because Java string concatenation turns null into "null".
     */
    public String getB_name() {
        return "姓名: " + jmxm;
    }

    /**
     * Built from xbmc in the same way; b_sex itself is not read.
     */
    public String getB_sex() {
        return "性别: " + xbmc;
    }

    /**
     * For an age of "65" this returns "年龄: 65岁"; the value is inserted as it is, with no check
     * that it is a number.
     */
    public String getB_age() {
        return "年龄: " + age + "岁";
    }

    /**
     * Joins the three region parts and jzdz with no separator: parts "A", "B", "C" and jzdz "D"
     * give "ABCD", and any null part appears as the text null. jzd_xng, jzd_jw and the finer
     * address parts are left out.
     */
    public String getB_address() {
        return jzd_she + jzd_shi + jzd_xia + jzdz;
    }

    /**
     * Returns the same joined text as getB_address.
     */
    public String getB_address_() {
        return jzd_she + jzd_shi + jzd_xia + jzdz;
    }

    /**
     * The only b_ getter that returns its own stored field, which holds a value only after the
     * object is rebuilt from a parcel.
     */
    public String getB_lastDate() {
        return b_lastDate;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getQyysxm() {
        return qyysxm;
    }

    public void setQyysxm(String qyysxm) {
        this.qyysxm = qyysxm;
    }

    public String getQytdmc() {
        return qytdmc;
    }

    public void setQytdmc(String qytdmc) {
        this.qytdmc = qytdmc;
    }

    public String getXgbz() {
        return xgbz;
    }

    public void setXgbz(String xgbz) {
        this.xgbz = xgbz;
    }

    /**
     * Writes the fields in the order the parcel constructor reads them, with flag sent as 1 or 0
     * in one byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.jmxm);
        dest.writeString(this.xbmc);
        dest.writeString(this.age);
        dest.writeString(this.jzd_she);
        dest.writeString(this.jzd_shi);
        dest.writeString(this.jzd_xia);
        dest.writeString(this.jzd_xng);
        dest.writeString(this.jzd_jw);
        dest.writeString(this.jzd_cun);
        dest.writeString(this.jzd_nong);
        dest.writeString(this.jzd_lh);
        dest.writeString(this.jzd_mph);
        dest.writeInt(this.sfnum);
        dest.writeString(this.b_name);
        dest.writeString(this.b_sex);
        dest.writeString(this.b_age);
        dest.writeString(this.b_address);
        dest.writeString(this.b_lastDate);
        dest.writeString(this.jzdz);
        dest.writeString(this.sfzhm);
        dest.writeString(this.dagljgdm);
        dest.writeString(this.dagljgudm);
        dest.writeString(this.sjhm);
        dest.writeString(this.signFlag);
        dest.writeString(this.userid);
        dest.writeString(this.qyysxm);
        dest.writeString(this.qytdmc);
        dest.writeString(this.xgbz);
        dest.writeByte(this.flag ? (byte) 1 : (byte) 0);
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * getStr1 and getStr2 return fixed labels and read no field, so they give the same text for
     * every patient.
     */
    public String getStr1() {
        return "未认证";
    }

    public String getStr2() {
        return "已认证";
    }
}
