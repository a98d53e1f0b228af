package com.uh.hospital.mydynamic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of "doctorNotice/querynoticelabelnew": the labels of one type (1 age group, 2 department,
 * 3 disease, 4 sex) under a parent code.
 */
public class LabelBean {

    private List<ResultEntity> result;

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * A label; check is the screen's own selection mark. Serializable so that the chosen labels go
     * back in an Intent.
     */
    public static class ResultEntity implements Serializable {
        /**
         * type uses the same values as the request: 1 age group, 2 department, 3 disease, 4 sex.
         */
        private int code;
        private String name;
        private int type;
        /**
         * check defaults to false and only the screen sets it.
         */
        private boolean check;

        /**
         * The no-argument constructor is what reflection-based parsing uses.
         */
        public ResultEntity() {
        }

        /**
         * code and type stay 0 and check stays false.
         */
        public ResultEntity(String name) {
            this.name = name;
        }

        /**
         * type stays 0 and check stays false.
         */
        public ResultEntity(String name, int code) {
            this.name = name;
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
