/*
 * Models the reply to a disease zone question list: result holds the page count and one page of
 * questions, and each question nests its answers. The question and answer classes implement
 * Serializable, so a question can be put whole, with its answers, into an Intent. This works only
 * while every nested type stays Serializable.
 */
package com.uh.hospital.diseasearea.bean;

import com.uh.hospital.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to the zone question list query.
 */
public class ZoneInteractionListBean extends BaseBean {
    /**
     * Null when the reply carries no result, so callers check it before reading the page.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * One page of questions and the number of pages.
     */
    public static class ResultBean {
        /**
         * The count of pages for the whole list, not the number of questions on this page.
         */
        private int totalPageCount;
        /**
         * The questions on this page. It is null when the reply omits the list.
         */
        private List<ProblemResultBean> result;

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<ProblemResultBean> getResult() {
            return result;
        }

        /**
         * A question asked in a disease zone; passed to the detail screen in an Intent.
         */
        public static class ProblemResultBean implements Serializable {
            private String id;
            private String zoneid;
            private String userid;
            private String username;
            private String content;
            private String createdate;
            private String addrprovince;
            private String addrcity;
            private String imgurl;
            /**
             * signtype is the one question field with a setter, so it can be changed on the held
             * object. The change stays local to that object.
             */
            private int signtype;
            /**
             * A plain int, so it reads 0 when the reply leaves it out.
             */
            private int num;
            /**
             * Answers travel with their question when it is serialized, so
             * HarsZoneInteractionAnswerBean must also implement Serializable.
             */
            private List<HarsZoneInteractionAnswerBean> harsZoneInteractionAnswer;

            public String getId() {
                return id;
            }

            public String getZoneid() {
                return zoneid;
            }

            public String getUserid() {
                return userid;
            }

            public String getUsername() {
                return username;
            }

            public String getContent() {
                return content;
            }

            public String getCreatedate() {
                return createdate;
            }

            public String getAddrprovince() {
                return addrprovince;
            }

            public String getAddrcity() {
                return addrcity;
            }

            public String getImgurl() {
                return imgurl;
            }

            public int getSigntype() {
                return signtype;
            }

            public void setSigntype(int signtype) {
                this.signtype = signtype;
            }

            public int getNum() {
                return num;
            }

            public List<HarsZoneInteractionAnswerBean> getHarsZoneInteractionAnswer() {
                return harsZoneInteractionAnswer;
            }

            /**
             * An answer shown under a question: type "2" a doctor's, "3" the asker's.
             */
            public static class HarsZoneInteractionAnswerBean implements Serializable {
                private String userid;
                private String username;
                private String deptname;
                private String content;
                /**
                 * The type is a String, so compare it with "2" or "3" as text.
                 */
                private String type;

                /**
                 * A locally built answer can fill userid, deptname and content through setters.
                 * username and type have no setters and stay null on such an object.
                 */
                public void setUserid(String userid) {
                    this.userid = userid;
                }

                public String getUsername() {
                    return username;
                }

                public String getDeptname() {
                    return deptname;
                }

                public void setDeptname(String deptname) {
                    this.deptname = deptname;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getType() {
                    return type;
                }
            }
        }
    }
}
