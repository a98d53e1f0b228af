/*
 * Wraps one Hospital beside the reply's code and msg. The nested class keeps the hospital's id,
 * name, address, phone number, travel routes, description and picture as plain text, each with a
 * paired getter and setter. Nothing is validated or derived, and result stays null until set, so
 * callers must check it before reading any field.
 */
package com.uh.hospital.bean;

/**
 * Reply of one hospital's details.
 */
public class HospitalResult {
    private String code;
    private String msg;
    /**
     * Null until set, for example when a reply holds only a failing code and msg.
     */
    private Hospital result;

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

    public Hospital getResult() {
        return result;
    }

    public void setResult(Hospital result) {
        this.result = result;
    }

    /**
     * A hospital's details.
     */
    public static class Hospital {
        private String id;
        private String hospitalname;
        private String address;
        /**
         * The phone number is text, so leading zeros and separators are kept exactly as given; a
         * caller dialling it uses the text unchanged.
         */
        private String telephoneno;
        private String trafficlines;
        private String info;
        /**
         * Text that may be null or empty; image loading must cope with both.
         */
        private String pictureurl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTelephoneno() {
            return telephoneno;
        }

        public void setTelephoneno(String telephoneno) {
            this.telephoneno = telephoneno;
        }

        public String getTrafficlines() {
            return trafficlines;
        }

        public void setTrafficlines(String trafficlines) {
            this.trafficlines = trafficlines;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getPictureurl() {
            return pictureurl;
        }

        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }
    }
}
