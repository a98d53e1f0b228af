/*
 * Holds the reply to a doctor query for one department: a page of doctor nodes, each with id,
 * name, rank, position, picture address, department and hospital. Callers read every field through
 * getters, and only the id can also be set from outside.
 */
package com.uh.hospital.yilianti.yishengquan.bean;

import com.uh.hospital.bean.BaseBean;
import com.uh.hospital.rest.model.PageResult;

/**
 * Reply to the doctor query of a department in the contact tree.
 */
public class YltYsqContactDoctorBean extends BaseBean {
    private PageResult<ResultEntity> result;

    public PageResult<ResultEntity> getResult() {
        return result;
    }

    /**
     * A doctor node of the contact tree.
     */
    public static class ResultEntity {
        private String id;
        private String doctorname;
        private String doctorrank;
        private String position;
        private String pictureurl;
        private String deptname;
        private String hospitalname;

        public String getId() {
            return id;
        }

        /**
         * The only setter here, so a caller can overwrite a node's id after the node is read,
         * while every other field keeps the value it came with.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public String getDoctorrank() {
            return doctorrank;
        }

        public String getPosition() {
            return position;
        }

        public String getPictureurl() {
            return pictureurl;
        }

        public String getDeptname() {
            return deptname;
        }

        public String getHospitalname() {
            return hospitalname;
        }
    }
}
