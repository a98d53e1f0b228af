/*
 * Holds one statistics record: integer counts, percentage figures that arrive as ready-made
 * strings, and two dates kept as text. Nothing here computes a percentage from a count or parses a
 * date, so each value is exactly what its setter was given. Unlike MySchedulingPreResultBean, it
 * does not implement Serializable.
 */
package com.uh.hospital.home.bean;

/**
 * 数据统计bean
 */

public class StatisticsResultBean {

    /**
     * The Percent fields are Strings held apart from the ints below; setting a count never updates
     * a percent, so code that changes one has to set the other itself to keep them matching.
     */
    private String docPercent;
    private String ordercountPercent;
    private String treatcountPercent;
    private String breakcountPercent;
    private String appointmentcountPercent;
    /**
     * Both dates are plain text with no format enforced here; comparing or sorting them as strings
     * follows date order only if every value uses the same fixed-width, year-first layout.
     */
    private String statisticsdate;
    private String createdate;

    /**
     * The ints start at 0 and the Strings at null until set, so a record built without data shows
     * zero counts and null percentages rather than failing.
     */
    private int id;
    private int doctoruid;
    private int totalcount;
    private int doccount;
    private int docordercount;
    private int ordercount;
    private int treatcount;
    private int breakcount;
    private int appointmentcount;

    public int getDoccount() {
        return doccount;
    }

    public void setDoccount(int doccount) {
        this.doccount = doccount;
    }

    public int getDocordercount() {
        return docordercount;
    }

    public void setDocordercount(int docordercount) {
        this.docordercount = docordercount;
    }

    public String getDocPercent() {
        return docPercent;
    }

    public void setDocPercent(String docPercent) {
        this.docPercent = docPercent;
    }

    public int getAppointmentcount() {
        return appointmentcount;
    }

    public void setAppointmentcount(int appointmentcount) {
        this.appointmentcount = appointmentcount;
    }

    public String getAppointmentcountPercent() {
        return appointmentcountPercent;
    }

    public void setAppointmentcountPercent(String appointmentcountPercent) {
        this.appointmentcountPercent = appointmentcountPercent;
    }

    public int getBreakcount() {
        return breakcount;
    }

    public void setBreakcount(int breakcount) {
        this.breakcount = breakcount;
    }

    public String getBreakcountPercent() {
        return breakcountPercent;
    }

    public void setBreakcountPercent(String breakcountPercent) {
        this.breakcountPercent = breakcountPercent;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public int getDoctoruid() {
        return doctoruid;
    }

    public void setDoctoruid(int doctoruid) {
        this.doctoruid = doctoruid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrdercount() {
        return ordercount;
    }

    public void setOrdercount(int ordercount) {
        this.ordercount = ordercount;
    }

    public String getOrdercountPercent() {
        return ordercountPercent;
    }

    public void setOrdercountPercent(String ordercountPercent) {
        this.ordercountPercent = ordercountPercent;
    }

    public String getStatisticsdate() {
        return statisticsdate;
    }

    public void setStatisticsdate(String statisticsdate) {
        this.statisticsdate = statisticsdate;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public int getTreatcount() {
        return treatcount;
    }

    public void setTreatcount(int treatcount) {
        this.treatcount = treatcount;
    }

    public String getTreatcountPercent() {
        return treatcountPercent;
    }

    public void setTreatcountPercent(String treatcountPercent) {
        this.treatcountPercent = treatcountPercent;
    }

}
