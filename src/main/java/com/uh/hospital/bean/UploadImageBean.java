package com.uh.hospital.bean;

/**
 * One stored file in the reply of the image upload server: its path on that server, which callers
 * put after the server's address.
 */
public class UploadImageBean {

    /**
     * A path, not a full address; the server's address goes in front before loading.
     */
    private String tempPath;

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }
}
