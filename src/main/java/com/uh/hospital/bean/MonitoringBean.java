/*
 * Holds one monitored person's record and also builds labelled display strings from it. Plain
 * accessors store and return the raw fields. getB_name, getB_sex, getB_age and getB_address
 * assemble their text from username, usersex, age and the address parts on each call, so their
 * output follows the current field values. getUsersex translates the stored sex code on read, and
 * getB_sex goes through that translation rather than reading the field directly.
 */
package com.uh.hospital.bean;

public class MonitoringBean {
    private String commonid;
    /**
     * This is a primitive int, so an unset age reads as 0, and getB_age then shows 0 years.
     */
    private int age;
    // province, city, county and jzdz are joined into the display address
    private String addrcity;
    private String addrcountry;
    private String addrprovince;
    private String contractedTime;
    private String createdate;//(创建时间)
    private String deletedate;//(删除时间)
    private String deletereason;//(删除原因)

    private String doctorname;//(医生)
    private int id;
    private String idcard;//(身份证号)
    /**
     * jtdauid and t_userid are ints while userid is a String. They are separate fields with no
     * conversion between them.
     */
    private int jtdauid;
    private String jzdz;
    private String mxbhbqkbm;
    private String mxbhbqkmc;//(疾病名称)
    private String phone;//(电话)
    private int t_userid;

    private String userid;
    private String username;
    private String usersex;
    /**
     * getB_name, getB_sex, getB_age and getB_address compute their text from other fields and do
     * not read these b_ fields. Only getB_lastDate returns its own field, and this class declares
     * no setter for it.
     */
    private String b_name;
    private String b_sex;
    private String b_age;
    private String b_address;
    private String b_lastDate;

    /**
     * Concatenates a label with username. A null username produces the label followed by the word
     * null, because string concatenation turns null into "null".
     */
    public String getB_name() {
        return "姓名: " + username;
    }

    /**
     * Reads through getUsersex, so a stored code "2" comes out as the label followed by 女. An
     * unknown code such as "9" is shown unchanged after the label.
     */
    public String getB_sex() {
        return "性别：" + getUsersex();
    }

    /**
     * Joins the label, the number and a unit, so age 45 gives 年龄：45岁.
     */
    public String getB_age() {
        return "年龄："+ age +"岁";
    }

    /**
     * The parts are joined with no separator between them. Any null part appears as the text null:
     * for example, province "P" with a null city gives 地址：Pnull followed by the county and jzdz.
     */
    public String getB_address() {
        return "地址：" + addrprovince + addrcity + addrcountry + jzdz;
    }

    public String getB_lastDate() {
        return b_lastDate;
    }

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

    public int getT_userid() {
        return t_userid;
    }

    public void setT_userid(int t_userid) {
        this.t_userid = t_userid;
    }

    public String getCommonid() {
        return commonid;
    }

    public void setCommonid(String commonid) {
        this.commonid = commonid;
    }

    public String getContractedTime() {
        return contractedTime;
    }

    public void setContractedTime(String contractedTime) {
        this.contractedTime = contractedTime;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getDeletedate() {
        return deletedate;
    }

    public void setDeletedate(String deletedate) {
        this.deletedate = deletedate;
    }

    public String getDeletereason() {
        return deletereason;
    }

    public void setDeletereason(String deletereason) {
        this.deletereason = deletereason;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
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

    public int getJtdauid() {
        return jtdauid;
    }

    public void setJtdauid(int jtdauid) {
        this.jtdauid = jtdauid;
    }

    public String getJzdz() {
        return jzdz;
    }

    public void setJzdz(String jzdz) {
        this.jzdz = jzdz;
    }

    public String getMxbhbqkbm() {
        return mxbhbqkbm;
    }

    public void setMxbhbqkbm(String mxbhbqkbm) {
        this.mxbhbqkbm = mxbhbqkbm;
    }

    public String getMxbhbqkmc() {
        return mxbhbqkmc;
    }

    public void setMxbhbqkmc(String mxbhbqkmc) {
        this.mxbhbqkmc = mxbhbqkmc;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    /**
     * Maps "1" to 男 and "2" to 女, and returns any other value, including null, as stored. Calling
     * equals on the literal keeps a null usersex from throwing. Because of this mapping,
     * setUsersex("1") followed by getUsersex() returns 男, not "1".
     */
    public String getUsersex() {
        if ("1".equals(usersex)) {
            return "男";
        } else if ("2".equals(usersex)) {
            return "女";
        }
        return usersex;
    }

    /**
     * Stores the raw code; translation to display text happens only when the value is read.
     */
    public void setUsersex(String usersex) {
        this.usersex = usersex;
    }
}
