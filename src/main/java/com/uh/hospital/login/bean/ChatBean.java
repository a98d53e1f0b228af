/*
 * Plain data holder for an integer code and a list of user records, each record a nested
 * ResultBean with private fields and matching getters and setters. Nothing is computed or
 * validated, so every value is whatever a caller or a reflective mapper has assigned.
 */
package com.uh.hospital.login.bean;

import java.util.List;

public class ChatBean {


    /**
     * Reads as 0 until it is set, which cannot be told apart from an explicit 0.
     */
    private int code;

    /**
     * Null until it is set.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the list reference exactly as given, null included. The getter returns that same
     * list, so later changes to it show up in this object.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Declared static, so instances can be created without an enclosing ChatBean. Each field has
     * one getter and one setter, which only read or assign it.
     */
    public static class ResultBean {
        private String addrcity;
        private String addrcountry;
        private String address;
        private String addrprovince;
        private int age;
        private String aliases;
        private String allinpayuserid;
        private String birthdate;
        /**
         * blackdate and verdate are typed Object, so they accept any value, including null, and
         * callers must check the type before using them.
         */
        private Object blackdate;
        private String createdate;
        private int gender;
        private String headimg;
        /**
         * The numeric fields default to 0 when they are never assigned.
         */
        private int id;
        private String idcard;
        private int ifgetmsg;
        private String imei;
        private String imsi;
        private int isauthoriteallinpay;
        private int isdeleted;
        private String lastdate;
        private int loginstate;
        private String mailaddress;
        /**
         * medicaretype is the only long field in the record; the other numeric fields are int.
         */
        private long medicaretype;
        private String operator;
        private int operators;
        private int patienttype;
        private String phone;
        private int pullblack;
        private int pwdstate;
        private String refercode;
        private int sid;
        private String socialcode;
        private String ssn;
        /**
         * userid, username and the other String fields stay null until they are assigned.
         */
        private String userid;
        private String username;
        private String userpwd;
        private String uuid;
        private int vercount;
        private Object verdate;

        /**
         * Getters return the field as is, with no defaulting of null strings.
         */
        public String getAddrcity() {
            return addrcity;
        }

        public void setAddrcity(String addrcity) {
            this.addrcity = addrcity;
        }

        public String getAddrcountry() {
            return addrcountry;
        }

        public void setAddrcountry(String addrcountry) {
            this.addrcountry = addrcountry;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddrprovince() {
            return addrprovince;
        }

        public void setAddrprovince(String addrprovince) {
            this.addrprovince = addrprovince;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getAliases() {
            return aliases;
        }

        public void setAliases(String aliases) {
            this.aliases = aliases;
        }

        public String getAllinpayuserid() {
            return allinpayuserid;
        }

        public void setAllinpayuserid(String allinpayuserid) {
            this.allinpayuserid = allinpayuserid;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public void setBirthdate(String birthdate) {
            this.birthdate = birthdate;
        }

        public Object getBlackdate() {
            return blackdate;
        }

        public void setBlackdate(Object blackdate) {
            this.blackdate = blackdate;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public int getIfgetmsg() {
            return ifgetmsg;
        }

        public void setIfgetmsg(int ifgetmsg) {
            this.ifgetmsg = ifgetmsg;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getImsi() {
            return imsi;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public int getIsauthoriteallinpay() {
            return isauthoriteallinpay;
        }

        public void setIsauthoriteallinpay(int isauthoriteallinpay) {
            this.isauthoriteallinpay = isauthoriteallinpay;
        }

        public int getIsdeleted() {
            return isdeleted;
        }

        public void setIsdeleted(int isdeleted) {
            this.isdeleted = isdeleted;
        }

        public String getLastdate() {
            return lastdate;
        }

        public void setLastdate(String lastdate) {
            this.lastdate = lastdate;
        }

        public int getLoginstate() {
            return loginstate;
        }

        public void setLoginstate(int loginstate) {
            this.loginstate = loginstate;
        }

        public String getMailaddress() {
            return mailaddress;
        }

        public void setMailaddress(String mailaddress) {
            this.mailaddress = mailaddress;
        }

        public long getMedicaretype() {
            return medicaretype;
        }

        public void setMedicaretype(long medicaretype) {
            this.medicaretype = medicaretype;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public int getOperators() {
            return operators;
        }

        public void setOperators(int operators) {
            this.operators = operators;
        }

        public int getPatienttype() {
            return patienttype;
        }

        public void setPatienttype(int patienttype) {
            this.patienttype = patienttype;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getPullblack() {
            return pullblack;
        }

        public void setPullblack(int pullblack) {
            this.pullblack = pullblack;
        }

        public int getPwdstate() {
            return pwdstate;
        }

        public void setPwdstate(int pwdstate) {
            this.pwdstate = pwdstate;
        }

        public String getRefercode() {
            return refercode;
        }

        public void setRefercode(String refercode) {
            this.refercode = refercode;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getSocialcode() {
            return socialcode;
        }

        public void setSocialcode(String socialcode) {
            this.socialcode = socialcode;
        }

        public String getSsn() {
            return ssn;
        }

        public void setSsn(String ssn) {
            this.ssn = ssn;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserpwd() {
            return userpwd;
        }

        public void setUserpwd(String userpwd) {
            this.userpwd = userpwd;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public int getVercount() {
            return vercount;
        }

        public void setVercount(int vercount) {
            this.vercount = vercount;
        }

        public Object getVerdate() {
            return verdate;
        }

        /**
         * Accepts any object with no type check; getVerdate returns it unchanged.
         */
        public void setVerdate(Object verdate) {
            this.verdate = verdate;
        }
    }
}
