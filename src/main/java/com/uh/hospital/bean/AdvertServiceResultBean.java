/*
 * Holds a response made of a numeric code, a message and a list of entries. Each entry is a flat
 * record of text, numbers and untyped values, with plain getters and setters and no checks or
 * conversion.
 */
package com.uh.hospital.bean;

import java.util.List;

public class AdvertServiceResultBean {

    /**
     * The code reads 0 until setCode runs.
     */
    private int code;
    private String msg;
    /**
     * This field has no initializer, so getResult returns null until setResult is called; code
     * that iterates the result needs a null check.
     */
    private List<ResultEntity> result;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * Declared static, so entries can be built without an outer instance; the field names are
     * upper case, and the accessor names copy them exactly.
     */
    public static class ResultEntity {

        private int ID;
        private int POSITION;
        private String ADVERTNAME;
        private int IMGTYPE;
        private String CHANNEL;
        private String IMGURL;
        private String IMGTOURL;
        /**
         * Start and end times are stored as strings; nothing here parses or compares them.
         */
        private String STARTTIME;
        private String ENDTIME;
        private int STATE;
        private int ISCHECK;
        /**
         * CHECKUSER, CHECKTIME and CREATEDATE are declared as Object, so any assigned value is
         * kept as it is, and callers must cast or convert it.
         */
        private Object CHECKUSER;
        private String IMGSIZE;
        private Object CHECKTIME;
        private Object CREATEDATE;
        /**
         * Like the other int fields, SORTID defaults to 0 when never set, so a 0 cannot be told
         * apart from a missing value.
         */
        private int SORTID;
        private String IMGKEY;
        private String REMARK;

        /**
         * Each setter stores its argument and each getter returns its field directly, with no
         * copying or validation.
         */
        public void setID(int ID) {
            this.ID = ID;
        }

        public void setPOSITION(int POSITION) {
            this.POSITION = POSITION;
        }

        public void setADVERTNAME(String ADVERTNAME) {
            this.ADVERTNAME = ADVERTNAME;
        }

        public void setIMGTYPE(int IMGTYPE) {
            this.IMGTYPE = IMGTYPE;
        }

        public void setCHANNEL(String CHANNEL) {
            this.CHANNEL = CHANNEL;
        }

        public void setIMGURL(String IMGURL) {
            this.IMGURL = IMGURL;
        }

        public void setIMGTOURL(String IMGTOURL) {
            this.IMGTOURL = IMGTOURL;
        }

        public void setSTARTTIME(String STARTTIME) {
            this.STARTTIME = STARTTIME;
        }

        public void setENDTIME(String ENDTIME) {
            this.ENDTIME = ENDTIME;
        }

        public void setSTATE(int STATE) {
            this.STATE = STATE;
        }

        public void setISCHECK(int ISCHECK) {
            this.ISCHECK = ISCHECK;
        }

        public void setCHECKUSER(Object CHECKUSER) {
            this.CHECKUSER = CHECKUSER;
        }

        public void setIMGSIZE(String IMGSIZE) {
            this.IMGSIZE = IMGSIZE;
        }

        public void setCHECKTIME(Object CHECKTIME) {
            this.CHECKTIME = CHECKTIME;
        }

        public void setCREATEDATE(Object CREATEDATE) {
            this.CREATEDATE = CREATEDATE;
        }

        public void setSORTID(int SORTID) {
            this.SORTID = SORTID;
        }

        public void setIMGKEY(String IMGKEY) {
            this.IMGKEY = IMGKEY;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public int getID() {
            return ID;
        }

        public int getPOSITION() {
            return POSITION;
        }

        public String getADVERTNAME() {
            return ADVERTNAME;
        }

        public int getIMGTYPE() {
            return IMGTYPE;
        }

        public String getCHANNEL() {
            return CHANNEL;
        }

        public String getIMGURL() {
            return IMGURL;
        }

        public String getIMGTOURL() {
            return IMGTOURL;
        }

        public String getSTARTTIME() {
            return STARTTIME;
        }

        public String getENDTIME() {
            return ENDTIME;
        }

        public int getSTATE() {
            return STATE;
        }

        public int getISCHECK() {
            return ISCHECK;
        }

        public Object getCHECKUSER() {
            return CHECKUSER;
        }

        public String getIMGSIZE() {
            return IMGSIZE;
        }

        public Object getCHECKTIME() {
            return CHECKTIME;
        }

        public Object getCREATEDATE() {
            return CREATEDATE;
        }

        public int getSORTID() {
            return SORTID;
        }

        public String getIMGKEY() {
            return IMGKEY;
        }

        public String getREMARK() {
            return REMARK;
        }
    }
}
