/*
 * Holds one chat contact row as DBManager stores and returns it, with getters and setters only.
 * XXService.receive looks a contact up by fromuserid and copies its touser and headimg onto each
 * stored incoming message. The Integer fields stay null when unset, while the int fields default
 * to 0, so a reader must null-check only the boxed ones.
 */
package com.uh.hospital.booking.bean;

/**
 * A chat contact as the contacts table of DBManager stores it.
 */
public class ContactsBean1 {
    /**
     * The key XXService.receive searches by: the user part of the sender's JID, as passed to
     * getContactListByFrom.
     */
    private String fromuserid;
    /**
     * Boxed, so a contact built in code has a null id until one is set.
     */
    private Integer id;
    private Integer sn1;
    private String fromuser;
    /**
     * Copied by XXService.receive into the stored message's head picture, which may be null.
     */
    private String headimg;
    private Integer stars;
    private String createdate;
    /**
     * An int, so an unset state reads as 0, not null.
     */
    private int state;
    private String touserid;
    /**
     * Copied by XXService.receive into the stored message's touser field.
     */
    private String touser;
    private int type;
    private String time;
    /**
     * An int, so it starts at 0 for a newly built contact.
     */
    private int noticeSum;

    public String getFromuserid() {
        return fromuserid;
    }

    public void setFromuserid(String fromuserid) {
        this.fromuserid = fromuserid;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSn1() {
        return sn1;
    }

    public void setSn1(Integer sn1) {
        this.sn1 = sn1;
    }

    public String getFromuser() {
        return fromuser;
    }

    public void setFromuser(String fromuser) {
        this.fromuser = fromuser;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public Integer getStars() {
        return stars;
    }

    public void setStars(Integer stars) {
        this.stars = stars;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTouserid() {
        return touserid;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }

    public String getTouser() {
        return touser;
    }

    public void setTouser(String touser) {
        this.touser = touser;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getNoticeSum() {
        return noticeSum;
    }

    public void setNoticeSum(int noticeSum) {
        this.noticeSum = noticeSum;
    }
}
