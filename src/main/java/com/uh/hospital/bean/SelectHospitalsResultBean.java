/*
 * Holds one hospital entry with a getter and a setter for each field and no declared constructor,
 * so strings start null, ints 0 and the boolean false. Getters are grouped ahead of setters. The
 * boolean isVilable uses the is-prefixed accessor pair isVilable and setVilable.
 */
package com.uh.hospital.bean;

/**
 * 选择医院界面解析数据
 */
public class SelectHospitalsResultBean {

    private String information;
    /**
     * accessflag and hosptype are raw ints, and the class does not link hosptype to hosptypename
     * or to any other field.
     */
    private int accessflag;
    private String important;
    private String hosptypename;
    private int hosptype;
    private String hospitalname;
    private String abbreviation;
    private int id;
    private String logourl;
    private String address;
    private String grade;
    private String telephoneno;
    private String pictureurl;
    /**
     * Defaults to false, and nothing in this class derives it from the other fields.
     */
    private boolean isVilable;



    public String getInformation() {
        return information;
    }

    public int getAccessflag() {
        return accessflag;
    }

    public String getImportant() {
        return important;
    }

    public String getHosptypename() {
        return hosptypename;
    }

    public int getHosptype() {
        return hosptype;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public int getId() {
        return id;
    }

    public String getLogourl() {
        return logourl;
    }

    public String getAddress() {
        return address;
    }

    public String getGrade() {
        return grade;
    }

    public String getTelephoneno() {
        return telephoneno;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setAccessflag(int accessflag) {
        this.accessflag = accessflag;
    }

    public void setImportant(String important) {
        this.important = important;
    }

    public void setHosptypename(String hosptypename) {
        this.hosptypename = hosptypename;
    }

    public void setHosptype(int hosptype) {
        this.hosptype = hosptype;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setTelephoneno(String telephoneno) {
        this.telephoneno = telephoneno;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    /**
     * Under JavaBeans naming, this getter and setVilable describe a property called vilable, not
     * isVilable, which matters to any tool that binds by property name.
     */
    public boolean isVilable() {
        return isVilable;
    }

    public void setVilable(boolean vilable) {
        isVilable = vilable;
    }
}
