/*
 * Holds one doctor record of 36 fields, one of them a list of DateListBean items, with getters and
 * setters that store and return values unchanged. Being Serializable, an instance can be written
 * with Java serialization only if the list elements and the DoctorCreatedate and DoctorLastdate
 * values are serializable too. Apart from isVilable, which starts false, every field starts null,
 * and nothing here validates fields or keeps related ones in step.
 */
package com.uh.hospital.reservation.bean;

import com.uh.hospital.booking.bean.DoctorCreatedate;
import com.uh.hospital.booking.bean.DoctorLastdate;

import java.io.Serializable;
import java.util.List;

/**
 * 医生列表bean
 * 
 * 
 */
public class DoctorMianListBean implements Serializable {

	private String  docpictureurl;
	/**
	 * Setter and getter pass the list reference straight through, so later changes a caller makes
	 * to that list show up in this bean too.
	 */
	private List<DateListBean> list; //里面存储的是DateListBean里面的接口
	/**
	 * Code that reads properties through the accessors isVilable and setVilable sees the name
	 * vilable, while code that reads fields directly sees isVilable; renaming either side changes
	 * the name such code reads or writes.
	 */
	private boolean isVilable = false;
	/**
	 * Boxed Integer like the other numeric fields, so an absent value is null; unboxing it without
	 * a check throws NullPointerException.
	 */
	private Integer accesstype;
	private Integer availablecount;
	private String certno;
	/**
	 * Typed as DoctorCreatedate rather than text; lastdate below likewise uses DoctorLastdate, so
	 * both are held as those objects, not as strings.
	 */
	private DoctorCreatedate createdate;
	private String deptid;
	private String deptname;
	/**
	 * An Integer, while deptid above is a String; the two are independent fields and nothing here
	 * keeps them consistent.
	 */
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
	private Integer ordercount;

	private String id;
	private String important;
	private String information;
	/**
	 * Integer rather than boolean, so any int value, or null, can be held, not only two states;
	 * isused below works the same way.
	 */
	private Integer isdelete;
	private Integer isused;
	private String keyword;
	private DoctorLastdate lastdate;
	/**
	 * Independent of docpictureurl at the top of the class; setting one leaves the other
	 * untouched.
	 */
	private String pictureurl;
	private String simplespell;
	private String skill;
	private String specialtitle;
	private Integer state;
	private String telephoneno;
	private String workrank;
	private Integer workrankid;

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
	 * Returns the String field under the declared type Object, so a caller that needs text must
	 * cast the result back to String.
	 */
	public Object  getHeaderEntity() {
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

	/**
	 * Returns the stored DoctorLastdate reference itself, so if that type is mutable, changes made
	 * through it also affect this bean.
	 */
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

	public boolean isVilable() {
		return isVilable;
	}

	/**
	 * Stores the flag with no other effect; until this runs the value stays false.
	 */
	public void setVilable(boolean isVilable) {
		this.isVilable = isVilable;
	}

}
