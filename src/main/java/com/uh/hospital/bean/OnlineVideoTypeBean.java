package com.uh.hospital.bean;

/**
 * A type of online video visit.
 */
public class OnlineVideoTypeBean {
    /**
     * No setter; only the reply reader fills it.
     */
    private String name;

    public String getName() {
        return name;
    }
}
