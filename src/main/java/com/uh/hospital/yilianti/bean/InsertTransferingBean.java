/*
 * Collects a referral form's values in one Serializable object, so the whole form can be passed
 * between screens in an Intent or Bundle; each value goes in through a setter and comes back
 * through its getter. Setters store values as given, with no checks or copies, so unset strings
 * and lists stay null and sex stays 0.
 */
package com.uh.hospital.yilianti.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A referral being filled in over the four apply steps: where to, the patient, the insurance
 * type, the condition, and the chosen record images with their type ids (index-aligned).
 */
public class InsertTransferingBean implements Serializable {
    /**
     * Hospital, department and doctor are each kept as an id with its display name; nothing ties a
     * pair together, so setting one without the other leaves them out of step.
     */
    private String appointmenthospitaluid;
    private String appointmenthospitalname;
    private String recommenddeptid;
    private String recommenddeptname;
    private String recommenddoctorid;
    private String recommenddoctorname;
    /**
     * Insurance type as a code with its name, in the same unlinked pairing.
     */
    private String medicaltypeCode;
    private String medicaltypeName;
    private String canditionofapatient;
    private String name;
    private String ptype;
    /**
     * An int, so there is no unset state: before setSex it reads 0.
     */
    private int sex;
    private String idcard;
    private String phone;
    /**
     * Address in four separate strings; none is checked or joined here.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * Both lists are serialized with the bean, so any list stored here must itself be
     * serializable, as ArrayList is, or writing the bean fails.
     */
    private List<String> mSelectedPhotos;
    private List<String> mSelectedPhotosType;

    public String getAppointmenthospitaluid() {
        return appointmenthospitaluid;
    }

    public void setAppointmenthospitaluid(String appointmenthospitaluid) {
        this.appointmenthospitaluid = appointmenthospitaluid;
    }

    public String getAppointmenthospitalname() {
        return appointmenthospitalname;
    }

    public void setAppointmenthospitalname(String appointmenthospitalname) {
        this.appointmenthospitalname = appointmenthospitalname;
    }

    public String getRecommenddeptid() {
        return recommenddeptid;
    }

    public void setRecommenddeptid(String recommenddeptid) {
        this.recommenddeptid = recommenddeptid;
    }

    public String getRecommenddeptname() {
        return recommenddeptname;
    }

    public void setRecommenddeptname(String recommenddeptname) {
        this.recommenddeptname = recommenddeptname;
    }

    public String getRecommenddoctorid() {
        return recommenddoctorid;
    }

    public void setRecommenddoctorid(String recommenddoctorid) {
        this.recommenddoctorid = recommenddoctorid;
    }

    public String getRecommenddoctorname() {
        return recommenddoctorname;
    }

    public void setRecommenddoctorname(String recommenddoctorname) {
        this.recommenddoctorname = recommenddoctorname;
    }

    public String getMedicaltypeCode() {
        return medicaltypeCode;
    }

    public void setMedicaltypeCode(String medicaltypeCode) {
        this.medicaltypeCode = medicaltypeCode;
    }

    public String getMedicaltypeName() {
        return medicaltypeName;
    }

    public void setMedicaltypeName(String medicaltypeName) {
        this.medicaltypeName = medicaltypeName;
    }

    public String getCanditionofapatient() {
        return canditionofapatient;
    }

    public void setCanditionofapatient(String canditionofapatient) {
        this.canditionofapatient = canditionofapatient;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Takes any int; no range is checked.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getMSelectedPhotos() {
        return mSelectedPhotos;
    }

    /**
     * Keeps the caller's list, not a copy: later changes to that list show in the bean, and the
     * getter returns the same object.
     */
    public void setMSelectedPhotos(List<String> mSelectedPhotos) {
        this.mSelectedPhotos = mSelectedPhotos;
    }

    public List<String> getMSelectedPhotosType() {
        return mSelectedPhotosType;
    }

    /**
     * Position i of this list gives the type of photo i in the other list; neither setter checks
     * that the lengths match.
     */
    public void setMSelectedPhotosType(List<String> mSelectedPhotosType) {
        this.mSelectedPhotosType = mSelectedPhotosType;
    }
}
