/*
 * Holds a code, a message and a list of doctor records. Each record is a plain set of getters and
 * setters over String fields, three int fields and one boolean flag. Only the nested record
 * implements Serializable, so one record can go through Java serialization while the outer wrapper
 * cannot. Nothing here validates or converts values: an unset String reads back as null, an int as
 * 0 and the flag as false.
 */
package com.uh.hospital.mydynamic.bean;

import java.io.Serializable;
import java.util.List;

public class ZYDBean {

    private String code;

    private String msg;

    /**
     * getData hands back this same list, not a copy, so changes made through it change the bean;
     * it is null until set.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Being static, a record can be created and passed around without any ZYDBean around it.
     */
    public static class DataEntity implements Serializable{


        private String doctorname;
        /**
         * id and doctorid are separate fields; neither is filled from the other.
         */
        private String id;
        private String doctorid;
        private String deptuid;
        private String hospitaluid;
        private String docdis;//疾病

        private String office;
        /**
         * 个人履历
         */
        private String doctorresume;
        private String holdmed;
        private String specialtitle;
        private String information;
        private String doctorrank;
        private String cityname;
        /**
         * 联系方式
         */
        private String telephoneno;
        private String deptname;

        /**
         * As an int this never reads as null, so an absent value and an explicit 0 look the same.
         */
        private int doctorgender;//性别
        private String hospitalname;
        private String workrank;
        /**
         * Like fnum below, 0 both when set to 0 and when never set.
         */
        private int stars;
        private String treatment;
        private String training;
        private String certno;
        private int fnum;
        private String pictureurl;
        /**
         * Because the getter is isCheck() and the setter is setCheck(boolean), JavaBeans-style
         * tools see a property named check, while the field itself is named isCheck.
         */
        private boolean isCheck;


        public String getTreatment() {
            return treatment;
        }

        public void setTreatment(String treatment) {
            this.treatment = treatment;
        }

        public String getDocdis() {
            return docdis;
        }

        public void setDocdis(String docdis) {
            this.docdis = docdis;
        }

        public String getOffice() {
            return office;
        }

        /**
         * Returns the stored text unchanged, null if it was never set.
         */
        public String getDoctorresume() {

            return doctorresume;
        }

        public String getHoldmed() {
            return holdmed;
        }

        public void setOffice(String office) {
            this.office = office;
        }

        public void setDoctorresume(String doctorresume) {
            this.doctorresume = doctorresume;
        }

        public void setHoldmed(String holdmed) {
            this.holdmed = holdmed;
        }

        public String getTraining() {
            return training;
        }

        public void setTraining(String training) {
            this.training = training;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public void setDoctorname(String doctorname) {
            this.doctorname = doctorname;
        }

        public String getDeptname() {
            return deptname;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public String getSpecialtitle() {
            return specialtitle;
        }

        public void setSpecialtitle(String specialtitle) {
            this.specialtitle = specialtitle;
        }

        public String getInformation() {
            return information;
        }

        public void setInformation(String information) {
            this.information = information;
        }

        public int getDoctorgender() {
            return doctorgender;
        }

        public void setDoctorgender(int doctorgender) {
            this.doctorgender = doctorgender;
        }

        public String getDoctorrank() {
            return doctorrank;
        }

        public void setDoctorrank(String doctorrank) {
            this.doctorrank = doctorrank;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public String getWorkrank() {
            return workrank;
        }

        public void setWorkrank(String workrank) {
            this.workrank = workrank;
        }

        public String getCertno() {
            return certno;
        }

        public void setCertno(String certno) {
            this.certno = certno;
        }

        public int getFnum() {
            return fnum;
        }

        public void setFnum(int fnum) {
            this.fnum = fnum;
        }

        public int getStars() {
            return stars;
        }

        public void setStars(int stars) {
            this.stars = stars;
        }

        /**
         * Returned as stored; no format is checked for the number.
         */
        public String getTelephoneno() {
            return telephoneno;
        }

        public void setTelephoneno(String telephoneno) {
            this.telephoneno = telephoneno;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        /**
         * Returned as stored; nothing here checks that it is a well-formed address.
         */
        public String getPictureurl() {
            return pictureurl;
        }

        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }


        public boolean isCheck() {
            return isCheck;
        }

        /**
         * The parameter is named check and the field isCheck, so the plain assignment needs no
         * this prefix.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getDoctorid() {
            return doctorid;
        }

        public void setDoctorid(String doctorid) {
            this.doctorid = doctorid;
        }

        public String getDeptuid() {
            return deptuid;
        }

        public void setDeptuid(String deptuid) {
            this.deptuid = deptuid;
        }

        public String getHospitaluid() {
            return hospitaluid;
        }

        /**
         * Like every other setter here, it stores the value without checks, null included.
         */
        public void setHospitaluid(String hospitaluid) {
            this.hospitaluid = hospitaluid;
        }
    }
}
