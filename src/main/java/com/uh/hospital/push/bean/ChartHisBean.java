/*
 * Plain mutable holder of one recent-chat row with a getter and a setter for each field and no
 * other logic; it holds a partner's id, sender, last content and its time, head image, name, an
 * extra string and a count.
 */
package com.uh.hospital.push.bean;

/**
 * The last message with one chat partner, for the list of recent chats.
 */
public class ChartHisBean {
    /**
     * Every String field stays null until set and noticeSum starts at 0, so a bean built but not
     * filled shows nothing and counts zero.
     */
    private String id;
    private String content;
    private String from;
    private String noticeTime;
    private String img_head;
    private String name;
    private String extend;
    private int noticeSum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }

    public String getImg_head() {
        return img_head;
    }

    public void setImg_head(String img_head) {
        this.img_head = img_head;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public int getNoticeSum() {
        return noticeSum;
    }

    public void setNoticeSum(int noticeSum) {
        this.noticeSum = noticeSum;
    }
}
