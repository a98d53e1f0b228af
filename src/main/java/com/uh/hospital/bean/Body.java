package com.uh.hospital.bean;

/**
 * Reply of "phone/sendValiCodeNew": the code of the reply and, in its result, the SMS code sent.
 */
public class Body {

    /**
     * This code is the reply's status as a String. result.code is a separate value, the SMS code
     * sent.
     */
    private String code;
    private String msg;
    private ResultEntity result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
