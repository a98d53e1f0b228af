/*
 * Wraps one Dept beside the reply's code and msg. The department keeps its id, name, hospital name
 * and description as text with paired accessors. result is null until set, so callers must check
 * it before reading the department.
 */
package com.uh.hospital.bean;

/**
 * Reply of one department's details.
 */
public class QueryForDeptById {
    private String code;
    private String msg;
    /**
     * Null until set; callers check it before reading the department.
     */
    private Dept result;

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

    public Dept getResult() {
        return result;
    }

    public void setResult(Dept result) {
        this.result = result;
    }

    /**
     * The department's details; info is HTML.
     */
    public static class Dept {
        private String id;
        private String deptname;
        private String hospitalname;
        /**
         * Being HTML, this text must go through an HTML-aware view or parser to show as formatted
         * text; placed in a plain text view it shows its tags.
         */
        private String info;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDeptname() {
            return deptname;
        }

        public void setDeptname(String deptname) {
            this.deptname = deptname;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
