/*
 * Models a login reply. result holds the account's id, name, password, type, password state,
 * codes, statistics page, area, hospitals, role level and the doctors tied to the account. No
 * field has a setter, so the values come only from reflection, such as a JSON parser.
 */
package com.uh.hospital.login.bean;

import java.util.List;

/**
 * Reply of a login: "result" describes the account and the doctors it stands for.
 */
public class LoginBody {

    /**
     * Null when the reply has no result, so check it before reading account fields.
     */
    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {
        private String userid;
        private String username;
        private String userpwd;
        private String usertype;
        /**
         * pwdstate is an int, so a missing value reads 0.
         */
        private int pwdstate;
        private String unique_code;
        private String orcode;
        /** Statistics page of a dean account; empty for the others. */
        private String url;
        private String areaid;
        /**
         * All hospital ids arrive in one string, and nothing here splits them.
         */
        private String hospuids;
        private String rolelevel;
        /**
         * Null when the reply omits the list, and empty when it sends none.
         */
        private List<DoctorBean> doctorlist;

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public String getUserpwd() {
            return userpwd;
        }

        public String getUsertype() {
            return usertype;
        }

        public int getPwdstate() {
            return pwdstate;
        }

        public String getUnique_code() {
            return unique_code;
        }

        public String getOrcode() {
            return orcode;
        }

        public String getUrl() {
            return url;
        }

        public String getAreaid() {
            return areaid;
        }

        public String getHospuids() {
            return hospuids;
        }

        public String getRolelevel() {
            return rolelevel;
        }

        public List<DoctorBean> getDoctorlist() {
            return doctorlist;
        }
    }
}
