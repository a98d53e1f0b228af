/*
 * The users found sit two levels deep: result holds a Page whose own result holds the list, so
 * reading them means checking both levels for null.
 */
package com.uh.hospital.bean;

import java.util.List;

/**
 * Reply of a user search by phone number.
 */
public class SearContactResult {
    private String code;
    private String msg;
    private Page result;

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

    public Page getResult() {
        return result;
    }

    public void setResult(Page result) {
        this.result = result;
    }

    /**
     * The users found.
     */
    public static class Page {
        /**
         * Same name as the outer field but one level down; null until set.
         */
        private List<SearContactBean> result;

        public List<SearContactBean> getResult() {
            return result;
        }

        public void setResult(List<SearContactBean> result) {
            this.result = result;
        }
    }
}
