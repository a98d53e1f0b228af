/*
 * Models a paged response of booking-history records in three nested layers. The outer bean
 * carries a numeric code and a message beside a HistoryListBean, which holds the paging counters
 * and a list of HistoryBean entries. A caller reads getResult().getResult() to reach the records.
 * Every accessor only stores or returns its field, and nothing checks the counters against the
 * list.
 */
package com.uh.hospital.booking.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistoryResultBean {
	private HistoryListBean result;
	/**
	 * An Integer here, whereas HosResultBean keeps its code as a String, so the codes of the two
	 * responses need different handling.
	 */
	private Integer code;
	private String msg;

	public HistoryListBean getResult() {
		return result;
	}

	public void setResult(HistoryListBean result) {
		this.result = result;
	}

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}


	/**
	 * Static nested, so it can be created without an outer instance. Its paging fields are Integer
	 * wrappers and may be null when absent, unlike the int counters in HosResultBean.HosListBean,
	 * which default to 0.
	 */
	public static class HistoryListBean {

		private Integer currentPageNo;
		private Integer pageSize;
		private Integer totalCount;
		/**
		 * Stored as given, because nothing derives it from totalCount and pageSize. With 45
		 * records at 10 per page, for example, it holds 5 only if the source sends 5.
		 */
		private Integer totalPageCount;
		/**
		 * Starts as an empty ArrayList, so an unset result iterates as empty. setResult can still
		 * replace it with null.
		 */
		private List<HistoryBean> result = new ArrayList<>();


		public Integer getCurrentPageNo() {
			return currentPageNo;
		}

		public void setCurrentPageNo(Integer currentPageNo) {
			this.currentPageNo = currentPageNo;
		}

		public Integer getPageSize() {
			return pageSize;
		}

		public void setPageSize(Integer pageSize) {
			this.pageSize = pageSize;
		}

		public List<HistoryBean> getResult() {
			return result;
		}

		public void setResult(List<HistoryBean> result) {
			this.result = result;
		}

		public Integer getTotalCount() {
			return totalCount;
		}

		public void setTotalCount(Integer totalCount) {
			this.totalCount = totalCount;
		}

		public Integer getTotalPageCount() {
			return totalPageCount;
		}

		public void setTotalPageCount(Integer totalPageCount) {
			this.totalPageCount = totalPageCount;
		}


		/**
		 * The only Serializable class in this file. All of its fields are String or Integer, so
		 * Java serialization of a single entry works, while the enclosing beans do not implement
		 * the interface.
		 */
		public static class HistoryBean implements Serializable {
			/**
			 * Separate from dphone below, and each phone number is set on its own.
			 */
			private String phone;
			public String getPhone() {
				return phone;
			}

			public void setPhone(String phone) {
				this.phone = phone;
			}

			public String getOrderprice() {
				return orderprice;
			}

			public void setOrderprice(String orderprice) {
				this.orderprice = orderprice;
			}
			/**预约金额，单位：分**/
			private String orderprice;
			private String doctorname;
			/**职称**/
			private String workrank;
			public String getDoctorname() {
				return doctorname;
			}

			public void setDoctorname(String doctorname) {
				this.doctorname = doctorname;
			}

			public String getWorkrank() {
				return workrank;
			}

			public void setWorkrank(String workrank) {
				this.workrank = workrank;
			}
			/**挂号费**/
			private Integer orderfee;

			public Integer getOrderfee() {
				return orderfee;
			}

			public void setOrderfee(Integer orderfee) {
				this.orderfee = orderfee;
			}

			/**就诊时间**/
			private String visitdate;

			public String getVisitdate() {
				return visitdate;
			}

			public void setVisitdate(String visitdate) {
				this.visitdate = visitdate;
			}

			private Integer state;/**订单状态  1-待就诊  2-待评价  3-已确定医生签发费用 4-已完成（已评价）	5-已取消**/

			public Integer getState() {
				return state;
			}

			public void setState(Integer state) {
				this.state = state;
			}

			private String hospitalname;


			public String getHospitalname() {
				return hospitalname;
			}

			public void setHospitalname(String hospitalname) {
				this.hospitalname = hospitalname;
			}

			private Integer commentstate;
			private String raturetype;

			public Integer getCommentstate() {
				return commentstate;
			}

			public void setCommentstate(Integer commentstate) {
				this.commentstate = commentstate;
			}

			public String getRaturetype() {
				return raturetype;
			}

			public void setRaturetype(String raturetype) {
				this.raturetype = raturetype;
			}

			/**
			 * id
			 **/
			private Integer id;
			private String username;

			/**
			 * The id is an Integer here, while DoctorPageListBean and the hospital beans keep
			 * their id as a String.
			 */
			public Integer getId() {
				return id;
			}

			public void setId(Integer id) {
				this.id = id;
			}

			public String getUsername() {
				return username;
			}

			public void setUsername(String username) {
				this.username = username;
			}

			private String noplace;
			/**
			 * Kept beside the text periodname below. Each is set through its own setter, and
			 * nothing keeps them in step.
			 */
			private Integer periodcode;

			public String getNoplace() {
				return noplace;
			}

			public void setNoplace(String noplace) {
				this.noplace = noplace;
			}

			public Integer getPeriodcode() {
				return periodcode;
			}

			public void setPeriodcode(Integer periodcode) {
				this.periodcode = periodcode;
			}

			private String deptname;

			public String getDeptname() {
				return deptname;
			}

			public void setDeptname(String deptname) {
				this.deptname = deptname;
			}

			private Integer surplusdate;
			private String doctoruid;

			public Integer getSurplusdate() {
				return surplusdate;
			}

			public void setSurplusdate(Integer surplusdate) {
				this.surplusdate = surplusdate;
			}

			public String getDoctoruid() {
				return doctoruid;
			}

			public void setDoctoruid(String doctoruid) {
				this.doctoruid = doctoruid;
			}

			/**
			 * An Integer, as in DoctorPageListBean, so null means the value was not provided.
			 */
			private Integer endtreat;
			private String idcard;

			public Integer getEndtreat() {
				return endtreat;
			}

			public void setEndtreat(Integer endtreat) {
				this.endtreat = endtreat;
			}

			public String getIdcard() {
				return idcard;
			}

			public void setIdcard(String idcard) {
				this.idcard = idcard;
			}

			private String periodname;
			private String dphone;

			public String getPeriodname() {
				return periodname;
			}

			public void setPeriodname(String periodname) {
				this.periodname = periodname;
			}

			public String getDphone() {
				return dphone;
			}

			public void setDphone(String dphone) {
				this.dphone = dphone;
			}

			/**
			 * One of three money-related fields in this bean: price and orderfee are Integer,
			 * orderprice is a String, and nothing here relates them.
			 */
			private Integer price;

			public Integer getPrice() {
				return price;
			}

			public void setPrice(Integer price) {
				this.price = price;
			}

			/**
			 * A String identifier held apart from the Integer id, so an entry carries two
			 * independent keys.
			 */
			private String orderid;

			public String getOrderid() {
				return orderid;
			}

			public void setOrderid(String orderid) {
				this.orderid = orderid;
			}

			private String pictureurl;

			public String getPictureurl() {
				return pictureurl;
			}

			public void setPictureurl(String pictureurl) {
				this.pictureurl = pictureurl;
			}

			private String weekinfo;

			public String getWeekinfo() {
				return weekinfo;
			}

			public void setWeekinfo(String weekinfo) {
				this.weekinfo = weekinfo;
			}

			/**
			 * 发病描述
			 */
			private String illnessdesc;

			public String getIllnessdesc() {
				return illnessdesc;
			}

			public void setIllnessdesc(String illnessdesc) {
				this.illnessdesc = illnessdesc;
			}

			private String bpretime;
			public String getBpretime() {
				return bpretime;
			}

			public void setBpretime(String bpretime) {
				this.bpretime = bpretime;
			}
		}
	}
}
