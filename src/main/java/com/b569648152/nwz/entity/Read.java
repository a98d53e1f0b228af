/*
 * Holds one article as plain fields: an id, a second id in newId, title and content text, an
 * images string, a time string, a view count and a sync int. Setters store values as given; unset
 * ints read 0 and unset Strings null.
 */
package com.b569648152.nwz.entity;

/**
 * A health article.
 */
public class Read {

    private int id;
    private int newId;
    private String title;
    private String content;
    private String images;
    private String time;
    /**
     * viewnum is an int counter that this class never increments; callers set it whole.
     */
    private int viewnum;
    private int sync;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getnewId() {
        return newId;
    }

    public void setnewId(int newId) {
        this.newId = newId;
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

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getViewnum() {
        return viewnum;
    }

    public void setViewnum(int viewnum) {
        this.viewnum = viewnum;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }
}
