package com.uh.hospital.update;

/**
 * Reply of "upload/geturl": the address of the image upload server.
 */
public class UploadImageResult {

    /**
     * The code is an int here, while the result codes in MyConst are strings such as "1".
     */
    private int code;
    private ResultEntity result;

    public int getCode() {
        return code;
    }

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {
        private String serverUrl;

        public String getServerUrl() {
            return serverUrl;
        }
    }
}
