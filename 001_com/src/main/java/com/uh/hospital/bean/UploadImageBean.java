package com.uh.hospital.bean;

/**
 * An image the upload server stored: its path there, relative to the server's address unless it
 * is already a full URL.
 */
public class UploadImageBean {
    private String tempPath;

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }
}
