/*
 * Plain data holder for one doctor record: private fields with matching getters and setters, plus
 * a boolean selection flag. No method computes or checks anything, so each value is exactly what
 * was last assigned.
 */
package com.uh.hospital.login.bean;

public class DoctorBean {

    /**
     * accesstype and ordercount are the only int fields; every other data field is a String.
     */
    private int accesstype;
    private String certno;
    private String id;
    private String training;
    private String wxcode;
    private String docdis;
    private String specdept;
    private String doctorgender;
    private String deptname;
    private String appstate;
    private String doctorresume;
    private String office;
    private String mtcid;
    private String information;
    /**
     * holdmeddate is kept as a String, not a date type, so any parsing is left to callers.
     */
    private String holdmeddate;
    private String hospitalid;
    private String doctorid;
    private String deptuid;
    private String important;
    private int ordercount;
    private String edulive;
    private String hosptype;
    private String hospitaluid;
    private String iforder;
    private String mtc;
    private String skill;
    private String doctorrank;
    /**
     * availablecount is a String, so callers must parse it before doing arithmetic, unlike the int
     * ordercount.
     */
    private String availablecount;
    private String holdmed;
    private String orcode;
    private String telephoneno;
    private String pictureurl;
    private String zone;
    private String position;
    private String doctorname;
    private String specialtitle;
    private String treatment;
    private String hospitalname;
    private String idcard;
    private String validatestate;

    /**
     * Every String getter returns null for a field that was never assigned.
     */
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getSpecialtitle() {
        return specialtitle;
    }

    public void setSpecialtitle(String specialtitle) {
        this.specialtitle = specialtitle;
    }

    public String getTreatment() {
        return treatment;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public int getAccesstype() {
        return accesstype;
    }

    public void setAccesstype(int accesstype) {
        this.accesstype = accesstype;
    }

    public String getCertno() {
        return certno;
    }

    public void setCertno(String certno) {
        this.certno = certno;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTraining() {
        return training;
    }

    public void setTraining(String training) {
        this.training = training;
    }

    public String getWxcode() {
        return wxcode;
    }

    public void setWxcode(String wxcode) {
        this.wxcode = wxcode;
    }

    public String getDocdis() {
        return docdis;
    }

    public void setDocdis(String docdis) {
        this.docdis = docdis;
    }

    public String getSpecdept() {
        return specdept;
    }

    public void setSpecdept(String specdept) {
        this.specdept = specdept;
    }

    public String getDoctorgender() {
        return doctorgender;
    }

    public void setDoctorgender(String doctorgender) {
        this.doctorgender = doctorgender;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getAppstate() {
        return appstate;
    }

    public void setAppstate(String appstate) {
        this.appstate = appstate;
    }

    public String getDoctorresume() {
        return doctorresume;
    }

    public void setDoctorresume(String doctorresume) {
        this.doctorresume = doctorresume;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getMtcid() {
        return mtcid;
    }

    public void setMtcid(String mtcid) {
        this.mtcid = mtcid;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getHoldmeddate() {
        return holdmeddate;
    }

    public void setHoldmeddate(String holdmeddate) {
        this.holdmeddate = holdmeddate;
    }

    public String getHospitalid() {
        return hospitalid;
    }

    public void setHospitalid(String hospitalid) {
        this.hospitalid = hospitalid;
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

    public String getImportant() {
        return important;
    }

    public void setImportant(String important) {
        this.important = important;
    }

    public int getOrdercount() {
        return ordercount;
    }

    public void setOrdercount(int ordercount) {
        this.ordercount = ordercount;
    }

    public String getEdulive() {
        return edulive;
    }

    public void setEdulive(String edulive) {
        this.edulive = edulive;
    }

    public String getHosptype() {
        return hosptype;
    }

    public void setHosptype(String hosptype) {
        this.hosptype = hosptype;
    }

    public String getHospitaluid() {
        return hospitaluid;
    }

    public void setHospitaluid(String hospitaluid) {
        this.hospitaluid = hospitaluid;
    }

    public String getIforder() {
        return iforder;
    }

    public void setIforder(String iforder) {
        this.iforder = iforder;
    }

    public String getMtc() {
        return mtc;
    }

    public void setMtc(String mtc) {
        this.mtc = mtc;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getDoctorrank() {
        return doctorrank;
    }

    public void setDoctorrank(String doctorrank) {
        this.doctorrank = doctorrank;
    }

    public String getAvailablecount() {
        return availablecount;
    }

    public void setAvailablecount(String availablecount) {
        this.availablecount = availablecount;
    }

    public String getHoldmed() {
        return holdmed;
    }

    public void setHoldmed(String holdmed) {
        this.holdmed = holdmed;
    }

    public String getTelephoneno() {
        return telephoneno;
    }

    public void setTelephoneno(String telephoneno) {
        this.telephoneno = telephoneno;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getOrcode() {
        return orcode;
    }

    public void setOrcode(String orcode) {
        this.orcode = orcode;
    }

    /**
     * Starts false and changes only through setSelected.
     */
    private boolean isSelected;


    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The boolean getter uses the is prefix and returns the field unchanged.
     */
    public boolean isSelected() {
        return isSelected;
    }

	public String getValidatestate() {
		return validatestate;
	}

	public void setValidatestate(String validatestate) {
		this.validatestate = validatestate;
	}

	public String getIdcard() {
		return idcard;
	}

	/**
	 * Stores the value as given, with no format or null check.
	 */
	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
}
