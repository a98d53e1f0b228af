/*
 * Mutable description of a single HTTP call, filled by HttpUtil and copied by HttpUtilTaskManager
 * before HttpUtilTask executes it. HttpUtilTask.doInBackground overwrites url with the resolved
 * server URL, so a request must not be reused expecting its original url.
 */
package com.b569648152.nwz.util;

import java.util.List;

import org.apache.http.NameValuePair;

public class HttpUtilReq {

    /**
     * Holds one of HttpUtilTask.GET, POST, UPLOAD or DOWNLOAD; any other value makes the task
     * produce no result.
     */
    private int action;
    private String url;
    private String fileField;
    /**
     * For UPLOAD this is a ';'-separated list of source paths; for DOWNLOAD it is the single
     * destination path.
     */
    private String fileName;
    private List<NameValuePair> params;
    private HttpUtilListener listener;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileField()
    {
        return fileField;
    }

    public void setFileField(String fileField)
    {
        this.fileField = fileField;
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public List<NameValuePair> getParams() {
        return params;
    }

    public void setParams(List<NameValuePair> params) {
        this.params = params;
    }

    public HttpUtilListener getListener() {
        return listener;
    }

    public void setListener(HttpUtilListener listener) {
        this.listener = listener;
    }
}
