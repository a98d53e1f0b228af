package com.uh.hospital.bean;

import java.util.List;

/**
 * Reply of "sysimg/getSysimg": the images of one place of the app (start page, banners).
 */
public class StartImgBean {

    private String code;
    private String msg;
    /**
     * Null when the key is absent; check it before taking an image.
     */
    private List<ResultEntity> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {
        /**
         * The only field read from each image.
         */
        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }
    }
}
