/*
 * Pairs the reply's code and msg with the list of SocialSecurityBean types in result, which is
 * null, not empty, until set.
 */
package com.uh.hospital.bean;

import java.util.List;

/**
 * Reply of a hospital's social security types.
 */
public class SocialSecurityResult {
    private String code;
    private String msg;
    private List<SocialSecurityBean> result;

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

    public List<SocialSecurityBean> getResult() {
        return result;
    }

    public void setResult(List<SocialSecurityBean> result) {
        this.result = result;
    }
}
