package com.uh.hospital.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of "doctorNotice/querynoticelabel": the labels of one kind (1 typical, 2 category, 3 the
 * labels under a category).
 */
public class Style1 {

    private String code;
    /**
     * No msg key is read here, unlike the other replies.
     */
    private List<ResultEntity> result;

    public String getCode() {
        return code;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * A label: its code and name. Serializable so that the picked labels go back in an Intent.
     */
    public static class ResultEntity implements Serializable {
        /**
         * The label code is an int, unlike the reply code above, which is text.
         */
        private int code;
        private String name;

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
    }
}
