package com.uh.hospital.bean;

/**
 * Reply of "app/harsUserinfo/codelogin": the user logged in with an SMS code.
 */
public class LoginCodeResult {

    private String code;
    private String msg;
    /**
     * Null when the reply carries no result, so check it before reading the user.
     */
    private LoginCodeResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public LoginCodeResultBean getResult() {
        return result;
    }
}
