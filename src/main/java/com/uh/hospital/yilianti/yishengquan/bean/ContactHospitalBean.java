package com.uh.hospital.yilianti.yishengquan.bean;

/**
 * A hospital node of the contact tree; header rows carry id "-999999" and an icon id in doctoramount.
 */
public class ContactHospitalBean {
    private String id;
    private String hospitalname;
    /**
     * Holds a doctor count on hospital rows; the tree loads departments only when this is above
     * zero.
     */
    private int doctoramount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public int getDoctoramount() {
        return doctoramount;
    }

    public void setDoctoramount(int doctoramount) {
        this.doctoramount = doctoramount;
    }
}
