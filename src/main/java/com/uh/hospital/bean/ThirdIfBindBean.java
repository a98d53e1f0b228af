package com.uh.hospital.bean;

/**
 * One third-party account bound to the doctor: sid 1 WeChat, 2 QQ, 3 Sina Weibo, with its open id.
 */
public class ThirdIfBindBean {
    /**
     * Text: compare with "1", "2" or "3", not numbers.
     */
    private String sid;
    private String openid;

    public String getSid() {
        return sid;
    }

    public String getOpenid() {
        return openid;
    }
}
