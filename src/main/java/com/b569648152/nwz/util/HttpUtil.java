/*
 * Static entry points that wrap one HTTP call each into an HttpUtilReq carrying an action code, an
 * absolute URL and a listener, then queue it on HttpUtilTaskManager. Nothing runs inline; the
 * manager executes queued requests one at a time, and the listener fires on completion. A
 * non-empty tips string makes the task show a progress dialog with that text while the request
 * runs.
 */
package com.b569648152.nwz.util;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;

public class HttpUtil {
    
    /**
     * relUri is appended directly to Const.SERVER_HOST, so it must carry whatever separator the
     * host value lacks.
     */
    public static void doGet(Context context
        , String tips        
        , String relUri        
        , HttpUtilListener listener)
    {
        HttpUtilReq req = new HttpUtilReq();
        req.setAction(HttpUtilTask.GET);
        req.setUrl(Const.SERVER_HOST + relUri);
        req.setListener(listener);

        HttpUtilTaskContext ctx = new HttpUtilTaskContext(context, tips, req);
        HttpUtilTaskManager.getInstance().addTask(ctx);
    }

    /**
     * params becomes a UTF-8 form body; a null or empty list sends the POST with no body.
     */
    public static void doPost(Context context
        , String tips
        , String relUri
        , List<NameValuePair> params
        , HttpUtilListener listener)
    {
        HttpUtilReq req = new HttpUtilReq();
        req.setAction(HttpUtilTask.POST);
        req.setUrl(Const.SERVER_HOST + relUri);
        req.setParams(params);
        req.setListener(listener);

        HttpUtilTaskContext ctx = new HttpUtilTaskContext(context, tips, req);
        HttpUtilTaskManager.getInstance().addTask(ctx);
    }

    /**
     * fileName may hold several paths joined by ';', and each path that exists is sent under the
     * same fileField part name.
     */
    public static void doUpload(Context context
        , String tips
        , String relUri
        , List<NameValuePair> params
        , String fileField
        , String fileName
        , HttpUtilListener listener)
    {
        HttpUtilReq req = new HttpUtilReq();
        req.setAction(HttpUtilTask.UPLOAD);
        req.setUrl(Const.SERVER_HOST + relUri);
        req.setParams(params);
        req.setFileField(fileField);
        req.setFileName(fileName);
        req.setListener(listener);

        HttpUtilTaskContext ctx = new HttpUtilTaskContext(context, tips, req);
        HttpUtilTaskManager.getInstance().addTask(ctx);
    }

    /**
     * fileName is the local path the response body is written to; a body of zero bytes deletes
     * that file and is reported through onError.
     */
    public static void doDownload(Context context
        , String tips
        , String relUri
        , String fileName
        , HttpUtilListener listener)
    {
        HttpUtilReq req = new HttpUtilReq();
        req.setAction(HttpUtilTask.DOWNLOAD);
        req.setUrl(Const.SERVER_HOST + relUri);
        req.setFileName(fileName);
        req.setListener(listener);

        HttpUtilTaskContext ctx = new HttpUtilTaskContext(context, tips, req);
        HttpUtilTaskManager.getInstance().addTask(ctx);
    }
    
    /**
     * Only the host choice differs from doDownload: an empty smallImage selects Const.SX_HOST,
     * anything else selects Const.SX_URL.
     */
    public static void doDownloadPhoto(Context context, String tips, String smallImage
        , String relUri
        , String fileName        
        , HttpUtilListener listener){
    	
        HttpUtilReq req = new HttpUtilReq();
        req.setAction(HttpUtilTask.DOWNLOAD);
        if(Utils.isEmpty(smallImage))
        	req.setUrl(Const.SX_HOST + relUri);
        else
        	req.setUrl(Const.SX_URL + relUri);
        req.setFileName(fileName);
        req.setListener(listener);

        HttpUtilTaskContext ctx = new HttpUtilTaskContext(context, tips, req);
        HttpUtilTaskManager.getInstance().addTask(ctx);
    }
}
