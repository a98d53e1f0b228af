/*
 * Holds the values read for a medical union's head page; it has getters and no setters, so the
 * fields are only filled from data, not changed in code.
 */
package com.uh.hospital.yilianti.bean;

/**
 * Head page of a medical union: its pictures, names and counts of hospitals, stations, doctors and groups.
 */
public class YLTIndexBean {
    private String type;
    private String name;
    private String engname;
    private String img;
    private String logo;
    /**
     * The four counts are ints, so a count missing from the data reads 0 rather than null.
     */
    private int hcount;
    private int scount;
    private int doctoramount;
    private int groupnum;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getEngname() {
        return engname;
    }

    public String getImg() {
        return img;
    }

    public String getLogo() {
        return logo;
    }

    public int getHcount() {
        return hcount;
    }

    public int getScount() {
        return scount;
    }

    public int getDoctoramount() {
        return doctoramount;
    }

    public int getGroupnum() {
        return groupnum;
    }
}
