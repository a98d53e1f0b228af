package com.uh.hospital.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The pay server's order for WeChat Pay: the result of pay/getorderpayinfo keyed by the
 * third-party code "001" (as the Alipay order is keyed by "011"), holding the fields of a PayReq.
 */
public class WeChatPayBean {

    /**
     * Java cannot name a field 001, so the annotation maps the reply key to this field.
     */
    @SerializedName("001")
    private Result value;

    public Result getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "WeChatPayBean{value=" + value + "}";
    }

    public static class Result {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * package is a Java keyword, so the field is named packageX and mapped back to the key.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }

        @Override
        public String toString() {
            // Leaves out noncestr, timestamp, package and sign, so a printed order shows only
            // these three.
            return "Result{appid=" + appid + ", partnerid=" + partnerid + ", prepayid=" + prepayid + "}";
        }
    }
}
