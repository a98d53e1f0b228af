/*
 * Models a response with an int code, a message string and a ResultEntity payload that groups a
 * doctor profile, a pair of counters and lists of honor, notice, comment, attending, point-info
 * and skill entries. Every type is a static nested class with plain get/set pairs, so callers
 * build the tree through setters from the top down and read it back through getters. No reference
 * field is initialised, so result, each nested object and each list stays null until set, and int
 * fields read 0 until set. Field names match the keys in each class's sample comment, with a few
 * extra fields the samples do not list.
 */
package com.uh.hospital.home.bean;

import java.util.List;

public class DocIntroductionResult {

	/**
	 * Status value with no checks or meaning defined in this class; it reads 0 until setCode runs.
	 */
	private int code;
	/**
	 * Free text stored as given; null until setMsg.
	 */
	private String msg;
	/**
	 * Null until setResult, so a chain such as getResult().getDoctorinfo() throws
	 * NullPointerException on an unfilled object; check it first.
	 */
	private ResultEntity result;

	public ResultEntity getResult() {
		return result;
	}

	public void setResult(ResultEntity result) {
		this.result = result;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Payload container; none of its eight references is initialised, so an absent section reads
	 * as null, not an empty list, and a loop over getHonor() or any other list getter needs a null
	 * check first.
	 */
	public static class ResultEntity {

		/**
		 * A single object rather than a list, unlike the six list fields below.
		 */
		private DoctorinfoEntity doctorinfo;
		private OrderinfoEntity orderinfo;
		/**
		 * The list getters return these references directly, so adding or removing through them
		 * changes this object.
		 */
		private List<HonorEntity> honor;
		private List<NoticeEntity> notice;
		private List<CommentEntity> comment;
		private List<AttendingEntity> attending;
		private List<PointinfoEntity> pointinfo;
		/**
		 * Unlike the other element types, its class name has no Entity suffix, and all of its
		 * fields are Strings.
		 */
		private List<Docskill> docskill;

		public DoctorinfoEntity getDoctorinfo() {
			return doctorinfo;
		}

		public void setDoctorinfo(DoctorinfoEntity doctorinfo) {
			this.doctorinfo = doctorinfo;
		}

		public OrderinfoEntity getOrderinfo() {
			return orderinfo;
		}

		public void setOrderinfo(OrderinfoEntity orderinfo) {
			this.orderinfo = orderinfo;
		}

		public List<HonorEntity> getHonor() {
			return honor;
		}

		public void setHonor(List<HonorEntity> honor) {
			this.honor = honor;
		}

		public List<NoticeEntity> getNotice() {
			return notice;
		}

		public void setNotice(List<NoticeEntity> notice) {
			this.notice = notice;
		}

		public List<CommentEntity> getComment() {
			return comment;
		}

		public void setComment(List<CommentEntity> comment) {
			this.comment = comment;
		}

		public List<AttendingEntity> getAttending() {
			return attending;
		}

		public void setAttending(List<AttendingEntity> attending) {
			this.attending = attending;
		}

		public List<PointinfoEntity> getPointinfo() {
			return pointinfo;
		}

		public void setPointinfo(List<PointinfoEntity> pointinfo) {
			this.pointinfo = pointinfo;
		}

		public List<Docskill> getDocskill() {
			return docskill;
		}

		public void setDocskill(List<Docskill> docskill) {
			this.docskill = docskill;
		}

		/**
		 * Profile fields for one doctor; most are free text, while id, upnum and collectnum are
		 * ints that read 0 when never set. DoctorPositionBean repeats many of these names but
		 * keeps every one as a String.
		 */
		public static class DoctorinfoEntity {

			private String holdmed;
			private String doctorrank;
			/**
			 * An int id, while DoctorPositionBean keeps its id as a String, so moving a value
			 * between them needs String.valueOf or Integer.parseInt.
			 */
			private int id;
			private String doctorname;
			/**
			 * A counter held as int: a missing value and a real zero both read as 0, so the two
			 * cannot be told apart here; the same holds for collectnum.
			 */
			private int upnum;
			private String skill;
			private String treatment;
			private String doctorresume;
			private String certno;
			private String training;
			/**
			 * Date kept as plain text; no parsing or format check happens in this class.
			 */
			private String holdmeddate;
			private String edulive;
			private String office;
			/**
			 * A String here, while HonorEntity and NoticeEntity type their pictureurl as Object.
			 */
			private String pictureurl;
			private int collectnum;

			public String getHoldmed() {
				return holdmed;
			}

			public void setHoldmed(String holdmed) {
				this.holdmed = holdmed;
			}

			public String getDoctorrank() {
				return doctorrank;
			}

			public void setDoctorrank(String doctorrank) {
				this.doctorrank = doctorrank;
			}

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public String getDoctorname() {
				return doctorname;
			}

			public void setDoctorname(String doctorname) {
				this.doctorname = doctorname;
			}

			public int getUpnum() {
				return upnum;
			}

			public void setUpnum(int upnum) {
				this.upnum = upnum;
			}

			public String getSkill() {
				return skill;
			}

			public void setSkill(String skill) {
				this.skill = skill;
			}

			public String getTreatment() {
				return treatment;
			}

			public void setTreatment(String treatment) {
				this.treatment = treatment;
			}

			public String getDoctorresume() {
				return doctorresume;
			}

			public void setDoctorresume(String doctorresume) {
				this.doctorresume = doctorresume;
			}

			public String getCertno() {
				return certno;
			}

			public void setCertno(String certno) {
				this.certno = certno;
			}

			public String getTraining() {
				return training;
			}

			public void setTraining(String training) {
				this.training = training;
			}

			public String getHoldmeddate() {
				return holdmeddate;
			}

			public void setHoldmeddate(String holdmeddate) {
				this.holdmeddate = holdmeddate;
			}

			public String getEdulive() {
				return edulive;
			}

			public void setEdulive(String edulive) {
				this.edulive = edulive;
			}

			public String getOffice() {
				return office;
			}

			public void setOffice(String office) {
				this.office = office;
			}

			public String getPictureurl() {
				return pictureurl;
			}

			public void setPictureurl(String pictureurl) {
				this.pictureurl = pictureurl;
			}

			public int getCollectnum() {
				return collectnum;
			}

			public void setCollectnum(int collectnum) {
				this.collectnum = collectnum;
			}
		}

		/**
		 * Two int counters set independently; nothing here links ordercount to doctorcount, and
		 * both read 0 until set.
		 */
		public static class OrderinfoEntity {
			/**
			 * ordercount : 1
			 * doctorcount : 0
			 */

			private int ordercount;
			private int doctorcount;

			public int getOrdercount() {
				return ordercount;
			}

			public void setOrdercount(int ordercount) {
				this.ordercount = ordercount;
			}

			public int getDoctorcount() {
				return doctorcount;
			}

			public void setDoctorcount(int doctorcount) {
				this.doctorcount = doctorcount;
			}
		}

		/**
		 * Honor record whose field types follow the sample: ids of the doctor and hospital as
		 * Strings, id, state and type as ints, and the two sample-null fields as Object.
		 */
		public static class HonorEntity {
			/**
			 * doctoruid : 1
			 * createdate : 2016-10-09 00:00:00
			 * deptuid : null
			 * id : 4
			 * awarddate : 20160101
			 * hospitaluid : 1
			 * awardunit :
			 * state : 0
			 * honorname : 11
			 * type : 1
			 * pictureurl : null
			 */

			private String doctoruid;
			/**
			 * Both dates are kept as text and the sample shows them in different shapes, one with
			 * a time of day and one as eight digits, so compare them only after parsing each in
			 * its own format.
			 */
			private String createdate;
			/**
			 * Typed Object, matching the null in the sample, so it can hold any value that is set;
			 * callers must check for null and test the runtime type, for example with instanceof
			 * String, before casting.
			 */
			private Object deptuid;
			private int id;
			private String awarddate;
			/**
			 * Hospital and doctor ids are Strings in this class but ints in PointinfoEntity and
			 * NoticeEntity, so matching across them needs a conversion such as
			 * String.valueOf(notice.getHospitaluid()).
			 */
			private String hospitaluid;
			private String awardunit;
			private int state;
			private String honorname;
			/**
			 * An int here, while NoticeEntity holds its type as a String.
			 */
			private int type;
			/**
			 * Object like deptuid; using it as an image address needs a null check and a cast.
			 */
			private Object pictureurl;

			public String getDoctoruid() {
				return doctoruid;
			}

			public void setDoctoruid(String doctoruid) {
				this.doctoruid = doctoruid;
			}

			public String getCreatedate() {
				return createdate;
			}

			public void setCreatedate(String createdate) {
				this.createdate = createdate;
			}

			public Object getDeptuid() {
				return deptuid;
			}

			public void setDeptuid(Object deptuid) {
				this.deptuid = deptuid;
			}

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public String getAwarddate() {
				return awarddate;
			}

			public void setAwarddate(String awarddate) {
				this.awarddate = awarddate;
			}

			public String getHospitaluid() {
				return hospitaluid;
			}

			public void setHospitaluid(String hospitaluid) {
				this.hospitaluid = hospitaluid;
			}

			public String getAwardunit() {
				return awardunit;
			}

			public void setAwardunit(String awardunit) {
				this.awardunit = awardunit;
			}

			public int getState() {
				return state;
			}

			public void setState(int state) {
				this.state = state;
			}

			public String getHonorname() {
				return honorname;
			}

			public void setHonorname(String honorname) {
				this.honorname = honorname;
			}

			public int getType() {
				return type;
			}

			public void setType(int type) {
				this.type = type;
			}

			public Object getPictureurl() {
				return pictureurl;
			}

			public void setPictureurl(Object pictureurl) {
				this.pictureurl = pictureurl;
			}
		}

		/**
		 * Comment record with five int score fields, free-text content, two order-style ids, audit
		 * data and two date strings.
		 */
		public static class CommentEntity {
			/**
			 * doctorattitude : 1
			 * doctoruid : 0
			 * mainid : 20160930160522b689
			 * auditperson : 1
			 * waittime : 3
			 * id : 1
			 * content : 1
			 * state : 1
			 * orderno : 20160930160522b689
			 * treatmenteffect : 3
			 * doctorreson : 4
			 * hospitalenvironment : 5
			 * createdate : 2016-09-30 16:45:23
			 * guidservice : 2
			 */

			private int doctorattitude;
			private int doctoruid;
			/**
			 * mainid and orderno are separate fields; the sample shows them equal, but this class
			 * does nothing to keep them in step.
			 */
			private String mainid;
			private int auditperson;
			private int waittime;
			private int id;
			private String content;
			/**
			 * An int state, whereas Docskill holds state as a String.
			 */
			private int state;
			private String orderno;
			private int treatmenteffect;
			/**
			 * A String, unlike the int fields around it that the sample also shows as digits, so
			 * reading it as a number needs Integer.parseInt.
			 */
			private String doctorreson;
			private int hospitalenvironment;
			private String createdate;
			private int guidservice;
			/**
			 * Not listed in the sample comment; null until setLastdate is called.
			 */
			private String lastdate;

			public int getGuidservice() {
				return guidservice;
			}

			public void setGuidservice(int guidservice) {
				this.guidservice = guidservice;
			}

			public int getWaittime() {
				return waittime;
			}

			public void setWaittime(int waittime) {
				this.waittime = waittime;
			}

			public int getDoctoruid() {
				return doctoruid;
			}

			public void setDoctoruid(int doctoruid) {
				this.doctoruid = doctoruid;
			}

			public String getCreatedate() {
				return createdate;
			}

			public void setCreatedate(String createdate) {
				this.createdate = createdate;
			}

			public int getState() {
				return state;
			}

			public void setState(int state) {
				this.state = state;
			}

			public String getOrderno() {
				return orderno;
			}

			public void setOrderno(String orderno) {
				this.orderno = orderno;
			}

			public String getDoctorreson() {
				return doctorreson;
			}

			public void setDoctorreson(String doctorreson) {
				this.doctorreson = doctorreson;
			}

			public String getMainid() {
				return mainid;
			}

			public void setMainid(String mainid) {
				this.mainid = mainid;
			}

			public int getTreatmenteffect() {
				return treatmenteffect;
			}

			public void setTreatmenteffect(int treatmenteffect) {
				this.treatmenteffect = treatmenteffect;
			}

			public int getHospitalenvironment() {
				return hospitalenvironment;
			}

			public void setHospitalenvironment(int hospitalenvironment) {
				this.hospitalenvironment = hospitalenvironment;
			}

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public String getContent() {
				return content;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public int getDoctorattitude() {
				return doctorattitude;
			}

			public void setDoctorattitude(int doctorattitude) {
				this.doctorattitude = doctorattitude;
			}

			public int getAuditperson() {
				return auditperson;
			}

			public void setAuditperson(int auditperson) {
				this.auditperson = auditperson;
			}

			public String getLastdate() {
				return lastdate;
			}

			public void setLastdate(String lastdate) {
				this.lastdate = lastdate;
			}
		}

		/**
		 * Pairs an id with a display name, both Strings and null until set; the sample name
		 * carries a leading space, so trim before comparing text.
		 */
		public static class AttendingEntity {
			/**
			 * disid : 20160929095136cf92
			 * disname :  糖尿病与葡萄胎
			 */

			private String disid;
			private String disname;

			public String getDisid() {
				return disid;
			}

			public void setDisid(String disid) {
				this.disid = disid;
			}

			public String getDisname() {
				return disname;
			}

			public void setDisname(String disname) {
				this.disname = disname;
			}
		}

		/**
		 * All three uid fields are ints that read 0 when unset while the two names are Strings, so
		 * an entry whose ids are all 0, as in the sample, looks the same as one never filled in.
		 */
		public static class PointinfoEntity {
			/**
			 * deptuid : 0
			 * doctoruid : 0
			 * hospitalname :
			 * hospitaluid : 0
			 * deptname : */
			private int deptuid;
			private int doctoruid;
			private int hospitaluid;
			private String hospitalname;
			private String deptname;

			public int getDeptuid() {
				return deptuid;
			}

			public void setDeptuid(int deptuid) {
				this.deptuid = deptuid;
			}

			public int getDoctoruid() {
				return doctoruid;
			}

			public void setDoctoruid(int doctoruid) {
				this.doctoruid = doctoruid;
			}

			public int getHospitaluid() {
				return hospitaluid;
			}

			public void setHospitaluid(int hospitaluid) {
				this.hospitaluid = hospitaluid;
			}

			public String getHospitalname() {
				return hospitalname;
			}

			public void setHospitalname(String hospitalname) {
				this.hospitalname = hospitalname;
			}

			public String getDeptname() {
				return deptname;
			}

			public void setDeptname(String deptname) {
				this.deptname = deptname;
			}
		}

		/**
		 * Every field is a String, numbers included, so ordering by sortid as text puts "10"
		 * before "2"; parse with Integer.parseInt first when numeric order is needed.
		 */
		public static class Docskill {
			/**
			 * ifcheck : 1
			 * id : 2c4b02a4-e5fb-423f-a1b3-a859fbf08c69
			 * state : 0
			 * sortid : 1
			 * skillname : 艾滋病
			 * fletter : 2
			 * introduction : 获多项科研专利或专有技术，热心于艾滋病的科学研究工作。
			 */

			private String ifcheck;
			/**
			 * A String id, unlike the int id fields in the other nested classes.
			 */
			private String id;
			private String state;
			private String sortid;
			private String skillname;
			private String fletter;
			private String introduction;

			public String getFletter() {
				return fletter;
			}

			public void setFletter(String fletter) {
				this.fletter = fletter;
			}

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getIfcheck() {
				return ifcheck;
			}

			public void setIfcheck(String ifcheck) {
				this.ifcheck = ifcheck;
			}

			public String getIntroduction() {
				return introduction;
			}

			public void setIntroduction(String introduction) {
				this.introduction = introduction;
			}

			public String getSkillname() {
				return skillname;
			}

			public void setSkillname(String skillname) {
				this.skillname = skillname;
			}

			public String getSortid() {
				return sortid;
			}

			public void setSortid(String sortid) {
				this.sortid = sortid;
			}

			public String getState() {
				return state;
			}

			public void setState(String state) {
				this.state = state;
			}
		}

		/**
		 * Notice record whose pictureurl is Object as in HonorEntity, whose type is a String
		 * though HonorEntity uses int, and whose ids are ints.
		 */
		public static class NoticeEntity {
			/**
			 * createdate : 2016-10-10 00:00:00
			 * deptuid : 1
			 * doctoruid : 3
			 * id : 2
			 * auditperson : 1
			 * auditstate : 1
			 * hospitaluid : 1
			 * pictureurl : null
			 * title :
			 * content :
			 * state : 2
			 * lastdate : 2016-10-10 14:03:09
			 * type : 1
			 * hospitalname :
			 * deptname :
			 */

			private String createdate;
			private int deptuid;
			private int doctoruid;
			private int id;
			private int auditperson;
			/**
			 * auditstate and state are independent ints; nothing here ties one to the other.
			 */
			private int auditstate;
			private int hospitaluid;
			/**
			 * Object-typed, so callers check for null and the runtime type before use.
			 */
			private Object pictureurl;
			private String title;
			private String content;
			private int state;
			private String lastdate;
			/**
			 * A String, so comparing it with HonorEntity's int type needs a conversion.
			 */
			private String type;
			private String hospitalname;
			private String deptname;

			public int getDeptuid() {
				return deptuid;
			}

			public void setDeptuid(int deptuid) {
				this.deptuid = deptuid;
			}

			public int getDoctoruid() {
				return doctoruid;
			}

			public void setDoctoruid(int doctoruid) {
				this.doctoruid = doctoruid;
			}

			public int getHospitaluid() {
				return hospitaluid;
			}

			public void setHospitaluid(int hospitaluid) {
				this.hospitaluid = hospitaluid;
			}

			public int getState() {
				return state;
			}

			public void setState(int state) {
				this.state = state;
			}

			public String getCreatedate() {
				return createdate;
			}

			public void setCreatedate(String createdate) {
				this.createdate = createdate;
			}

			public String getHospitalname() {
				return hospitalname;
			}

			public void setHospitalname(String hospitalname) {
				this.hospitalname = hospitalname;
			}

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public String getContent() {
				return content;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public int getAuditstate() {
				return auditstate;
			}

			public void setAuditstate(int auditstate) {
				this.auditstate = auditstate;
			}

			public Object getPictureurl() {
				return pictureurl;
			}

			public void setPictureurl(Object pictureurl) {
				this.pictureurl = pictureurl;
			}

			public int getAuditperson() {
				return auditperson;
			}

			public void setAuditperson(int auditperson) {
				this.auditperson = auditperson;
			}

			public String getLastdate() {
				return lastdate;
			}

			public void setLastdate(String lastdate) {
				this.lastdate = lastdate;
			}

			public String getDeptname() {
				return deptname;
			}

			public void setDeptname(String deptname) {
				this.deptname = deptname;
			}
		}
	}
}
