package com.uh.hospital.bean;

/**
 * A contact of the doctor with the last message exchanged, as the contact lists return it.
 */
public class ChatUserBean {
    private String userid;
    private String username;
    private String headimg;
    private String content;
    /**
     * The date stays as the text sent and is not parsed here.
     */
    private String createdate;
    private String sid;

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getSid() {
        return sid;
    }
}
