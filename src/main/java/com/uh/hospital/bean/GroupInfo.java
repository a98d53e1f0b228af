/*
 * Describes a doctor group: its title, type, state, the member's role, counts, creating doctor,
 * hospital and department, and a group id. Getters return stored fields, except the two bracket
 * getters, which return fixed strings.
 */
package com.uh.hospital.bean;

public class GroupInfo {
    /**
     * state and the other primitive fields default to 0 when not set, which under the code in the
     * trailing comment is not the deleted value.
     */
    private int state;//群状态（1：删除）

    /**
     * role is a String, so comparisons against the codes in the comment must use equals with "0"
     * or "1", not ==.
     */
    private String role;  //角色（0：成员；1：主持人）
    /**
     * createdate and lastdate are typed Object, so any value can be stored, and callers must check
     * the runtime type before casting.
     */
    private Object createdate;
    private int doctoramount;
    private String doctorname;
    private String doctoruid;
    private int id;
    private Object lastdate;
    private int mtcid;
    private String title;
    private int type;
    private int hasinsert;
    /**
     * 科室名
     */
    private String deptname;
    /**
     * 医院名
     */
    private String hospitalname;
    /**
     * groupid is text while id is an int, and nothing in this class links the two.
     */
    private String groupid;
    private String str1;
    private String str2;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public Object getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Object createdate) {
        this.createdate = createdate;
    }

    public int getDoctoramount() {
        return doctoramount;
    }

    public void setDoctoramount(int doctoramount) {
        this.doctoramount = doctoramount;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getDoctoruid() {
        return doctoruid;
    }

    public void setDoctoruid(String doctoruid) {
        this.doctoruid = doctoruid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getLastdate() {
        return lastdate;
    }

    public void setLastdate(Object lastdate) {
        this.lastdate = lastdate;
    }

    public int getMtcid() {
        return mtcid;
    }

    public void setMtcid(int mtcid) {
        this.mtcid = mtcid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getHasinsert() {
        return hasinsert;
    }

    public void setHasinsert(int hasinsert) {
        this.hasinsert = hasinsert;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    /**
     * Returns the constant "(" regardless of instance state, and together with getStr2 it gives a
     * matching bracket pair.
     */
    public String getStr1() {
        return "(";
    }

    public String getStr2() {
        return ")";
    }
}
