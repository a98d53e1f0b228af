/*
 * Plain data holder for one chat notice: eight private fields, each read and written only through
 * its own getter and setter, with no checks and no derived values.
 */
package com.uh.hospital.push.bean;

/**
 * A notice of the chat (a friend request, a message hint) as the im_notice table stores it.
 */
public class Notice {
    private String id;
    /**
     * An int that defaults to 0 until setNoticeType is called; no range is enforced here.
     */
    private int noticeType;
    private String title;
    private String content;
    private String from;
    private String to;
    /**
     * Kept as text, so nothing here parses it or checks its format; callers get back exactly what
     * was set.
     */
    private String noticeTime;
    /**
     * Defaults to 0 until setStatus is called; any int is accepted.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
