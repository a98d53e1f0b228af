/*
 * Carries the profile of one user account as plain values, plus one nested LoginCodeDoctorinfo
 * reference. Every method is a getter returning its field unchanged or a setter overwriting it;
 * nothing is parsed, validated or derived, so related fields such as age and birthdate are never
 * kept in step. Numeric identifiers and flags use boxed Integer and can therefore be null, while
 * the remaining fields are Strings holding whatever text they were given.
 */
package com.uh.hospital.bean;

public class LoginCodeResultBean {

    /**
     * userid is a String while id and sid are Integer. The class keeps no link or conversion
     * between these identifiers.
     */
    private String userid;
    private String username;
    /**
     * Age is held as text here, so a caller must parse it before doing arithmetic. Nothing checks
     * it against birthdate.
     */
    private String age;
    private String addrcountry;
    private String addrprovince;
    private String phone;
    private String medicaretype;
    private String aliases;
    /**
     * Because id is a boxed Integer, an unset id reads as null. Assigning getId() to an int in
     * that state throws NullPointerException during unboxing.
     */
    private Integer id;
    /**
     * blackdate, birthdate, createdate, lastdate and verdate are plain Strings whose format is
     * whatever the setter received. No date parsing or ordering is applied.
     */
    private String blackdate;
    private String birthdate;
    private String gender;
    private Integer sid;
    private String uuid;
    /**
     * Only the reference is held. getDoctorinfo returns the same object passed to setDoctorinfo,
     * so changes to it are shared with whoever else holds it.
     */
    private LoginCodeDoctorinfo doctorinfo;
    private String vercount;
    private String imsi;
    private String userpwd;
    private String pullblack;
    private String idcard;//身份证号码
    /**
     * ifgetmsg and loginstate are boxed like id, so the same null-unboxing rule applies when
     * reading them into an int.
     */
    private Integer ifgetmsg;
    private String operators;
    private String patienttype;
    private Integer loginstate;
    private String address;
    private String socialcode;
    private String ssn;
    private String createdate;
    private String imei;
    private String lastdate;
    private String verdate;
    /**
     * isdeleted and pullblack are Strings rather than booleans, so any check on them must match
     * the exact stored text.
     */
    private String isdeleted;
    private String operator;
    private String mailaddress;
    private String addrcity;
    private String headimg;

    public String getUserpwd() {
        return userpwd;
    }

    public void setUserpwd(String userpwd) {
        this.userpwd = userpwd;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the boxed value as stored, which is null until setIfgetmsg is called.
     */
    public Integer getIfgetmsg() {
        return ifgetmsg;
    }

    public void setIfgetmsg(Integer ifgetmsg) {
        this.ifgetmsg = ifgetmsg;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSsn() {
        return ssn;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public String getSocialcode() {
        return socialcode;
    }

    public void setSocialcode(String socialcode) {
        this.socialcode = socialcode;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getMedicaretype() {
        return medicaretype;
    }

    public void setMedicaretype(String medicaretype) {
        this.medicaretype = medicaretype;
    }

    public String getPatienttype() {
        return patienttype;
    }

    public void setPatienttype(String patienttype) {
        this.patienttype = patienttype;
    }

    public String getAddrprovince() {
        return addrprovince;
    }

    public void setAddrprovince(String addrprovince) {
        this.addrprovince = addrprovince;
    }

    public String getAliases() {
        return aliases;
    }

    public void setAliases(String aliases) {
        this.aliases = aliases;
    }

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

    public String getBlackdate() {
        return blackdate;
    }

    public void setBlackdate(String blackdate) {
        this.blackdate = blackdate;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIsdeleted() {
        return isdeleted;
    }

    public void setIsdeleted(String isdeleted) {
        this.isdeleted = isdeleted;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getOperators() {
        return operators;
    }

    public void setOperators(String operators) {
        this.operators = operators;
    }

    public String getLastdate() {
        return lastdate;
    }

    public void setLastdate(String lastdate) {
        this.lastdate = lastdate;
    }

    public String getVerdate() {
        return verdate;
    }

    public void setVerdate(String verdate) {
        this.verdate = verdate;
    }

    public Integer getSid() {
        return sid;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }

    public String getAddrcountry() {
        return addrcountry;
    }

    public void setAddrcountry(String addrcountry) {
        this.addrcountry = addrcountry;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getVercount() {
        return vercount;
    }

    public void setVercount(String vercount) {
        this.vercount = vercount;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getMailaddress() {
        return mailaddress;
    }

    public void setMailaddress(String mailaddress) {
        this.mailaddress = mailaddress;
    }

    public String getAddrcity() {
        return addrcity;
    }

    public void setAddrcity(String addrcity) {
        this.addrcity = addrcity;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LoginCodeDoctorinfo getDoctorinfo() {
        return doctorinfo;
    }

    public void setDoctorinfo(LoginCodeDoctorinfo doctorinfo) {
        this.doctorinfo = doctorinfo;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getPullblack() {
        return pullblack;
    }

    public void setPullblack(String pullblack) {
        this.pullblack = pullblack;
    }

    public Integer getLoginstate() {
        return loginstate;
    }

    public void setLoginstate(Integer loginstate) {
        this.loginstate = loginstate;
    }
}
