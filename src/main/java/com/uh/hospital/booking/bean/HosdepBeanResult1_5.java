/*
 * Maps the reply of the department page query: code and msg of the call, then a page with its
 * paging numbers and its departments. The departments feed HosDepartAdapter1_5. The reply classes
 * have getters only, so outside code can read them but not change them.
 */
package com.uh.hospital.booking.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of "app/dept/querypage": one page of a hospital's departments.
 */
public class HosdepBeanResult1_5 {

    private String code;
    private String msg;
    /**
     * Null until filled; getPage().getResult() needs a check at each step.
     */
    private HosdepRresultListBean1_5 page;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public HosdepRresultListBean1_5 getPage() {
        return page;
    }

    public static class HosdepRresultListBean1_5 {
        private int currentPageNo;
        private int totalPageCount;
        private List<HosdepBean1_5> result;

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<HosdepBean1_5> getResult() {
            return result;
        }

        /** One department; passed between screens, so Serializable. */
        public static class HosdepBean1_5 implements Serializable {
            /**
             * A fixed value keeps serialized departments readable after compatible changes to the
             * class.
             */
            private static final long serialVersionUID = 1L;

            private String id;
            private String deptname;

            /**
             * Leaves both fields null; an instance needs them filled before use.
             */
            public HosdepBean1_5() {
            }

            /**
             * Makes a department by hand with a name but a null id, so code reading getId must
             * allow for null.
             */
            public HosdepBean1_5(String deptname) {
                this.deptname = deptname;
            }

            public String getId() {
                return id;
            }

            public String getDeptname() {
                return deptname;
            }
        }
    }
}
