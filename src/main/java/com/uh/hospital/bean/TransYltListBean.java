package com.uh.hospital.bean;

/**
 * A medical consortium with the count of its referrals.
 */
public class TransYltListBean {
    private String mtcid;
    private String name;
    /**
     * The count is text; parse it before comparing or adding.
     */
    private String mcount;

    public String getMtcid() {
        return mtcid;
    }

    public String getName() {
        return name;
    }

    public String getMcount() {
        return mcount;
    }
}
