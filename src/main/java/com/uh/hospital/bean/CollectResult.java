package com.uh.hospital.bean;

/**
 * Reply whether the doctor is among the user's collected doctors.
 */
public class CollectResult {
    private String code;
    private String msg;
    private Collect result;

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

    public Collect getResult() {
        return result;
    }

    public void setResult(Collect result) {
        this.result = result;
    }

    /**
     * isExist is 1 when collected, 0 otherwise.
     */
    public static class Collect {
        /**
         * Because this is an int, a reply without isExist reads as 0, the same as not collected.
         */
        private int isExist;

        public int getIsExist() {
            return isExist;
        }
    }
}
