/*
 * Models a paged hospital-list response: a string code and message wrap a HosListBean, whose int
 * paging counters sit beside a list of the nested HosBean type. The nested HosBean is a separate
 * class from the top-level HosBean of the same package. It carries more fields, some read-only
 * extras and two getters that return fixed text. Accessors only store or return their fields, and
 * nothing derives the page counts.
 */
package com.uh.hospital.booking.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HosResultBean {
	private String code;
	private String msg;
	private HosListBean result;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public HosListBean getResult() {
		return result;
	}

	public void setResult(HosListBean result) {
		this.result = result;
	}

	public static class HosListBean {

		/**
		 * The paging counters are primitive ints, so a missing value reads 0 rather than null.
		 */
		private int currentPageNo;
		private int pageSize;
		private int totalCount;
		private int totalPageCount;
		/**
		 * Inside HosResultBean, the simple name HosBean resolves to the nested class below, which
		 * shadows the package-level HosBean, so this list holds HosResultBean.HosBean entries. It
		 * starts empty, so an unset result iterates as empty.
		 */
		private List<HosBean> result = new ArrayList<>();

		public int getCurrentPageNo() {
			return currentPageNo;
		}

		public void setCurrentPageNo(int currentPageNo) {
			this.currentPageNo = currentPageNo;
		}

		public int getPageSize() {
			return pageSize;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public List<HosBean> getResult() {
			return result;
		}

		public void setResult(List<HosBean> result) {
			this.result = result;
		}

		public int getTotalCount() {
			return totalCount;
		}

		public void setTotalCount(int totalCount) {
			this.totalCount = totalCount;
		}

		public int getTotalPageCount() {
			return totalPageCount;
		}

		public void setTotalPageCount(int totalPageCount) {
			this.totalPageCount = totalPageCount;
		}

	}

	/**
	 * Its only constructor takes id and hospitalname, so Java supplies no no-argument constructor
	 * and both values are needed to create one. The other fields stay null or 0 until set.
	 */
	public static class HosBean implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * id
		 */
		private String id;
		/**
		 * logo
		 */
		private String logourl;
		/**
		 * 等级
		 */
		private String grade;
		/**
		 * <p>
		 * 医院名称
		 * </p>
		 */
		private String hospitalname;
		/**
		 * <p>
		 * 医院地址
		 * </p>
		 */
		private String address;
		/**
		 * <p>
		 * 是否开通医保
		 * </p>
		 */
		private int accessflag;
		private String hosptypename;
		/**
		 * <p>
		 * 交通路线
		 * </p>
		 */
		private String trafficlines;

		private String pictureurl;

		private String abbreviation;
		private String hosptype;
		private String paystatus;
		private String daynum;
		private String type;
		private String str1 ;
		/**
		 * Declared with a getter only. No setter is declared for it, nor for familystate and
		 * mtcstate below.
		 */
		private int ordertoday;
		public int getOrdertoday() {
			return ordertoday;
		}

		/**
		 * Returns the same fixed text on every call, so every hospital reports an identical value
		 * for this property. There is no matching setter.
		 */
		public String getStr2() {
			return "日内号";
		}
		/**
		 * Also constant: returns the same fixed text on every call, whatever the bean holds.
		 */
		public String getStr1() {
			return "可约";
		}
		private String familystate;

		public String getFamilystate() {
			return familystate;
		}
		private String mtcstate;

		public String getMtcstate() {
			return mtcstate;
		}
		private String str2 ;
		private  String telephoneno;

		public String getTelephoneno() {
			return telephoneno;
		}

		public void setTelephoneno(String telephoneno) {
			this.telephoneno = telephoneno;
		}

		/**
		 * An int flag, so it reads 0 when the source omits it.
		 */
		private int haschild;

		/**
		 * Held as text, so any numeric comparison or sorting by distance needs parsing first.
		 */
		private String distance;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getLogourl() {
			return logourl;
		}

		public void setLogourl(String logourl) {
			this.logourl = logourl;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getHosptypename() {
			return hosptypename;
		}

		public void setHosptypename(String hosptypename) {
			this.hosptypename = hosptypename;
		}

		public int getAccessflag() {
			return accessflag;
		}

		public void setAccessflag(int accessflag) {
			this.accessflag = accessflag;
		}

		public String getTrafficlines() {
			return trafficlines;
		}

		public void setTrafficlines(String trafficlines) {
			this.trafficlines = trafficlines;
		}

		public String getGrade() {
			return grade;
		}

		public void setGrade(String grade) {
			this.grade = grade;
		}

		public String getPictureurl() {
			return pictureurl;
		}

		public void setPictureurl(String pictureurl) {
			this.pictureurl = pictureurl;
		}


		public String getAbbreviation() {
			return abbreviation;
		}


		public void setAbbreviation(String abbreviation) {
			this.abbreviation = abbreviation;
		}


		public String getHospitalname() {
			return hospitalname;
		}

		public void setHospitalname(String hospitalname) {
			this.hospitalname = hospitalname;
		}

		public String getHosptype() {
			return hosptype;
		}

		public void setHosptype(String hosptype) {
			this.hosptype = hosptype;
		}

		public String getPaystatus() {
			return paystatus;
		}

		public void setPaystatus(String paystatus) {
			this.paystatus = paystatus;
		}

		public String getDaynum() {
			return daynum;
		}

		public void setDaynum(String daynum) {
			this.daynum = daynum;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public int getHaschild() {
			return haschild;
		}

		public void setHaschild(int haschild) {
			this.haschild = haschild;
		}

		public String getDistance() {
			return distance;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public HosBean(String id, String hospitalname) {
			this.id = id;
			this.hospitalname = hospitalname;
		}

		/**
		 * A static accessor for the serialVersionUID constant. It returns 1L and does not depend
		 * on any instance.
		 */
		public static long getSerialVersionUID() {
			return serialVersionUID;
		}
	}

}
