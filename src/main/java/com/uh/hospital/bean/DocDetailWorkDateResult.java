/*
 * Holds one reply in four parts beside its code and msg: a single doctor record, one pair of
 * booking counts, the list of practice points, each with its own list of DoctorWorkQueryListBean
 * schedules, and the list of work dates. No member computes anything. Each getter returns the
 * stored reference as is, so a caller that changes a returned list changes the one held here.
 * String and object fields stay null and int fields stay 0 until set, so callers must check for
 * null before reading the nested objects or lists.
 */
package com.uh.hospital.bean;

import java.util.List;

/**
 * Reply of a doctor's index: the doctor, the counts of the bookings, the practice points and the work dates.
 */
public class DocDetailWorkDateResult {
    /**
     * Kept as text, unlike the int code of MydynamicNumBean, so checks against it must be string
     * comparisons.
     */
    private String code;
    private String msg;
    /**
     * Null until set; no nested object or list in this class is created up front, unlike the
     * notice list in SystemMessageBean.
     */
    private DoctorinfoEntity doctorinfo;
    private OrderinfoEntity orderinfo;
    /**
     * Null, not empty, when nothing was set, so looping over it needs a null check first.
     */
    private List<PointinfoEntity> pointinfo;
    /**
     * Holds the days in the order they were given; nothing here sorts them or removes duplicates.
     */
    private List<WorkdateEntity> workdate;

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

    public List<PointinfoEntity> getPointinfo() {
        return pointinfo;
    }

    public void setPointinfo(List<PointinfoEntity> pointinfo) {
        this.pointinfo = pointinfo;
    }

    public List<WorkdateEntity> getWorkdate() {
        return workdate;
    }

    public void setWorkdate(List<WorkdateEntity> workdate) {
        this.workdate = workdate;
    }

    /**
     * The doctor.
     */
    public static class DoctorinfoEntity {
        /**
         * Every field of the doctor is plain text with a paired getter and setter, and no value is
         * checked or normalised on the way in.
         */
        private String id;
        private String doctorname;
        private String doctorrank;
        private String certno;
        private String pictureurl;
        /**
         * Ids of the hospital and the department are held as text beside their display names, so
         * lookups can use the id while screens show the name.
         */
        private String hospitaluid;
        private String hospitalname;
        private String deptuid;
        private String deptname;
        /**
         * The price is text, so any sum or comparison needs parsing by the caller, which must
         * first handle null or non-numeric text.
         */
        private String orderprice;
        private String accesstype;
        private String skill;
        private String doctorresume;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public void setDoctorname(String doctorname) {
            this.doctorname = doctorname;
        }

        public String getDoctorrank() {
            return doctorrank;
        }

        public void setDoctorrank(String doctorrank) {
            this.doctorrank = doctorrank;
        }

        public String getCertno() {
            return certno;
        }

        public void setCertno(String certno) {
            this.certno = certno;
        }

        public String getPictureurl() {
            return pictureurl;
        }

        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }

        public String getHospitaluid() {
            return hospitaluid;
        }

        public void setHospitaluid(String hospitaluid) {
            this.hospitaluid = hospitaluid;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public String getDeptuid() {
            return deptuid;
        }

        public void setDeptuid(String deptuid) {
            this.deptuid = deptuid;
        }

        public String getDeptname() {
            return deptname;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public String getOrderprice() {
            return orderprice;
        }

        public void setOrderprice(String orderprice) {
            this.orderprice = orderprice;
        }

        public String getAccesstype() {
            return accesstype;
        }

        public void setAccesstype(String accesstype) {
            this.accesstype = accesstype;
        }

        public String getSkill() {
            return skill;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public String getDoctorresume() {
            return doctorresume;
        }

        public void setDoctorresume(String doctorresume) {
            this.doctorresume = doctorresume;
        }
    }

    /**
     * The counts of the doctor's bookings.
     */
    public static class OrderinfoEntity {
        /**
         * Primitive ints: a count that was never set reads as 0 and cannot be told apart from a
         * real zero.
         */
        private int ordercount;
        private int doctorcount;

        public int getOrdercount() {
            return ordercount;
        }

        public void setOrdercount(int ordercount) {
            this.ordercount = ordercount;
        }

        public int getDoctorcount() {
            return doctorcount;
        }

        public void setDoctorcount(int doctorcount) {
            this.doctorcount = doctorcount;
        }
    }

    /**
     * One practice point of the doctor (a hospital department where the doctor works) with its schedules.
     */
    public static class PointinfoEntity {
        /**
         * Each point carries its own doctor id and rank, so the same doctor can have a different
         * id and rank at each hospital department.
         */
        private String doctoruid;
        private String doctorrank;
        private String hospitalname;
        private String deptname;
        /**
         * Only a getter is declared for this list, so code outside the class cannot assign it; it
         * stays null unless filled by field-level binding.
         */
        private List<DoctorWorkQueryListBean> workinfo;

        public String getDoctoruid() {
            return doctoruid;
        }

        public void setDoctoruid(String doctoruid) {
            this.doctoruid = doctoruid;
        }

        public String getDoctorrank() {
            return doctorrank;
        }

        public void setDoctorrank(String doctorrank) {
            this.doctorrank = doctorrank;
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

        public List<DoctorWorkQueryListBean> getWorkinfo() {
            return workinfo;
        }
    }

    /**
     * One day on which the doctor works.
     */
    public static class WorkdateEntity {
        /**
         * Date and weekday label are both text; nothing here parses them or checks that they match
         * each other.
         */
        private String workdate;
        private String weekinfo;

        public String getWorkdate() {
            return workdate;
        }

        public void setWorkdate(String workdate) {
            this.workdate = workdate;
        }

        public String getWeekinfo() {
            return weekinfo;
        }

        public void setWeekinfo(String weekinfo) {
            this.weekinfo = weekinfo;
        }
    }
}
