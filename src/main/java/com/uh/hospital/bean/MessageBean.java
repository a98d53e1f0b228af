/*
 * Read-only row: only getters exist, so the values can be filled only by field-level binding. pid
 * and type are ints, so an absent value reads as 0.
 */
package com.uh.hospital.bean;

/**
 * One row of the hospital, notice, family-notice and doctor-team message lists; type 81 is a team invitation.
 */
public class MessageBean {
    private int pid;
    /**
     * Compared against 81 for team invitations; an unset type reads 0 and so never matches.
     */
    private int type;
    private String title;
    private String content;
    private String message;
    private String hospitalname;
    private String username;
    private String createdate;

    public int getPid() {
        return pid;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public String getUsername() {
        return username;
    }

    public String getCreatedate() {
        return createdate;
    }
}
