/*
 * Holds the reply for one doctor package's details: an outer envelope with result, err_code, code
 * and msg, a ResultBean with the package's own fields, and two lists of doctor entries inside it.
 * Every class here is a plain holder. Values enter only through setters and leave through getters,
 * with no checks or conversion. Any rule about valid codes, states or prices therefore lives in
 * the callers that fill and read these objects.
 */
package com.uh.hospital.activity.jkty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * err_code and code are plain ints that stay 0 until their setters run. A bean whose setters were
 * never called therefore reads as code 0 with a null msg and a null result, and a caller cannot
 * tell a received 0 from an unset one.
 */
public class DoctorPackageDetailBean implements Serializable{

    /**
     * Stays null until setResult is called, so readers must check it before walking into
     * ResultBean.
     */
    private ResultBean result;
    private int err_code;
    private int code;
    private String msg;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The int fields (deptuid, hospitaluid, id, mtcstate, orderstate, pstate) default to 0, and
     * the String, Object and List fields default to null. Each getter returns that default until
     * its setter runs.
     */
    public static class ResultBean {

        private String teamintro;
        /**
         * Typed Object, so this field holds whatever object the setter is given, with no date
         * parsing. Callers must check its runtime type before casting; refusedate below works the
         * same way.
         */
        private Object deletedate;
        private String deletereason;
        private String deptname;
        private int deptuid;
        private String doctorname;
        private String doctorrank;
        private String hospitalname;
        private int hospitaluid;
        private int id;
        private String introduction;
        private String keyword;
        private int mtcstate;
        private int orderstate;
        private String pictureurl;
        /**
         * Kept as a String and never parsed here. Any arithmetic or comparison on the price needs
         * the caller to convert it and to handle text that is not a number.
         */
        private String price;
        private int pstate;
        private String ptype;
        private Object refusedate;
        private String refusereason;
        private String skill;
        private String skillname;
        /**
         * state is a String while mtcstate, orderstate and pstate are ints, so each must be
         * compared against a value of its own type.
         */
        private String state;
        private String telephoneno;
        /**
         * Both lists are null until set; an empty reply and a missing list look different only if
         * the setter was given an empty list.
         */
        private List<ExpertListBean> expertList;
        private List<MemberListBean> memberList;

        public String getTeamintro() {
            return teamintro;
        }

        public void setTeamintro(String teamintro) {
            this.teamintro = teamintro;
        }

        public Object getDeletedate() {
            return deletedate;
        }

        public void setDeletedate(Object deletedate) {
            this.deletedate = deletedate;
        }

        public String getDeletereason() {
            return deletereason;
        }

        public void setDeletereason(String deletereason) {
            this.deletereason = deletereason;
        }

        public String getDeptname() {
            return deptname;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public int getDeptuid() {
            return deptuid;
        }

        public void setDeptuid(int deptuid) {
            this.deptuid = deptuid;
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

        public String getHospitalname() {
            return hospitalname;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public int getHospitaluid() {
            return hospitaluid;
        }

        public void setHospitaluid(int hospitaluid) {
            this.hospitaluid = hospitaluid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public int getMtcstate() {
            return mtcstate;
        }

        public void setMtcstate(int mtcstate) {
            this.mtcstate = mtcstate;
        }

        public int getOrderstate() {
            return orderstate;
        }

        public void setOrderstate(int orderstate) {
            this.orderstate = orderstate;
        }

        public String getPictureurl() {
            return pictureurl;
        }

        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getPstate() {
            return pstate;
        }

        public void setPstate(int pstate) {
            this.pstate = pstate;
        }

        public String getPtype() {
            return ptype;
        }

        public void setPtype(String ptype) {
            this.ptype = ptype;
        }

        public Object getRefusedate() {
            return refusedate;
        }

        public void setRefusedate(Object refusedate) {
            this.refusedate = refusedate;
        }

        public String getRefusereason() {
            return refusereason;
        }

        public void setRefusereason(String refusereason) {
            this.refusereason = refusereason;
        }

        public String getSkill() {
            return skill;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public String getSkillname() {
            return skillname;
        }

        public void setSkillname(String skillname) {
            this.skillname = skillname;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTelephoneno() {
            return telephoneno;
        }

        public void setTelephoneno(String telephoneno) {
            this.telephoneno = telephoneno;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through the result
         * changes this bean.
         */
        public List<ExpertListBean> getExpertList() {
            return expertList;
        }

        /**
         * Keeps the caller's reference, so later changes the caller makes to that list also show
         * through getExpertList.
         */
        public void setExpertList(List<ExpertListBean> expertList) {
            this.expertList = expertList;
        }

        public List<MemberListBean> getMemberList() {
            return memberList;
        }

        public void setMemberList(List<MemberListBean> memberList) {
            this.memberList = memberList;
        }

        /**
         * Has the same nine fields as MemberListBean but is a separate type. A List of one cannot
         * be assigned to a List of the other, and a field added to one class is not added to the
         * other.
         */
        public static class ExpertListBean {

            private String deptname;
            private int deptuid;
            private String doctorname;
            private String doctorrank;
            /**
             * Each listed doctor carries its own doctoruid, whereas ResultBean records its doctor
             * only by name and rank.
             */
            private int doctoruid;
            private String hospitalname;
            private int hospitaluid;
            private String pictureurl;
            private String skill;

            public String getDeptname() {
                return deptname;
            }

            public void setDeptname(String deptname) {
                this.deptname = deptname;
            }

            public int getDeptuid() {
                return deptuid;
            }

            public void setDeptuid(int deptuid) {
                this.deptuid = deptuid;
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

            public int getHospitaluid() {
                return hospitaluid;
            }

            public void setHospitaluid(int hospitaluid) {
                this.hospitaluid = hospitaluid;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public void setPictureurl(String pictureurl) {
                this.pictureurl = pictureurl;
            }

            public String getSkill() {
                return skill;
            }

            public void setSkill(String skill) {
                this.skill = skill;
            }
        }

        /**
         * Mirrors ExpertListBean field for field. It is kept as its own type so the two lists in
         * ResultBean stay distinct.
         */
        public static class MemberListBean {

            private String deptname;
            private int deptuid;
            private String doctorname;
            private String doctorrank;
            private int doctoruid;
            private String hospitalname;
            private int hospitaluid;
            private String pictureurl;
            private String skill;

            public String getDeptname() {
                return deptname;
            }

            public void setDeptname(String deptname) {
                this.deptname = deptname;
            }

            public int getDeptuid() {
                return deptuid;
            }

            public void setDeptuid(int deptuid) {
                this.deptuid = deptuid;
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

            public int getHospitaluid() {
                return hospitaluid;
            }

            public void setHospitaluid(int hospitaluid) {
                this.hospitaluid = hospitaluid;
            }

            public String getPictureurl() {
                return pictureurl;
            }

            public void setPictureurl(String pictureurl) {
                this.pictureurl = pictureurl;
            }

            public String getSkill() {
                return skill;
            }

            public void setSkill(String skill) {
                this.skill = skill;
            }
        }
    }
}
