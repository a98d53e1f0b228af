package com.uh.hospital.mydynamic.bean;

/**
 * Reply of a write (publish, edit or delete a dynamic or a zone item): only the code and the
 * message are read.
 */
public class AddDynamic {

    /**
     * There are no setters; both fields are filled only when the reply is parsed.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
