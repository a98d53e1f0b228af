/*
 * Holds one reply to a group topic and is serialized along with its GroupTopicBean; the numeric id
 * and type are ints, the rest strings.
 */
package com.uh.hospital.yilianti.yishengquan.bean;

import java.io.Serializable;

/**
 * One reply to a group topic: type 2 is a doctor's reply, type 3 a follow-up question.
 */
public class GroupTopicReply implements Serializable {
    private int id;
    /**
     * type is an int, so a reply whose data lacks it reads 0, neither 2 nor 3.
     */
    private int type;
    private String userid;
    private String username;
    private String tousername;
    private String content;
    private String createdate;
    private String pictureurl;
    private String doctorrank;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    /**
     * Userid, username and content have setters, so a reply can be built or edited in code rather
     * than only read from data.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTousername() {
        return tousername;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public String getDoctorrank() {
        return doctorrank;
    }
}
