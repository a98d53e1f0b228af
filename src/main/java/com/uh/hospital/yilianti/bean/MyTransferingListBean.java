package com.uh.hospital.yilianti.bean;

/**
 * The referrals list; its rows are TransferingBean.
 */
public class MyTransferingListBean {

    /**
     * One referral: the patient, where the request came from and went to, its direction (showtype
     * 1 up, 2 up incoming, 3 down incoming, 4 down to another hospital) and its state.
     */
    public static class TransferingBean {
        /**
         * Every field here has no initializer, so any key missing from the response leaves a
         * String null and sex at 0.
         */
        private String id;
        private String name;
        private int sex;
        private String province;
        private String city;
        private String district;
        private String inhospitaldate;
        private String checkdate;
        /**
         * showtype and state are strings, so their codes are compared as text, never as numbers.
         */
        private String showtype;
        private String state;
        private String applyhospitaluname;
        private String applydeptname;
        private String appointmenthospitaluname;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        /**
         * 1 is male and 2 female, as the referral lists' icons read it.
         */
        public String getSexStr() {
            // Any other value gives an empty label, including 0 when sex was never filled.
            return sex == 1 ? "男" : sex == 2 ? "女" : "";
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getInhospitaldate() {
            return inhospitaldate;
        }

        public String getCheckdate() {
            return checkdate;
        }

        public String getShowtype() {
            return showtype;
        }

        public String getState() {
            return state;
        }

        /**
         * The state label, with the words the referral application list shows for each state.
         */
        public String getReferralMsg() {
            // Each test calls equals on the constant, so a null state passes through every branch
            // and gets the empty label. Codes 40, 41 and 42 all share the same label.
            if ("0".equals(state)) {
                return "待处理";
            } else if ("1".equals(state)) {
                return "已接收";
            } else if ("2".equals(state)) {
                return "已拒绝";
            } else if ("3".equals(state)) {
                return "已撤销";
            } else if ("40".equals(state) || "41".equals(state) || "42".equals(state)) {
                return "处理中";
            }
            return "";
        }

        public String getApplyhospitaluname() {
            return applyhospitaluname;
        }

        public String getApplydeptname() {
            return applydeptname;
        }

        public String getAppointmenthospitaluname() {
            return appointmenthospitaluname;
        }
    }
}
