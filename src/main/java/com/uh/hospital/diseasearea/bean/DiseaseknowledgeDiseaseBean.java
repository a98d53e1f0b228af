/*
 * Holds the parsed detail of one disease zone item: a status code and a result carrying the item's
 * title, text, pictures, author, hospital, department and dates. No field has a setter, so the
 * values can only be filled by reflection, such as a JSON parser writing the private fields.
 */
package com.uh.hospital.diseasearea.bean;

/**
 * Reply of a zone item's detail (knowledge, campaign or notice); imgurl holds the full images'
 * addresses, comma separated.
 */
public class DiseaseknowledgeDiseaseBean {

    /**
     * The status code is a String here, so compare it as text and not as a number.
     */
    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    /**
     * Null when the reply has no result object, so check it before reading the item.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * The item with its author.
     */
    public static class ResultBean {
        private int id;
        private String doctorname;
        private String pictureurl;
        private String hospitalname;
        private String deptname;
        private String title;
        private String content;
        /**
         * One string for all the images. Callers must split it themselves.
         */
        private String imgurl;
        /**
         * The three dates are kept as the strings the server sends, and nothing here parses them.
         */
        private String createdate;
        private String startdate;
        private String enddate;

        public int getId() {
            return id;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public String getPictureurl() {
            return pictureurl;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public String getDeptname() {
            return deptname;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getEnddate() {
            return enddate;
        }
    }
}
