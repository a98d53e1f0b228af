/*
 * Holds a reply for a single record: an int code and msg plus one ResultEntity rather than a list.
 * This entry has more fields than any other in the package. ResultEntity carries ids, names,
 * address parts, counters and free text, all reached through plain setters and getters with no
 * validation. Three getters return Object even though their fields are Strings, so callers must
 * cast or call toString.
 */
package com.uh.hospital.yygt.bean;

public class YYGTINFOBEAN {

    private int code;
    private String msg;
    /**
     * Null until setResult is called; a reply with no record leaves it null.
     */
    private ResultEntity result;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultEntity getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Single detail record. Its fields are independent: no setter derives or checks another field.
     */
    public static class ResultEntity {

        /**
         * id is an int while doctorid is a String. Both are kept, and neither is derived from the
         * other.
         */
        private int id;
        private int outnum;
        private String doctorname;
        private String doctorrank;
        private int deptuid;
        private String doctorid;
        private int hospitaluid;
        private String pictureurl;
        private String certno;
        /**
         * fnum, stars, innum, outnum, doctorinnum and doctoroutnum are stored ints with no range
         * checks, so zero or negative values pass through unchanged.
         */
        private int fnum;
        private String hospitalname;
        private String deptname;
        /**
         * addrcountry holds the text and addrcountryid the int id. They are set separately and
         * nothing keeps them in step.
         */
        private String addrcountry;
        private int addrcountryid;
        private String workrank;
        private String specialtitle;
        /**
         * doctorgender is an int; this class maps no value to a label.
         */
        private int doctorgender;
        private String doctorresume;
        private String information;
        private int innum;
        /**
         * cityid and cityname are set separately, like the country pair.
         */
        private int cityid;
        private int stars;
        private String skill;
        private String cityname;
        private int doctoroutnum;
        /**
         * telephoneno and phone are two separate strings; neither getter falls back to the other.
         */
        private String telephoneno;
        private String phone;
        private int doctorinnum;

        public void setDoctorinnum(int doctorinnum) {
            this.doctorinnum = doctorinnum;
        }

        public void setDoctorname(String doctorname) {
            this.doctorname = doctorname;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setWorkrank(String workrank) {
            this.workrank = workrank;
        }

        public void setSpecialtitle(String specialtitle) {
            this.specialtitle = specialtitle;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public void setCertno(String certno) {
            this.certno = certno;
        }

        public void setInnum(int innum) {
            this.innum = innum;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setFnum(int fnum) {
            this.fnum = fnum;
        }

        public void setOutnum(int outnum) {
            this.outnum = outnum;
        }

        public void setDoctorgender(int doctorgender) {
            this.doctorgender = doctorgender;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public void setDoctorresume(String doctorresume) {
            this.doctorresume = doctorresume;
        }

        public void setInformation(String information) {
            this.information = information;
        }

        public void setAddrcountry(String addrcountry) {
            this.addrcountry = addrcountry;
        }

        public void setDoctorid(String doctorid) {
            this.doctorid = doctorid;
        }

        public void setDeptuid(int deptuid) {
            this.deptuid = deptuid;
        }

        public void setHospitaluid(int hospitaluid) {
            this.hospitaluid = hospitaluid;
        }

        public void setDoctoroutnum(int doctoroutnum) {
            this.doctoroutnum = doctoroutnum;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public void setDoctorrank(String doctorrank) {
            this.doctorrank = doctorrank;
        }

        public void setStars(int stars) {
            this.stars = stars;
        }

        public void setTelephoneno(String telephoneno) {
            this.telephoneno = telephoneno;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }

        public void setAddrcountryid(int addrcountryid) {
            this.addrcountryid = addrcountryid;
        }

        public int getDoctorinnum() {
            return doctorinnum;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * Declared to return Object even though workrank is a String, so a caller needs a cast to
         * String or a toString call. Calling toString on a null value throws NullPointerException.
         */
        public Object getWorkrank() {
            return workrank;
        }

        /**
         * Returns Object like getWorkrank; the value is still the String set through
         * setSpecialtitle.
         */
        public Object getSpecialtitle() {
            return specialtitle;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        /**
         * Returns Object for the String certno, so cast it before using string methods.
         */
        public Object getCertno() {
            return certno;
        }

        public int getInnum() {
            return innum;
        }

        public int getId() {
            return id;
        }

        public int getFnum() {
            return fnum;
        }

        public int getOutnum() {
            return outnum;
        }

        public int getDoctorgender() {
            return doctorgender;
        }

        public String getDeptname() {
            return deptname;
        }

        public String getDoctorresume() {
            return doctorresume;
        }

        public String getInformation() {
            return information;
        }

        public String getAddrcountry() {
            return addrcountry;
        }

        public String getDoctorid() {
            return doctorid;
        }

        public int getDeptuid() {
            return deptuid;
        }

        public int getHospitaluid() {
            return hospitaluid;
        }

        public int getDoctoroutnum() {
            return doctoroutnum;
        }

        public int getCityid() {
            return cityid;
        }

        public String getSkill() {
            return skill;
        }

        public String getDoctorrank() {
            return doctorrank;
        }

        public int getStars() {
            return stars;
        }

        public String getTelephoneno() {
            return telephoneno;
        }

        public String getCityname() {
            return cityname;
        }

        public String getPictureurl() {
            return pictureurl;
        }

        public int getAddrcountryid() {
            return addrcountryid;
        }
    }
}
