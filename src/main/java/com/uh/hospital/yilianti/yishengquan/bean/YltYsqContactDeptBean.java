package com.uh.hospital.yilianti.yishengquan.bean;

import com.uh.hospital.bean.BaseBean;
import com.uh.hospital.rest.model.PageResult;

/**
 * Reply to the department query of a hospital in the contact tree.
 */
public class YltYsqContactDeptBean extends BaseBean {
    /**
     * Gson fills this from the reply; it is null when the reply has no result, and the fragment
     * checks for that first.
     */
    private PageResult<ResultEntity> result;

    public PageResult<ResultEntity> getResult() {
        return result;
    }

    /**
     * A department node of the contact tree; mtype "2" adds the hospital name to its label.
     */
    public static class ResultEntity {
        private String id;
        private String deptname;
        private String hospitalname;
        /**
         * When this is zero or less, clicking the department sends no doctor request.
         */
        private int doctoramount;
        private String mtype;

        public String getId() {
            return id;
        }

        public String getDeptname() {
            return deptname;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public int getDoctoramount() {
            return doctoramount;
        }

        public String getMtype() {
            return mtype;
        }

        public void setMtype(String mtype) {
            this.mtype = mtype;
        }
    }
}
