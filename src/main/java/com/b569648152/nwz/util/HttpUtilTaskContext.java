/*
 * Bundles the context, progress text and request that HttpUtil queues, so that HttpUtilTaskManager
 * can later build an HttpUtilTask from them. The context is kept until the task is created,
 * because the task uses it for its progress dialog, its preferences lookup and its alerts.
 */
package com.b569648152.nwz.util;

import android.content.Context;

public class HttpUtilTaskContext {
    private Context context;
    private String tips;
    private HttpUtilReq req;
    
    /**
     * Leaves all three fields null; the setters must fill context and req before the manager polls
     * this entry, because runNext reads the request without a null check.
     */
    public HttpUtilTaskContext() {
    	
    }
    
    public HttpUtilTaskContext(Context context, String tips, HttpUtilReq req) {
    	this.context = context;
    	this.tips = tips;
    	this.req = req;
    }
    
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public String getTips() {
		return tips;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
	public HttpUtilReq getReq() {
		return req;
	}
	public void setReq(HttpUtilReq req) {
		this.req = req;
	}   
}
