/*
 * Holds a paged list of doctor entries as plain mutable data with no logic of its own. The outer
 * object carries a status code and message beside a DoctorPageResult. That result holds the page
 * counters and a list of DoctorPageListBean rows, one per doctor. Values arrive only through the
 * setters or, for a row, the ten-argument constructor, and every getter returns exactly what was
 * last stored.
 */
package com.uh.hospital.booking.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The code and msg values are stored as given; this class attaches no meaning to them and checks
 * nothing about them.
 */
public class DoctoPage {


	private String code;
	private String msg;
	/**
	 * Stays null until setResult is called, so callers of getResult must handle a missing page.
	 */
	private DoctorPageResult result;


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

	public DoctorPageResult getResult() {
		return result;
	}

	public void setResult(DoctorPageResult result) {
		this.result = result;
	}

	/**
	 * The counters are boxed Integers, so each reads as null until set. Nothing here derives
	 * totalPageCount from totalCount and pageSize, so the three can disagree if set
	 * inconsistently.
	 */
	public static class DoctorPageResult{
		private Integer totalCount;
		private Integer currentPageNo;
		private Integer pageSize;
		/**
		 * Starts as an empty ArrayList, so a freshly built result gives an empty list rather than
		 * null to anyone iterating it.
		 */
		private List<DoctorPageListBean> result=new ArrayList<>();
		private Integer totalPageCount;


		public Integer getTotalCount() {
			return totalCount;
		}

		public void setTotalCount(Integer totalCount) {
			this.totalCount = totalCount;
		}

		public Integer getCurrentPageNo() {
			return this.currentPageNo;
		}
		public void setCurrentPageNo(Integer currentPageNo) {
			this.currentPageNo = currentPageNo;
		}
		public Integer getPageSize() {
			return this.pageSize;
		}
		public void setPageSize(Integer pageSize) {
			this.pageSize = pageSize;
		}
		public List<DoctorPageListBean> getResult() {
			return result;
		}
		public void setResult(List<DoctorPageListBean> result) {
			// Replaces the list reference outright; passing null removes the empty default and
			// makes getResult return null.
			this.result = result;
		}
		public Integer getTotalPageCount() {
			return this.totalPageCount;
		}
		public void setTotalPageCount(Integer totalPageCount) {
			this.totalPageCount = totalPageCount;
		}

		/**
		 * One doctor entry, marked Serializable, so its fields, including the nested date objects
		 * and the schedule list, are written along with it when it is serialized.
		 */
		public static class DoctorPageListBean implements Serializable {
			private String information;
			private String hospitaluid;
			private String deptuid;
			private String certno;
			private DoctorCreatedate createdate;
			private String deptid;
			private String doctoreducate;
			private Integer doctorgender;
			private String doctorid;
			private String doctorresume;
			private String head;
			private String headerEntity;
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
			private String havework;
			private String id;
			private String doctorname;
			private Integer availablecount;
			private String pictureurl;
			private String hospitalname;
			private String deptname;
			private String doctorrank;
			private String important;
			private Integer ordercount;
			private Integer accesstype;
			private String skill;
			private String docpictureurl;
			private String orderprice;
			/**
			 * Unlike the page list above, this schedule list has no default and stays null until
			 * setList is called.
			 */
			private List<DateListBean> list;

			/**
			 * A primitive boolean that defaults to false; the isVilable/setVilable pair follows
			 * the bean convention for boolean properties.
			 */
			private boolean isVilable;

			/**
			 * A primitive int that defaults to 0 when never set, whereas the Integer fields
			 * default to null.
			 */
			private int endtreat;

			/**
			 * Nothing in this class assigns havework, so through the methods shown it keeps its
			 * default of null.
			 */
			public String getHavework() {
				return havework;
			}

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

			/**
			 * Leaves every reference field null, isVilable false and endtreat 0.
			 */
			public DoctorPageListBean(){}


			public String getDeptuid() {
				return deptuid;
			}

			public void setDeptuid(String deptuid) {
				this.deptuid = deptuid;
			}

			public int getEndtreat() {
				return endtreat;
			}

			public void setEndtreat(int endtreat) {
				this.endtreat = endtreat;
			}

			public String getHospitaluid() {
				return hospitaluid;
			}

			public void setHospitaluid(String hospitaluid) {
				this.hospitaluid = hospitaluid;
			}

			/**
			 * Fills only ten fields and leaves the rest at their defaults. The argument names and
			 * the fields do not always match: info is stored in important and goodat in skill. For
			 * example, passing "note" as the eighth argument and 12 as the ninth makes
			 * getImportant() return "note" and getOrdercount() return Integer 12.
			 */
			public DoctorPageListBean(String id,String doctorname,Integer availablecount,
				String pictureurl,String hospitalname,String deptname,String doctorrank,
				String info,int ordercount, String goodat){
				this.id=id;
				this.skill = goodat;
				this.doctorname=doctorname;
				this.availablecount=availablecount;
				this.pictureurl=pictureurl;
				this.hospitalname=hospitalname;
				this.deptname=deptname;
				this.doctorrank=doctorrank;
				this.important=info;
				// The parameter is a primitive int, so this constructor can never leave ordercount
				// null; only the no-argument constructor or setOrdercount(null) can.
				this.ordercount=ordercount;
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
				// The parameter name differs from the field name, so the bare isVilable here
				// already refers to the field without this.
				isVilable = vilable;
			}

			public String getDoctorname() {
				return doctorname;
			}

			public void setDoctorname(String doctorname) {
				this.doctorname = doctorname;
			}

			/**
			 * May be null. Unboxing it into an int, as in int n = getAvailablecount(), then throws
			 * NullPointerException.
			 */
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

			/**
			 * Null for beans built with the no-argument constructor until setOrdercount is called.
			 */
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
			/**
			 * Returns the stored object itself, so changes made through the returned reference
			 * show up in this bean.
			 */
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
			/**
			 * Like createdate, this returns the stored object itself rather than a separate one.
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
			/**
			 * Kept apart from pictureurl; nothing in this class copies either picture URL into the
			 * other.
			 */
			public String getDocpictureurl() {
				return docpictureurl;
			}
			public void setDocpictureurl(String docpictureurl) {
				this.docpictureurl = docpictureurl;
			}
		}
	}

}
