package com.uh.hospital.booking.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the area queries: the areas (provinces, cities or counties) under one parent.
 */
public class AreaResultListBean {
    private String code;
    private String msg;
    /**
     * Null until set. The getter hands out this list itself, so changes made through it show in
     * this bean.
     */
    private List<AreaResult> result;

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

    public List<AreaResult> getResult() {
        return result;
    }

    public void setResult(List<AreaResult> result) {
        this.result = result;
    }

    /**
     * A new empty area, for the entries the screens put before the server's ones ("全省", "全部").
     */
    public AreaResult getAreaResult() {
        // Each call builds a fresh area with all fields null. It is not added to result.
        return new AreaResult();
    }

    /**
     * One area: its id, its name and the id of the area it lies in.
     */
    public static class AreaResult implements Serializable {
        /**
         * Fixed at 1, so serialized areas still read back after compatible field changes.
         */
        private static final long serialVersionUID = 1L;
        private String areaid;
        private String areaname;
        private String parentid;

        public String getAreaid() {
            return areaid;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getParentid() {
            return parentid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }
    }
}
