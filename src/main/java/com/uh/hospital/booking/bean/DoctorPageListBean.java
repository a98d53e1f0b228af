/*
 * Holds one doctor entry of a paged listing as a mutable bean made of strings, nullable Integer
 * wrappers, two nested date objects and a list of DateListBean entries. Nothing is validated or
 * derived, and every accessor only returns or stores its field. An instance is either built empty
 * and filled field by field, or built through the ten-argument constructor, which fills only the
 * summary fields and leaves the rest at their defaults.
 */
package com.uh.hospital.booking.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class implements Serializable, Java serialization also walks the DoctorCreatedate,
 * DoctorLastdate and DateListBean objects held here, so each of those must be serializable too for
 * writeObject to succeed.
 */
public class DoctorPageListBean implements Serializable {
	/**
	 * Kept apart from doctorid further down. The two are set through separate accessors, and
	 * nothing here keeps them equal.
	 */
	private String id;
	/**医生姓名**/
	private String doctorname;
	/**可预约数**/
	private Integer availablecount;
	/**技能**/
	private String skill;
	/**职称**/
	private String doctorrank;
	/**预约数**/
	private Integer ordercount;


	/**头像**/
	private String pictureurl;
	/**好评率**/
	private String important;
	/**医院名称**/
	private String hospitalname;
	/**
	 * From here on, fields are filled only through their setters and never by the ten-argument
	 * constructor. The Integer ones stay null until set, which is distinct from 0.
	 */
	private Integer accesstype;
	private String deptname;
	private String certno;
	private DoctorCreatedate createdate;
	private String deptid;
	private String doctoreducate;
	private Integer doctorgender;
	private String doctorid;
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
	private String docpictureurl;
	/**
	 * The accessors isVilable() and setVilable(boolean) expose this flag under the bean property
	 * name vilable. As a primitive boolean it reads false until set.
	 */
	private boolean isVilable ;

	/**
	 * Stored by reference: setList keeps the caller's list and getList hands back that same
	 * object, so a later change made through either side shows up in both. It is null until set.
	 */
	private List<DateListBean> list ;
	/**
	 * Held as text, unlike the Integer counts, so any arithmetic on it needs parsing first.
	 */
	private String orderprice;
	private String deptuid;
	private Integer endtreat;
	private String hospitaluid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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
	 * Leaves every reference field null and isVilable false, for callers that fill the bean
	 * through setters.
	 */
	public DoctorPageListBean() {
		super();
	}

	/**
	 * Fills the card fields in a different order from their declaration, with skill taken last.
	 * The primitive count is boxed into ordercount, so ordercount can never be null here; passing
	 * 5, for example, makes getOrdercount() return Integer 5. Fields such as list, orderprice,
	 * doctorid and createdate stay null, and isVilable stays false.
	 */
	public DoctorPageListBean(String id, String doctorname, Integer availablecount, String pictureurl, String hospitalname, String deptname, String doctorrank, String important, int count,String skill) {
		this.skill = skill;
		this.id = id;
		this.doctorname = doctorname;
		this.availablecount = availablecount;
		this.pictureurl = pictureurl;
		this.hospitalname = hospitalname;
		this.deptname = deptname;
		this.doctorrank = doctorrank;
		this.important = important;
		this.ordercount = count;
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

	/**
	 * Assigns without this., which works because the parameter is named vilable and does not
	 * shadow the field isVilable.
	 */
	public void setVilable(boolean vilable) {
		isVilable = vilable;
	}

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

	public String getHeaderEntity() {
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
