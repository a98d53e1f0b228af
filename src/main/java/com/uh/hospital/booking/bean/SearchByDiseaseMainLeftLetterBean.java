package com.uh.hospital.booking.bean;

/**
 * One initial letter of the disease index.
 */
public class SearchByDiseaseMainLeftLetterBean {
    /**
     * The letter as text; null until set.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
