/*
 * Holds one group topic with its author, content, date, image, counts and a list of
 * GroupTopicReply entries; since both types are Serializable, the topic and its replies travel
 * together in an Intent.
 */
package com.uh.hospital.yilianti.yishengquan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A topic posted in a doctor group, with its first replies; passed to the detail screen in an Intent.
 */
public class GroupTopicBean implements Serializable {
    private String id;
    private String userid;
    private String username;
    private String content;
    private String createdate;
    private String imgurl;
    private int signtype;
    private int num;
    private List<GroupTopicReply> groupTopicReply;

    public String getId() {
        return id;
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

    public String getImgurl() {
        return imgurl;
    }

    public int getSigntype() {
        return signtype;
    }

    /**
     * signtype is the one field with a setter, so it is the only field that can be changed after
     * the topic is filled.
     */
    public void setSigntype(int signtype) {
        this.signtype = signtype;
    }

    public int getNum() {
        return num;
    }

    public List<GroupTopicReply> getGroupTopicReply() {
        return groupTopicReply;
    }
}
