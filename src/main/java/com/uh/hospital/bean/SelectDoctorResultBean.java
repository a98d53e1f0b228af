/*
 * Holds one doctor returned by a search: name, rank, skill text, picture link, department uid and
 * name, hospital uid and name, accesstype, availablecount and ordercount. Its getters and setters
 * store and return values unchanged.
 */
package com.uh.hospital.bean;

/**
 * 查询医生：带条件查询的医生信息
 *
 */
//{"doctorname":"大傻瓜","deptuid":6,"important":"收费","ordercount":5,"hospitaluid":1,"hospitalname":"医院1","accesstype":1,"id":52,"doctorrank":"主任医生"","skill":"擅长心内科疾病的诊断治疗
//，包括心肌病，冠心病，心梗，心律失常，心衰，高血压，肺心病等，尤其在冠心病检查及介入治疗有较丰富经验，熟练进行冠脉造影及冠脉支架植入等介入治疗手术，熟练进行临时
//起搏器等手术。"}
public class SelectDoctorResultBean {
	private String doctorname;
	private int deptuid;
	private String important;
	/**
	 * ordercount is a String here, unlike the int availablecount beside it. Numeric use needs
	 * parsing, and Integer.parseInt throws on a null or non-numeric value.
	 */
	private String ordercount;
	private int hospitaluid;
	private String hospitalname;
	/**
	 * accesstype, id, deptuid, hospitaluid and availablecount are int and read as 0 until set.
	 */
	private int accesstype;
	private int id;
	private String doctorrank;
	/**
	 * The skill field can hold long multi-sentence text like the sample above, and nothing here
	 * limits its length.
	 */
	private String skill;
	private int availablecount;
	private String pictureurl;
	private String deptname;
	
	public String getDoctorname() {
		return doctorname;
	}
	
	public int getDeptuid() {
		return deptuid;
	}
	
	public String getImportant() {
		return important;
	}
	public String getOrdercount() {
		return ordercount;
	}
	public int getHospitaluid() {
		return hospitaluid;
	}
	public String getHospitalname() {
		return hospitalname;
	}
	public int getAccesstype() {
		return accesstype;
	}
	public int getId() {
		return id;
	}
	public String getDoctorrank() {
		return doctorrank;
	}
	public String getSkill() {
		return skill;
	}
	public int getAvailablecount() {
		return availablecount;
	}
	public String getPictureurl() {
		return pictureurl;
	}
	public String getDeptname() {
		return deptname;
	}
	public void setDoctorname(String doctorname) {
		this.doctorname = doctorname;
	}
	public void setDeptuid(int deptuid) {
		this.deptuid = deptuid;
	}
	public void setImportant(String important) {
		this.important = important;
	}
	public void setOrdercount(String ordercount) {
		this.ordercount = ordercount;
	}
	public void setHospitaluid(int hospitaluid) {
		this.hospitaluid = hospitaluid;
	}
	public void setHospitalname(String hospitalname) {
		this.hospitalname = hospitalname;
	}
	public void setAccesstype(int accesstype) {
		this.accesstype = accesstype;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	public void setDoctorrank(String doctorrank) {
		this.doctorrank = doctorrank;
	}
	
	public void setSkill(String skill) {
		this.skill = skill;
	}

	public void setAvailablecount(int availablecount) {
		this.availablecount = availablecount;
	}
	public void setPictureurl(String pictureurl) {
		this.pictureurl = pictureurl;
	}
	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}
	
}
