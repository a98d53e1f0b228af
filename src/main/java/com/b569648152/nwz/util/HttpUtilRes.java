/*
 * Outcome of one request as produced by HttpUtilTask: a status, a data string, and the exception
 * when something failed. On ERR, data holds the exception message.
 */
package com.b569648152.nwz.util;

public class HttpUtilRes {
    
    public static final int OK = 0;
    public static final int ERR = 1;
    
    /**
     * Starts as OK with empty data, so a request that gets status 200 but has no entity to read is
     * reported as success with "".
     */
    private int     status    = OK;
    private String  data      = "";
    private Exception exception = null;
    
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public String getData() {
        return data;
    }
    public void setData(String data) {
        this.data = data;
    }
    public Exception getException() {
        return exception;
    }
    public void setException(Exception exception) {
        this.exception = exception;
    }     
}
