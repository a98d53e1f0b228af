/*
 * Describes one group: its id, title, owning doctor, creation and last dates, hospital and
 * department, member count, picture URL, group id string and a list of member entries. The group
 * and its member entries both implement Serializable, so a whole group with its list can travel in
 * an Intent or Bundle as one object. All members are plain getters and setters with no checks.
 * Each member entry carries its own isCheck flag, which starts true.
 */
package com.uh.hospital.yygt.bean;

import java.io.Serializable;
import java.util.List;

public class GroupInfoBean implements Serializable{


    private  int id;
    private  String title;
    private  String doctorname;
    private  int doctoruid;
    private  String createdate;
    private  int state;
    private  String deptname;
    private  String hospitalname;
    private  String lastdate;
    private int hasinsert;
    /**
     * members is an int while doctoramount is a string. The two are stored separately, and nothing
     * here keeps them in step.
     */
    private int members;
    private String pictureurl;
    /**
     * A string id, separate from the int id field; the two are set and read independently.
     */
    private String groupid;
    private String doctoramount;


    public String getDoctoramount() {
        return doctoramount;
    }

    public void setDoctoramount(String doctoramount) {
        this.doctoramount = doctoramount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public void setDoctoruid(int doctoruid) {
        this.doctoruid = doctoruid;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setState(int state) {
        this.state = state;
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

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public int getHasinsert() {
        return hasinsert;
    }

    public void setHasinsert(int hasinsert) {
        this.hasinsert = hasinsert;
    }

    public void setDoctorlist(List<DoctorlistEntity> doctorlist) {
        this.doctorlist = doctorlist;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public int getDoctoruid() {
        return doctoruid;
    }

    public String getCreatedate() {
        return createdate;
    }

    public int getState() {
        return state;
    }

    public String getLastdate() {
        return lastdate;
    }

    public List<DoctorlistEntity> getDoctorlist() {
        return doctorlist;
    }

    /**
     * Null until setDoctorlist is called. getDoctorlist hands back this same reference, so changes
     * made through it show in this object.
     */
    private  List<DoctorlistEntity> doctorlist;


    /**
     * Must stay Serializable, because Java serialization of the group writes each entry in
     * doctorlist. An entry that is not Serializable makes it fail with NotSerializableException.
     */
    public static class DoctorlistEntity implements Serializable{
        private int id;
        private  String doctorname;
        private  int doctoruid;
        private  int group_id;
        private  String pictureurl;
        private int role;
        /**
         * Starts true for every new entry, so all members count as checked until setIsCheck(false)
         * is called. Standard Java deserialization restores the saved value instead of this
         * default.
         */
        private  boolean isCheck=true;

        public boolean isCheck() {
            return isCheck;
        }

        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setDoctorname(String doctorname) {
            this.doctorname = doctorname;
        }

        public void setDoctoruid(int doctoruid) {
            this.doctoruid = doctoruid;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }

        public int getId() {
            return id;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public int getDoctoruid() {
            return doctoruid;
        }

        public int getGroup_id() {
            return group_id;
        }

        public String getPictureurl() {
            return pictureurl;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }
    }

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    public String getGroupid() {
        return groupid;
    }

    /**
     * The only setter for groupid, the value getGroupid returns.
     */
    public void setGorupid(String groupid) {
        this.groupid = groupid;
    }
}
