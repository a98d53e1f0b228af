/*
 * Holds one doctor entry of 38 fields, one of them a list of DateListBean items, built through a
 * single ten-argument constructor and then filled further by setters. The constructor sets only
 * id, doctorname, availablecount, pictureurl, hospitalname, deptname, doctorrank, important,
 * ordercount and skill. Every other field starts null, apart from isVilable, which starts false.
 * Getters and setters store and return values unchanged with no checks.
 */
package com.uh.hospital.reservation.bean;

import com.uh.hospital.booking.bean.DoctorCreatedate;
import com.uh.hospital.booking.bean.DoctorLastdate;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance works only if the DateListBean elements and the
 * DoctorCreatedate and DoctorLastdate values it holds are serializable as well.
 */
public class DoctorPageListBean implements Serializable {

	/**
	 * None of the fields from here down to hospitaluid is set by the constructor.
	 */
	private Integer accesstype;
	private String  docpictureurl;
	/**
	 * The setter keeps the caller's list itself, so later edits to that list are visible here.
	 */
	private List<DateListBean> list; //里面存储的是DateListBean里面的接口
	private boolean isVilable = false;
	private String certno;
	private DoctorCreatedate createdate;
	private String deptid;
	private String doctoreducate;
	private Integer doctorgender;
	/**
	 * Kept as text, so any price arithmetic needs the caller to parse it first.
	 */
	private String orderprice ;
	/**
	 * deptuid and hospitaluid are Strings here while DoctorMianListBean keeps both as Integer, so
	 * moving values between the two beans needs a conversion.
	 */
	private String deptuid ;
	private Integer endtreat ;
	private String hospitaluid ;
	/**
	 * These accessors use id, which is declared just below them; where a field is placed in a Java
	 * class does not affect the methods that use it.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	private String id ;

	public String getOrderprice() {
		return orderprice;
	}

	public void setOrderprice(String orderprice) {
		this.orderprice = orderprice;
	}

	public String getDeptuid() {
		return deptuid;
	}

	public void setDeptuid(String deptuid) {
		this.deptuid = deptuid;
	}

	public Integer getEndtreat() {
		return endtreat;
	}

	public void setEndtreat(Integer endtreat) {
		this.endtreat = endtreat;
	}

	public String getHospitaluid() {
		return hospitaluid;
	}

	public void setHospitaluid(String hospitaluid) {
		this.hospitaluid = hospitaluid;
	}


	/**
	 * The only constructor declared, so Java supplies no no-argument one and every instance needs
	 * all ten values up front; code that creates beans by calling a no-argument constructor cannot
	 * build this class.
	 */
	public DoctorPageListBean(String id, String doctorname, Integer availablecount,String pictureurl,
							  String hospitalname , String deptname, String doctorrank, String important, int ordercount, String skill) {
		// Runs Object's constructor, the same call Java would insert if it were left out.
		super();
		this.skill = skill;
		this.id = id;
		this.doctorname = doctorname;
		// Stored as given, so passing null leaves it null, e.g. new DoctorPageListBean("7", name,
		// null, ...) makes getAvailablecount() return null.
		this.availablecount = availablecount;
		this.pictureurl = pictureurl;
		this.hospitalname = hospitalname;
		this.deptname = deptname;
		this.doctorrank = doctorrank;
		this.important = important;
		// The int parameter is boxed into the Integer field, so ordercount is never null right
		// after construction; a caller passing a null Integer for it fails with
		// NullPointerException while unboxing at the call.
		this.ordercount = ordercount;


	}

	public List<DateListBean> getList() {
		return list;
	}

	public void setList(List<DateListBean> list) {
		this.list = list;
	}

	public boolean isVilable() {
		return isVilable;
	}

	public void setVilable(boolean vilable) {
		isVilable = vilable;
	}

	/**
	 * Of this block only doctorname, skill and availablecount are set by the constructor; the rest
	 * stay null until a setter runs.
	 */
	private String doctorid;
	private String doctorname;
	private String doctorresume;
	private String head;
	private String headerEntity;
	private String information;
	private Integer isdelete;
	private Integer isused;
	private String keyword;
	private DoctorLastdate lastdate;
	private String simplespell;
	private String specialtitle;
	private Integer state;
	private String telephoneno;
	private String workrank;
	private Integer workrankid;
	private String skill;
	private Integer availablecount;

	public String getDoctorname() {
		return doctorname;
	}

	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}

	public Integer getAvailablecount() {
		return availablecount;
	}

	public void setAvailablecount(Integer availablecount) {
		this.availablecount = availablecount;
	}

	public String getSkill() {
		return skill;
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}

	/**
	 * All six fields in this group are set by the constructor.
	 */
	private String pictureurl;
	private String hospitalname;
	private String deptname;
	private String doctorrank;
	private String important;
	private Integer ordercount;

	public String getDoctorrank() {
		return doctorrank;
	}

	public void setDoctorrank(String doctorrank) {
		this.doctorrank = doctorrank;
	}

	public Integer getOrdercount() {
		return ordercount;
	}

	public void setOrdercount(Integer ordercount) {
		this.ordercount = ordercount;
	}



	public String getPictureurl() {
		return pictureurl;
	}

	public void setPictureurl(String pictureurl) {
		this.pictureurl = pictureurl;
	}

	public String getImportant() {
		return important;
	}

	public void setImportant(String important) {
		this.important = important;
	}

	public String getHospitalname() {
		return hospitalname;
	}

	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}

	public Integer getAccesstype() {
		return accesstype;
	}

	public void setAccesstype(Integer accesstype) {
		this.accesstype = accesstype;
	}



	public String getDeptname() {
		return deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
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
	 * Returns String, whereas the matching getter in DoctorMianListBean is declared as Object.
	 */
	public String  getHeaderEntity() {
		return headerEntity;
	}

	public void setHeaderEntity(String headerEntity) {
		this.headerEntity = headerEntity;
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
	 * Returns the stored reference, not a copy.
	 */
	public DoctorLastdate getLastdate() {
		return lastdate;
	}

	public void setLastdate(DoctorLastdate lastdate) {
		this.lastdate = lastdate;
	}



	public String getSimplespell() {
		return simplespell;
	}

	public void setSimplespell(String simplespell) {
		this.simplespell = simplespell;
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

	public String getDocpictureurl() {
		return docpictureurl;
	}

	public void setDocpictureurl(String docpictureurl) {
		this.docpictureurl = docpictureurl;
	}
}
