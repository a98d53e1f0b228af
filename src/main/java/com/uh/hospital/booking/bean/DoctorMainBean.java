/*
 * Holds the data for one doctor view in plain mutable objects. A top-level DoctorMainBean points
 * to one DoctorinfoEntity and one OrderinfoEntity, and also holds five lists of nested entity
 * types and three scalar fields. Every class here only stores and returns values through getter
 * and setter pairs, with no validation or conversion and no defaults beyond Java's field defaults
 * (0 for int, null for references). Setters keep the reference they are given, so lists and nested
 * records are shared with the caller rather than copied. Only NoticeEntity and its LabelsEntity
 * implement Serializable; the outer class and the other nested classes do not.
 */
package com.uh.hospital.booking.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Has no explicit constructor, so a new instance starts with every reference field null and
 * isFriend at 0. A caller that reads a list getter before the matching setter runs gets null, not
 * an empty list.
 */
public class DoctorMainBean {

    /**
     * A single nested record rather than a list, and it stays null until setDoctorinfo runs. Code
     * that reads through getDoctorinfo must allow for a missing record.
     */
    private DoctorinfoEntity doctorinfo;
    private OrderinfoEntity orderinfo;
    private List<HonorEntity> honor;
    private List<NoticeEntity> notice;
    private List<CommentEntity> comment;
    /**
     * This list is separate from the String field named attending inside DoctorinfoEntity; both
     * are set independently and nothing here keeps them in step.
     */
    private List<AttendingEntity> attending;
    private List<PointinfoEntity> pointinfo;
    /**
     * An int that defaults to 0 and accepts any value. isSpec and mtcid below are Strings that
     * default to null, and the bean does not check their content.
     */
    private int isFriend;
    private String isSpec;
    private String mtcid;

    public String getMtcid() {
        return mtcid;
    }

    public void setMtcid(String mtcid) {
        this.mtcid = mtcid;
    }



    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public String getIsSpec() {
        return isSpec;
    }

    public void setIsSpec(String isSpec) {
        this.isSpec = isSpec;
    }

    /**
     * Returns the stored DoctorinfoEntity itself, so calling its setters through this reference
     * changes what this bean holds.
     */
    public DoctorinfoEntity getDoctorinfo() {
        return doctorinfo;
    }

    public void setDoctorinfo(DoctorinfoEntity doctorinfo) {
        this.doctorinfo = doctorinfo;
    }

    public OrderinfoEntity getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(OrderinfoEntity orderinfo) {
        this.orderinfo = orderinfo;
    }

    /**
     * Returns the list object given to setHonor, not a copy, so adding or removing elements
     * through it changes this bean's contents; the other list getters behave the same way.
     */
    public List<HonorEntity> getHonor() {
        return honor;
    }

    /**
     * Accepts null and stores the given list reference as is, so later changes the caller makes to
     * that list show through getHonor.
     */
    public void setHonor(List<HonorEntity> honor) {
        this.honor = honor;
    }

    public List<NoticeEntity> getNotice() {
        return notice;
    }

    public void setNotice(List<NoticeEntity> notice) {
        this.notice = notice;
    }

    public List<CommentEntity> getComment() {
        return comment;
    }

    public void setComment(List<CommentEntity> comment) {
        this.comment = comment;
    }

    public List<AttendingEntity> getAttending() {
        return attending;
    }

    public void setAttending(List<AttendingEntity> attending) {
        this.attending = attending;
    }

    public List<PointinfoEntity> getPointinfo() {
        return pointinfo;
    }

    public void setPointinfo(List<PointinfoEntity> pointinfo) {
        this.pointinfo = pointinfo;
    }



    /**
     * Groups an int doctoruid with a hospital name and a department name as three independent
     * values. Nothing ties doctoruid to the id of the enclosing bean's doctorinfo.
     */
    public static class PointinfoEntity {

        private int doctoruid;
        private String hospitalname;
        private String deptname;

        public int getDoctoruid() {
            return doctoruid;
        }

        public void setDoctoruid(int doctoruid) {
            this.doctoruid = doctoruid;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public String getDeptname() {
            return deptname;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }
    }

    /**
     * Pairs an int disid with a String disname. With no equals or hashCode override, two entries
     * holding the same values compare unequal, and a list of them can hold such duplicates.
     */
    public static class AttendingEntity {

        private int disid;
        private String disname;

        public int getDisid() {
            return disid;
        }

        public void setDisid(int disid) {
            this.disid = disid;
        }

        public String getDisname() {
            return disname;
        }

        public void setDisname(String disname) {
            this.disname = disname;
        }
    }

    /**
     * Keeps guidservice, waittime, treatmenteffect, hospitalenvironment and doctorattitude as int,
     * so an unset value reads as 0 and cannot be told apart from a stored 0. createdate and
     * lastdate are Strings that are neither parsed nor format-checked.
     */
    public static class CommentEntity {

        private int guidservice;
        private int waittime;
        private int doctoruid;
        private String createdate;
        private int state;
        private String orderno;
        private String doctorreson;
        /**
         * mainid is a String while id is an int; the two are separate values and neither is
         * derived from the other.
         */
        private String mainid;
        private int treatmenteffect;
        private int hospitalenvironment;
        private int id;
        private String content;
        private int doctorattitude;
        private int auditperson;
        private String lastdate;

        public int getGuidservice() {
            return guidservice;
        }

        public void setGuidservice(int guidservice) {
            this.guidservice = guidservice;
        }

        public int getWaittime() {
            return waittime;
        }

        public void setWaittime(int waittime) {
            this.waittime = waittime;
        }

        public int getDoctoruid() {
            return doctoruid;
        }

        public void setDoctoruid(int doctoruid) {
            this.doctoruid = doctoruid;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getDoctorreson() {
            return doctorreson;
        }

        public void setDoctorreson(String doctorreson) {
            this.doctorreson = doctorreson;
        }

        public String getMainid() {
            return mainid;
        }

        public void setMainid(String mainid) {
            this.mainid = mainid;
        }

        public int getTreatmenteffect() {
            return treatmenteffect;
        }

        public void setTreatmenteffect(int treatmenteffect) {
            this.treatmenteffect = treatmenteffect;
        }

        public int getHospitalenvironment() {
            return hospitalenvironment;
        }

        public void setHospitalenvironment(int hospitalenvironment) {
            this.hospitalenvironment = hospitalenvironment;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getDoctorattitude() {
            return doctorattitude;
        }

        public void setDoctorattitude(int doctorattitude) {
            this.doctorattitude = doctorattitude;
        }

        public int getAuditperson() {
            return auditperson;
        }

        public void setAuditperson(int auditperson) {
            this.auditperson = auditperson;
        }

        public String getLastdate() {
            return lastdate;
        }

        public void setLastdate(String lastdate) {
            this.lastdate = lastdate;
        }
    }

    /**
     * Implements Serializable, as does its nested LabelsEntity. It declares no serialVersionUID, so
     * the JVM computes one from the class shape, and adding or removing members changes it.
     */
    public static class NoticeEntity implements Serializable {
        /**
         * Dates are kept as raw Strings and ids as int that default to 0, as in CommentEntity;
         * nothing here parses or checks them.
         */
        private String createdate;
        private String hospitalname;
        private String deptname;
        private int hospitaluid;
        private int auditperson;
        private int deptuid;
        private int id;
        private int doctoruid;
        private int state;
        private int auditstate;
        private String lastdate;
        private String title;
        private String content;
        private String type;
        private String pictureurl;

        public String getPictureurl() {
            return pictureurl;
        }

        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }

        /**
         * For Java serialization of a NoticeEntity to succeed, the List object stored here and
         * every element in it must be serializable. LabelsEntity elements are, but a list
         * implementation that is not makes ObjectOutputStream.writeObject throw
         * NotSerializableException.
         */
        private List<LabelsEntity> labels;

        public int getDeptuid() {
            return deptuid;
        }

        public void setDeptuid(int deptuid) {
            this.deptuid = deptuid;
        }

        public int getDoctoruid() {
            return doctoruid;
        }

        public void setDoctoruid(int doctoruid) {
            this.doctoruid = doctoruid;
        }

        public int getHospitaluid() {
            return hospitaluid;
        }

        public void setHospitaluid(int hospitaluid) {
            this.hospitaluid = hospitaluid;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getAuditstate() {
            return auditstate;
        }

        public void setAuditstate(int auditstate) {
            this.auditstate = auditstate;
        }

        public int getAuditperson() {
            return auditperson;
        }

        public void setAuditperson(int auditperson) {
            this.auditperson = auditperson;
        }

        public String getLastdate() {
            return lastdate;
        }

        public void setLastdate(String lastdate) {
            this.lastdate = lastdate;
        }

        public String getDeptname() {
            return deptname;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public List<LabelsEntity> getLabels() {
            return labels;
        }

        public void setLabels(List<LabelsEntity> labels) {
            this.labels = labels;
        }

        /**
         * Declared static, so it holds no hidden reference to an enclosing NoticeEntity and can be
         * created and serialized on its own.
         */
        public static class LabelsEntity implements Serializable {

            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }

    /**
     * Keeps doctoruid, deptuid and hospitaluid as Strings, whereas NoticeEntity and
     * DoctorinfoEntity keep the same-named fields as int. Matching an honor against those records
     * therefore needs a conversion such as Integer.parseInt, which throws NumberFormatException on
     * null or non-numeric text.
     */
    public static class HonorEntity {

        /**
         * An int here, while the type field of NoticeEntity is a String, so the two cannot be
         * compared directly.
         */
        private int type;
        private String honorname;
        private int state;
        private String createdate;
        private String pictureurl;
        private String awarddate;
        private int id;
        private String doctoruid;
        private String deptuid;
        private String hospitaluid;
        private String awardunit;



        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDeptuid() {
            return deptuid;
        }

        public void setDeptuid(String deptuid) {
            this.deptuid = deptuid;
        }

        public String getDoctoruid() {
            return doctoruid;
        }

        public void setDoctoruid(String doctoruid) {
            this.doctoruid = doctoruid;
        }

        public String getAwarddate() {
            return awarddate;
        }

        public void setAwarddate(String awarddate) {
            this.awarddate = awarddate;
        }

        public String getHonorname() {
            return honorname;
        }

        public void setHonorname(String honorname) {
            this.honorname = honorname;
        }

        public String getAwardunit() {
            return awardunit;
        }

        public void setAwardunit(String awardunit) {
            this.awardunit = awardunit;
        }

        public String getHospitaluid() {
            return hospitaluid;
        }

        public void setHospitaluid(String hospitaluid) {
            this.hospitaluid = hospitaluid;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getPictureurl() {
            return pictureurl;
        }

        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

    /**
     * Holds the single doctor record that the outer bean points to through doctorinfo.
     * hospitaluid, deptuid, id, cityid and upnum are int and default to 0; every other field is a
     * String that stays null until set.
     */
    public static class DoctorinfoEntity {
        private String pictureurl;
        private String certno;
        private int hospitaluid;
        private int deptuid;
        private int id;
        private String deptname;
        private String doctorname;
        private String doctorrank;
        private String hospitalname;
        private String important;//重要性
        private String attending;
        private String skill;//擅长
        private String edulive;
        private String doctorresume;
        /**
         * citycode (String) and cityid (int) are stored and set separately; neither is derived
         * from the other.
         */
        private String citycode;
        /**
         * Stored as a String, not a date type, so ordering or date arithmetic requires the caller
         * to parse it first.
         */
        private String holdmeddate;
        private int cityid;
        private String training;
        private String holdmed;
        private int upnum;

        public String getDoctorresume() {
            return doctorresume;
        }

        public void setDoctorresume(String doctorresume) {
            this.doctorresume = doctorresume;
        }

        public String getHoldmeddate() {
            return holdmeddate;
        }

        public void setHoldmeddate(String holdmeddate) {
            this.holdmeddate = holdmeddate;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public void setDoctorname(String doctorname) {
            this.doctorname = doctorname;
        }

        public int getDeptuid() {
            return deptuid;
        }

        public void setDeptuid(int deptuid) {
            this.deptuid = deptuid;
        }

        public String getImportant() {
            return important;
        }

        public void setImportant(String important) {
            this.important = important;
        }

        public int getHospitaluid() {
            return hospitaluid;
        }

        public void setHospitaluid(int hospitaluid) {
            this.hospitaluid = hospitaluid;
        }

        public String getEdulive() {
            return edulive;
        }

        public void setEdulive(String edulive) {
            this.edulive = edulive;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public String getAttending() {
            return attending;
        }

        public void setAttending(String attending) {
            this.attending = attending;
        }

        public String getCertno() {
            return certno;
        }

        public void setCertno(String certno) {
            this.certno = certno;
        }

        public int getCityid() {
            return cityid;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public String getTraining() {
            return training;
        }

        public void setTraining(String training) {
            this.training = training;
        }

        public String getCitycode() {
            return citycode;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDoctorrank() {
            return doctorrank;
        }

        public void setDoctorrank(String doctorrank) {
            this.doctorrank = doctorrank;
        }

        public String getSkill() {
            return skill;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public int getUpnum() {
            return upnum;
        }

        /**
         * Accepts any int, negatives included; no bound or increment logic is applied here.
         */
        public void setUpnum(int upnum) {
            this.upnum = upnum;
        }

        public String getHoldmed() {
            return holdmed;
        }

        public void setHoldmed(String holdmed) {
            this.holdmed = holdmed;
        }

        public String getPictureurl() {
            return pictureurl;
        }

        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }

        public String getDeptname() {
            return deptname;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }
    }
    /**
     * Carries two int counters that default to 0. Their setters accept any value, including
     * negatives, and neither count is derived from the other.
     */
    public static class OrderinfoEntity {

        private int doctorcount;
        private int ordercount;

        public int getDoctorcount() {
            return doctorcount;
        }

        public void setDoctorcount(int doctorcount) {
            this.doctorcount = doctorcount;
        }

        public int getOrdercount() {
            return ordercount;
        }

        public void setOrdercount(int ordercount) {
            this.ordercount = ordercount;
        }
    }

}
