package com.uh.hospital.bean;

/**
 * One answer under a zone question: type 2 is a doctor's reply, type 3 the asker's follow-up question.
 */
public class AnswerBean {
    /**
     * There are no setters or constructor, so only reflection, as a JSON parser uses, fills these
     * fields. Otherwise ints stay 0 and strings stay null.
     */
    private int id;
    private int type;
    private String username;
    private String tousername;
    private String content;
    private String createdate;
    private String pictureurl;
    private String deptname;
    private String doctorrank;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getTousername() {
        return tousername;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public String getDeptname() {
        return deptname;
    }

    public String getDoctorrank() {
        return doctorrank;
    }
}
