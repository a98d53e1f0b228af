/*
 * Mirrors a reply whose result is a list of groups, each with a date, a count and its own list of
 * patient entries. Data therefore reaches a caller in three levels: reply, group, entry. There are
 * only getters and setters, with no checks, and the code is an int, unlike the String codes in the
 * other reply types. Only the innermost entry type implements Serializable, so one entry can go
 * through Java serialization on its own, while the reply and group types cannot.
 */
package com.uh.hospital.booking.bean;

import java.io.Serializable;
import java.util.List;

public class ContactsBean {

  /**
   * A primitive, so it starts at 0 and stays 0 if never set; an unset code and a real 0 look the
   * same.
   */
  private int code;
  private String msg;

  /**
   * Null until set, so code that iterates it must check for null first.
   */
  private List<ResultEntity> result;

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

  public List<ResultEntity> getResult() {
    return result;
  }

  public void setResult(List<ResultEntity> result) {
    this.result = result;
  }

  /**
   * Static nested, so instances need no enclosing ContactsBean and hold no reference to one.
   */
  public static class ResultEntity {
    private String date;
    /**
     * Stored separately from patientinfo, and nothing here keeps it equal to that list's size, so
     * a caller must choose which one to use as the number of entries.
     */
    private int count;

    private List<PatientinfoEntity> patientinfo;

    public String getDate() {
      return date;
    }

    public void setDate(String date) {
      this.date = date;
    }

    public int getCount() {
      return count;
    }

    public void setCount(int count) {
      this.count = count;
    }

    public List<PatientinfoEntity> getPatientinfo() {
      return patientinfo;
    }

    public void setPatientinfo(List<PatientinfoEntity> patientinfo) {
      this.patientinfo = patientinfo;
    }

    /**
     * The only type in this file marked Serializable. All its fields are Strings or ints, which
     * Java serialization can write, so one entry can be put into a Bundle or Intent as a
     * Serializable extra.
     */
    public static class PatientinfoEntity implements Serializable{
      /**
       * The int fields (sid, state, inout, ischange, isdelete, isfriends, newstate) default to 0
       * when unset, while the String fields, including age, default to null. A missing value
       * therefore shows up differently depending on the field's type.
       */
      private String age;
      private String illnessdesc;
      /**
       * sex and usersex are separate fields with separate accessors; setting one leaves the other
       * unchanged.
       */
      private String sex;
      private String usersex;
      private String address;
      private String commonid;
      private String deptname;
      private String doctorname;
      /**
       * An int here, while BookResultBean stores its sid as a String, so values moved between the
       * two must be converted.
       */
      private int sid;
      private String deptuid;
      private String doctoruid;
      private String fromname;
      private String hospitalname;
      /**
       * state and newstate are separate ints, and writing one never updates the other.
       */
      private int state;
      private int inout;
      private String userid;
      private String myname;
      private String addrcity;
      private String phone;
      private int ischange;
      private String orderid;
      private int isdelete;
      private String raturetype;
      private String redeptname;
      private String rehospitalname;
      private String visitdate;
      private String myhosp;
      private String redoctorname;
      private int isfriends;
      private int newstate;
      private String headimg;
      private String idcard;
      private String mainid;
      private String mydept;
      private String hospitaluid;

      public String getPhone() {
        return phone;
      }

      public void setPhone(String phone) {
        this.phone = phone;
      }

      public String getDoctorname() {
        return doctorname;
      }

      public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
      }

      public String getVisitdate() {
        return visitdate;
      }

      public void setVisitdate(String visitdate) {
        this.visitdate = visitdate;
      }

      public int getState() {
        return state;
      }

      public void setState(int state) {
        this.state = state;
      }

      public String getUserid() {
        return userid;
      }

      public void setUserid(String userid) {
        this.userid = userid;
      }

      public int getInout() {
        return inout;
      }

      public void setInout(int inout) {
        this.inout = inout;
      }

      public String getHospitalname() {
        return hospitalname;
      }

      public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
      }

      public String getCommonid() {
        return commonid;
      }

      public void setCommonid(String commonid) {
        this.commonid = commonid;
      }

      public String getRaturetype() {
        return raturetype;
      }

      public void setRaturetype(String raturetype) {
        this.raturetype = raturetype;
      }

      public String getUsername() {
        return username;
      }

      public void setUsername(String username) {
        this.username = username;
      }

      public String getMydept() {
        return mydept;
      }

      public void setMydept(String mydept) {
        this.mydept = mydept;
      }

      /**
       * Declared after the methods that use it. Java resolves fields regardless of position, so
       * the placement changes neither behaviour nor name-based JSON mapping.
       */
      private String username;

      public String getAge() {
        return age;
      }

      public void setAge(String age) {
        this.age = age;
      }

      public String getIllnessdesc() {
        return illnessdesc;
      }

      public void setIllnessdesc(String illnessdesc) {
        this.illnessdesc = illnessdesc;
      }

      public String getFromname() {
        return fromname;
      }

      public void setFromname(String fromname) {
        this.fromname = fromname;
      }

      public String getDeptname() {
        return deptname;
      }

      public void setDeptname(String deptname) {
        this.deptname = deptname;
      }

      public int getSid() {
        return sid;
      }

      public void setSid(int sid) {
        this.sid = sid;
      }

      public String getDeptuid() {
        return deptuid;
      }

      public void setDeptuid(String deptuid) {
        this.deptuid = deptuid;
      }

      public String getDoctoruid() {
        return doctoruid;
      }

      public void setDoctoruid(String doctoruid) {
        this.doctoruid = doctoruid;
      }

      public String getHeadimg() {
        return headimg;
      }

      public void setHeadimg(String headimg) {
        this.headimg = headimg;
      }

      public String getHospitaluid() {
        return hospitaluid;
      }

      public void setHospitaluid(String hospitaluid) {
        this.hospitaluid = hospitaluid;
      }

      public String getIdcard() {
        return idcard;
      }

      public void setIdcard(String idcard) {
        this.idcard = idcard;
      }

      public String getRehospitalname() {
        return rehospitalname;
      }

      public void setRehospitalname(String rehospitalname) {
        this.rehospitalname = rehospitalname;
      }

      public int getIsdelete() {
        return isdelete;
      }

      public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
      }

      public String getMainid() {
        return mainid;
      }

      public void setMainid(String mainid) {
        this.mainid = mainid;
      }

      public String getMyname() {
        return myname;
      }

      public void setMyname(String myname) {
        this.myname = myname;
      }

      public String getMyhosp() {
        return myhosp;
      }

      public void setMyhosp(String myhosp) {
        this.myhosp = myhosp;
      }

      public String getAddrcity() {
        return addrcity;
      }

      public void setAddrcity(String addrcity) {
        this.addrcity = addrcity;
      }

      public String getRedeptname() {
        return redeptname;
      }

      public void setRedeptname(String redeptname) {
        this.redeptname = redeptname;
      }

      public int getIsfriends() {
        return isfriends;
      }

      public void setIsfriends(int isfriends) {
        this.isfriends = isfriends;
      }

      public String getUsersex() {
        return usersex;
      }

      public void setUsersex(String usersex) {
        this.usersex = usersex;
      }

      public String getAddress() {
        return address;
      }

      public void setAddress(String address) {
        this.address = address;
      }

      public int getIschange() {
        return ischange;
      }

      public void setIschange(int ischange) {
        this.ischange = ischange;
      }

      public String getOrderid() {
        return orderid;
      }

      public void setOrderid(String orderid) {
        this.orderid = orderid;
      }

      public int getNewstate() {
        return newstate;
      }

      public void setNewstate(int newstate) {
        this.newstate = newstate;
      }

      public String getRedoctorname() {
        return redoctorname;
      }

      public void setRedoctorname(String redoctorname) {
        this.redoctorname = redoctorname;
      }

      public String getSex() {
        return sex;
      }

      public void setSex(String sex) {
        this.sex = sex;
      }
    }
  }
}
