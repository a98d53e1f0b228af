/*
 * Carries one doctor's list-row data as a flat mutable bean, with a getter and setter per field
 * and no logic of its own. Most numeric fields are Integer rather than int, so they start null,
 * and unboxing an unset one into an int throws NullPointerException. The boolean isVilable is
 * primitive and starts false. Because the class is Serializable, Java serialization also requires
 * the DoctorCreatedate, DoctorLastdate and DateListBean values it holds, and the list object
 * itself, to be serializable.
 */
package com.uh.hospital.booking.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class's members. Adding or
 * removing a field changes that value, and previously serialized instances then fail to read back.
 */
public class DoctorMianListBean implements Serializable {

    /**
     * ordercount and availablecount are independent Integer fields; the bean neither computes one
     * from the other nor checks that they are consistent.
     */
    private Integer ordercount;
    private Integer availablecount;
    private String certno;
    private DoctorCreatedate createdate;
    /**
     * deptid (String) sits beside deptuid (Integer), and doctorid beside id (both String). Each is
     * set on its own, and no conversion or check links them.
     */
    private String deptid;
    private String deptname;
    private Integer deptuid;
    private String doctoreducate;
    private Integer doctorgender;
    private String doctorid;
    private String doctorname;
    private String doctorrank;
    private String doctorresume;
    private String head;
    private String headerEntity;
    private String hospitalname;
    private Integer hospitaluid;
    private String id;
    private String information;
    private Integer isdelete;
    private Integer isused;
    private String keyword;
    private DoctorLastdate lastdate;
    private String pictureurl;
    private String simplespell;
    private String skill;
    private String specialtitle;
    private Integer state;
    private String telephoneno;
    private String workrank;
    private Integer workrankid;
    private Integer accesstype;
    private String important;
    /**
     * Stores the caller's list reference without copying and stays null until setList runs;
     * changes made through either reference are visible to both.
     */
    private List<DateListBean> list;
    private boolean isVilable;
    private String docpictureurl;

    public List<DateListBean> getList() {
        return list;
    }

    public void setList(List<DateListBean> list) {
        this.list = list;
    }


    public String getDocpictureurl() {
        return docpictureurl;
    }

    public void setDocpictureurl(String docpictureurl) {
        this.docpictureurl = docpictureurl;
    }

    public Integer getOrdercount() {
        return ordercount;
    }

    public void setOrdercount(Integer ordercount) {
        this.ordercount = ordercount;
    }

    public Integer getAvailablecount() {
        return availablecount;
    }

    public void setAvailablecount(Integer availablecount) {
        this.availablecount = availablecount;
    }

    public String getCertno() {
        return certno;
    }

    public void setCertno(String certno) {
        this.certno = certno;
    }

    public DoctorCreatedate getCreatedate() {
        return createdate;
    }

    public void setCreatedate(DoctorCreatedate createdate) {
        this.createdate = createdate;
    }

    public String getDeptid() {
        return deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public Integer getDeptuid() {
        return deptuid;
    }

    public void setDeptuid(Integer deptuid) {
        this.deptuid = deptuid;
    }

    public String getDoctoreducate() {
        return doctoreducate;
    }

    public void setDoctoreducate(String doctoreducate) {
        this.doctoreducate = doctoreducate;
    }

    public Integer getDoctorgender() {
        return doctorgender;
    }

    public void setDoctorgender(Integer doctorgender) {
        this.doctorgender = doctorgender;
    }

    public String getDoctorid() {
        return doctorid;
    }

    public void setDoctorid(String doctorid) {
        this.doctorid = doctorid;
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

    public String getDoctorresume() {
        return doctorresume;
    }

    public void setDoctorresume(String doctorresume) {
        this.doctorresume = doctorresume;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    /**
     * Declared to return Object although the field is a String, so callers see the static type
     * Object and need a cast to call String methods; the setter still accepts only a String.
     */
    public Object getHeaderEntity() {
        return headerEntity;
    }

    public void setHeaderEntity(String headerEntity) {
        this.headerEntity = headerEntity;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public Integer getHospitaluid() {
        return hospitaluid;
    }

    public void setHospitaluid(Integer hospitaluid) {
        this.hospitaluid = hospitaluid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public Integer getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(Integer isdelete) {
        this.isdelete = isdelete;
    }

    public Integer getIsused() {
        return isused;
    }

    public void setIsused(Integer isused) {
        this.isused = isused;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public DoctorLastdate getLastdate() {
        return lastdate;
    }

    public void setLastdate(DoctorLastdate lastdate) {
        this.lastdate = lastdate;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    public String getSimplespell() {
        return simplespell;
    }

    public void setSimplespell(String simplespell) {
        this.simplespell = simplespell;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getSpecialtitle() {
        return specialtitle;
    }

    public void setSpecialtitle(String specialtitle) {
        this.specialtitle = specialtitle;
    }

    /**
     * May return null, since state is an Integer that starts unset; assigning the result to an int
     * in that case throws NullPointerException.
     */
    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getTelephoneno() {
        return telephoneno;
    }

    public void setTelephoneno(String telephoneno) {
        this.telephoneno = telephoneno;
    }

    public String getWorkrank() {
        return workrank;
    }

    public void setWorkrank(String workrank) {
        this.workrank = workrank;
    }

    public Integer getWorkrankid() {
        return workrankid;
    }

    public void setWorkrankid(Integer workrankid) {
        this.workrankid = workrankid;
    }

    public Integer getAccesstype() {
        return accesstype;
    }

    public void setAccesstype(Integer accesstype) {
        this.accesstype = accesstype;
    }

    public String getImportant() {
        return important;
    }

    public void setImportant(String important) {
        this.important = important;
    }

    /**
     * Because the field is a primitive boolean, JavaBeans introspection treats isVilable() and
     * setVilable(boolean) as the accessors of a property named vilable, not isVilable.
     */
    public boolean isVilable() {
        return isVilable;
    }

    /**
     * The field needs no this prefix here because the parameter is named vilable and does not
     * shadow isVilable.
     */
    public void setVilable(boolean vilable) {
        isVilable = vilable;
    }



}
