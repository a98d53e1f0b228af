/*
 * Models the list response of alliances: getResult gives one ResultBean per alliance, each with
 * read-only fields and no setters.
 */
package com.uh.hospital.yilianti.bean;

import com.uh.hospital.rest.model.BaseBody;

import java.util.List;

/**
 * The alliances the doctor's hospital and department belong to.
 */
public class YiLianTiListBean extends BaseBody {
    /**
     * Null, not empty, when the body has no result, so callers iterating it must check.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One alliance: its id, type, names, banner image and logo.
     */
    public static class ResultBean {
        private String id;
        /**
         * mtype is a string, so compare it with equals rather than ==.
         */
        private String mtype;
        private String name;
        private String engname;
        private String img;
        private String logo;

        public String getId() {
            return id;
        }

        public String getMtype() {
            return mtype;
        }

        public String getName() {
            return name;
        }

        public String getEngname() {
            return engname;
        }

        public String getImg() {
            return img;
        }

        public String getLogo() {
            return logo;
        }
    }
}
