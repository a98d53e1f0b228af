/*
 * Holds one feedback message from a user with its time as a string, its sync value and record id,
 * each reached through plain getters and setters.
 */
package com.b569648152.nwz.entity;

/**
 * A user's feedback message.
 */
public class Feedback {

    private int id;
    private int userId;
    private String message;
    /**
     * Kept as the string it is given; nothing here parses or checks its format.
     */
    private String time;
    private int sync;
    /**
     * Like sync, an int that stays 0 until set.
     */
    private int recordId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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
}
