/*
 * Models the detail reply of one doctor's dynamic: its title, text, date, author with picture,
 * hospital and department, the counts upnum and selectnum, the like flag isup, labels and
 * pictures. The counts and the flag are ints. Labels and pictures are nested lists of small
 * read-only objects.
 */
package com.uh.hospital.mydynamic.bean;

import java.util.List;

/**
 * Reply of "doctorNotice/queryNoticeinfo": one dynamic as the viewing doctor sees it (isup 1 when
 * the viewer liked it).
 */
public class DoctorDynamicDetailBean {

    /**
     * Null when the reply has no result, so check it before reading the dynamic.
     */
    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    /**
     * The dynamic with its author, counts, labels and pictures.
     */
    public static class ResultEntity {
        private String title;
        private String content;
        private String createdate;
        private String doctorname;
        private String docpictureurl;
        private String hospitalname;
        private String deptname;
        /**
         * upnum and isup are the only fields with setters, so the held object can reflect a like
         * or unlike without a reload. Nothing here keeps the two in step, so a caller changing one
         * must update the other.
         */
        private int upnum;
        private int isup;
        /**
         * A plain int, so it reads 0 when the reply leaves it out.
         */
        private int selectnum;
        /**
         * Null when the reply omits labels, so guard before iterating.
         */
        private List<LabelEntity> label;
        /**
         * Each entry pairs a thumbnail address with a full image address. The list is null when
         * the reply omits it.
         */
        private List<ImgurlEntity> imgurl;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public String getDocpictureurl() {
            return docpictureurl;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public String getDeptname() {
            return deptname;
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

        public List<LabelEntity> getLabel() {
            return label;
        }

        public List<ImgurlEntity> getImgurl() {
            return imgurl;
        }

        /**
         * A label of the dynamic.
         */
        public static class LabelEntity {
            /**
             * An int code for the label, kept beside its display name.
             */
            private int code;
            private String name;

            public int getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * A picture: the thumbnail and the full image.
         */
        public static class ImgurlEntity {
            /**
             * iconurl is the thumbnail and imgurl the full image, both plain address strings.
             */
            private String iconurl;
            private String imgurl;

            public String getIconurl() {
                return iconurl;
            }

            public String getImgurl() {
                return imgurl;
            }
        }
    }
}
