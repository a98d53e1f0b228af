/*
 * Read-only model of the dynamics-list reply, nested three deep: the top object holds code, msg
 * and a page wrapper, the wrapper holds paging numbers and a list of dynamics, and each dynamic
 * holds lists of pictures and labels. Most fields have only getters. A dynamic's setters let a
 * held instance have its doctor, hospital, department and counts changed in place without a new
 * reply. The dynamic and its picture and label classes are Serializable, while the page wrapper
 * and top object are not.
 */
package com.uh.hospital.mydynamic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the dynamics list ("doctorNotice/queryPage"): a code, a message and one page of
 * dynamics.
 */
public class MyDynamicBean {

    /**
     * code is kept as text, so callers compare it as a String rather than as a number.
     */
    private String code;
    private String msg;
    /**
     * Like every object field in this file, result stays null when the reply lacks it, while int
     * fields stay 0.
     */
    private ResultEntity result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultEntity getResult() {
        return result;
    }

    /**
     * One page: its number, the number of pages and the dynamics on it.
     */
    public static class ResultEntity {
        /**
         * currentPageNo and totalPageCount are 0 when absent, so an empty reply reports page 0 of
         * 0.
         */
        private int currentPageNo;
        private int totalPageCount;
        /**
         * The dynamics on this page; null rather than an empty list when absent, since the field
         * has no initial value.
         */
        private List<ResultEntityBean> result;

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<ResultEntityBean> getResult() {
            return result;
        }

        /**
         * One dynamic, with its author, counts, pictures and labels. Serializable so that screens
         * hand it on in an Intent. ctype 1 marks an expert forum article (fid is its id); state is
         * the audit state (0 in review, 1 published, 2 rejected).
         */
        public static class ResultEntityBean implements Serializable {
            private int id;
            private int fid;
            private int ctype;
            /**
             * A missing state reads as 0, the same value as in review, and a missing ctype reads
             * as 0, never 1.
             */
            private int state;
            private String title;
            private String content;
            private String createdate;
            private String typename;
            private String doctoruid;
            private String doctorhsmid;
            private String doctorname;
            private String docpictureurl;
            /**
             * hospitaluid and deptuid are ints while doctoruid is text; each of these, and the two
             * names, has a setter, so a held dynamic can be re-pointed without a new reply.
             */
            private int hospitaluid;
            private String hospitalname;
            private int deptuid;
            private String deptname;
            private String shareurl;
            private String sharepic;
            /**
             * upnum, isup and selectnum are the only counts with setters; they change the shared
             * object in place, so every holder of this same instance sees the new values.
             */
            private int upnum;
            private int isup;
            private int selectnum;
            /**
             * imgurl and label have no setters and no initial value, so they are null when the
             * reply has none; their element classes implement Serializable because serializing a
             * dynamic writes these lists too.
             */
            private List<ImgurlEntity> imgurl;
            private List<LabelEntity> label;

            public int getId() {
                return id;
            }

            public int getFid() {
                return fid;
            }

            public int getCtype() {
                return ctype;
            }

            public int getState() {
                return state;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreatedate() {
                return createdate;
            }

            public String getTypename() {
                return typename;
            }

            public String getDoctoruid() {
                return doctoruid;
            }

            public void setDoctoruid(String doctoruid) {
                this.doctoruid = doctoruid;
            }

            public String getDoctorhsmid() {
                return doctorhsmid;
            }

            public String getDoctorname() {
                return doctorname;
            }

            public String getDocpictureurl() {
                return docpictureurl;
            }

            public int getHospitaluid() {
                return hospitaluid;
            }

            public void setHospitaluid(int hospitaluid) {
                this.hospitaluid = hospitaluid;
            }

            public String getHospitalname() {
                return hospitalname;
            }

            public void setHospitalname(String hospitalname) {
                this.hospitalname = hospitalname;
            }

            public int getDeptuid() {
                return deptuid;
            }

            public void setDeptuid(int deptuid) {
                this.deptuid = deptuid;
            }

            public String getDeptname() {
                return deptname;
            }

            public void setDeptname(String deptname) {
                this.deptname = deptname;
            }

            public String getShareurl() {
                return shareurl;
            }

            public String getSharepic() {
                return sharepic;
            }

            public int getUpnum() {
                return upnum;
            }

            public void setUpnum(int upnum) {
                this.upnum = upnum;
            }

            public int getIsup() {
                return isup;
            }

            public void setIsup(int isup) {
                this.isup = isup;
            }

            public int getSelectnum() {
                return selectnum;
            }

            public void setSelectnum(int selectnum) {
                this.selectnum = selectnum;
            }

            public List<ImgurlEntity> getImgurl() {
                return imgurl;
            }

            public List<LabelEntity> getLabel() {
                return label;
            }

            /**
             * A picture: the thumbnail and the full image.
             */
            public static class ImgurlEntity implements Serializable {
                private String iconurl;
                private String imgurl;

                public String getIconurl() {
                    return iconurl;
                }

                public String getImgurl() {
                    return imgurl;
                }
            }

            /**
             * A label of the dynamic (type 1 age group, 2 department, 3 disease, 4 sex).
             */
            public static class LabelEntity implements Serializable {
                private int code;
                private String name;
                private int type;

                public int getCode() {
                    return code;
                }

                public String getName() {
                    return name;
                }

                public int getType() {
                    return type;
                }
            }
        }
    }
}
