/*
 * Holds one message record as plain fields: ids of the doctor, member, user and parent message,
 * title and body text, an images string, the sender's name and icon, two int status fields, a time
 * string, a sync int, a record id and a star int. Setters keep what they are given with no checks;
 * unset ints read 0 and unset Strings null.
 */
package com.b569648152.nwz.entity;

/**
 * A message between a member and the doctor.
 */
public class Msg {

    private int id;
    private int docId;
    private int memId;
    private int userId;
    /**
     * parentId names another message by id; nothing here stops a message naming itself or an id
     * that is not stored, and 0 is the unset value.
     */
    private int parentId;
    private String title;
    private String message;
    /**
     * images holds every attached image in one String; how several are joined is up to the code
     * that writes it.
     */
    private String images;
    private String userName;
    private String userIcon;
    /**
     * stat and docStat are two separate status ints, and neither is derived from the other.
     */
    private int stat;
    private int docStat;
    private String time;
    private int sync;
    private int recordId;
    private int star;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public int getMemId() {
        return memId;
    }

    public void setMemId(int memId) {
        this.memId = memId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public int getDocStat() {
        return docStat;
    }

    public void setDocStat(int docStat) {
        this.docStat = docStat;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
