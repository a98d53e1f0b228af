/*
 * Holds one record describing a scheduled live session tied to a hospital and department: who
 * created it, its name and number, a head image reference, a type code and start and end times.
 * Every accessor reads or writes its field directly, with no validation, conversion or shared
 * state, so values come out exactly as they were set.
 */
package com.uh.hospital.bean;

public class ConsultationBean {
    /**
     * Start, end and creation times are kept as plain strings, so no format is checked or parsed
     * here, and putting them in order requires parsing by the caller.
     */
    private String endtime;
    /**
     * The numeric ids are primitives, so an instance that never had them set reports 0 rather than
     * null.
     */
    private int deptuid;
    private String deptname;
    private String hospitalname;
    private int hospitaluid;
    private String create_user;
    private String create_userid;
    private String live_name;
    private String createdate;
    /**
     * live_num is a String, unlike the int id, so leading zeros or non-digit characters survive
     * unchanged.
     */
    private String live_num;
    private int id;
    private String headimg;
    private String starttime;
    /**
     * live_type is a raw int code that this class attaches no meaning to, and it defaults to 0.
     */
    private int live_type;

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public String getCreate_userid() {
        return create_userid;
    }

    public void setCreate_userid(String create_userid) {
        this.create_userid = create_userid;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public int getDeptuid() {
        return deptuid;
    }

    public void setDeptuid(int deptuid) {
        this.deptuid = deptuid;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public int getHospitaluid() {
        return hospitaluid;
    }

    public void setHospitaluid(int hospitaluid) {
        this.hospitaluid = hospitaluid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLive_name() {
        return live_name;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public String getLive_num() {
        return live_num;
    }

    public void setLive_num(String live_num) {
        this.live_num = live_num;
    }

    public int getLive_type() {
        return live_type;
    }

    public void setLive_type(int live_type) {
        this.live_type = live_type;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }
}
