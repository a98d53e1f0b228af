/*
 * Holds one list response: three integer totals plus a list of ResultEntity rows, each carrying
 * doctor, hospital, department, city and picture fields. Every member is a plain field with a
 * getter and setter. The only logic is ResultEntity.equals, which identifies a row by its id
 * alone. Nothing here derives the totals from the list or from the rows' innum and outnum values,
 * so whoever fills the bean keeps them in step.
 */
package com.uh.hospital.yygt.bean;

import com.uh.hospital.bean.BaseBean;

import java.util.List;

public class ZZGWBEAN extends BaseBean {

    /**
     * Stored exactly as set; none of these three counts is recomputed when result changes.
     */
    private int            count;
    private int            outnumcount;
    private int            innumcount;
    /**
     * Null until setResult is called. getResult hands back this same list reference, so edits made
     * through it are seen by every holder of the bean.
     */
    private List<ResultEntity> result;

    public void setOutnumcount(int outnumcount) {
        this.outnumcount = outnumcount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setInnumcount(int innumcount) {
        this.innumcount = innumcount;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public int getOutnumcount() {
        return outnumcount;
    }

    public int getCount() {
        return count;
    }

    public int getInnumcount() {
        return innumcount;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * One row of the result list. Apart from equals it only stores values, and no field is
     * validated or defaulted beyond Java's zero, false and null.
     */
    public static class ResultEntity {

        public boolean isNewFriend() {
            return isNewFriend;
        }

        public void setNewFriend(boolean newFriend) {
            isNewFriend = newFriend;
        }

        private String doctorname;
        private String phone;
        private int deptuid;
        private String keyword;
        private int hospitaluid;
        private String citykeyword;
        private String hospitalname;
        private int innum;
        private int cityid;
        private int id;
        private int outnum;
        /**
         * The int ischeck and the boolean isCheck below are two independent fields with their own
         * accessors (getIscheck/setIscheck and isCheck/setIsCheck). Setting one never changes the
         * other.
         */
        private int ischeck;
        private String doctorrank;
        private String cityname;
        private String pictureurl;
        private String deptname;
        private String sortLetters;  //显示数据拼音的首字母
        private boolean isCheck;
        /**
         * The getter is isNewFriend and the setter is setNewFriend, so a bean-style mapper sees
         * this as a property named newFriend.
         */
        private boolean isNewFriend;//是否新好友

        public boolean isCheck() {
            return isCheck;
        }

        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }


        public void setDoctorname(String doctorname) {
            this.doctorname = doctorname;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setDeptuid(int deptuid) {
            this.deptuid = deptuid;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setHospitaluid(int hospitaluid) {
            this.hospitaluid = hospitaluid;
        }

        public void setCitykeyword(String citykeyword) {
            this.citykeyword = citykeyword;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public void setInnum(int innum) {
            this.innum = innum;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOutnum(int outnum) {
            this.outnum = outnum;
        }

        public void setIscheck(int ischeck) {
            this.ischeck = ischeck;
        }

        public void setDoctorrank(String doctorrank) {
            this.doctorrank = doctorrank;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public String getPhone() {
            return phone;
        }

        public int getDeptuid() {
            return deptuid;
        }

        public String getKeyword() {
            return keyword;
        }

        public int getHospitaluid() {
            return hospitaluid;
        }

        public String getCitykeyword() {
            return citykeyword;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public int getInnum() {
            return innum;
        }

        public int getCityid() {
            return cityid;
        }

        public int getId() {
            return id;
        }

        public int getOutnum() {
            return outnum;
        }

        public int getIscheck() {
            return ischeck;
        }

        public String getDoctorrank() {
            return doctorrank;
        }

        public String getCityname() {
            return cityname;
        }

        public String getPictureurl() {
            return pictureurl;
        }

        public String getDeptname() {
            return deptname;
        }

        /**
         * Two rows are equal when their ids match, whatever their other fields hold. So
         * List.contains, indexOf and remove on result treat rows with the same id, for example two
         * rows with id 7 but different phone values, as the same entry.
         */
        @Override
        public boolean equals(Object o) {
            return getId() == ((ResultEntity) o).getId();
        }
    }
}
