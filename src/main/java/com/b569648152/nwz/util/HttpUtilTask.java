/*
 * Runs one queued HttpUtilReq on a background thread and reports the outcome on the UI thread.
 * onPreExecute may show a progress dialog. doInBackground resolves the URL, dispatches on the
 * action code to a GET, form POST, multipart upload or file download, and stores the request in a
 * field. onPostExecute then reads the listener from that field and calls onFinish or onError. Each
 * request helper turns any non-200 status or exception into an ERR HttpUtilRes instead of
 * throwing, and all four add the same stored token and module headers.
 */
package com.b569648152.nwz.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.uh.hospital.net.util.NetRequestUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * The String progress type feeds onProgressUpdate, which only replaces the dialog message.
 */
public class HttpUtilTask extends AsyncTask<HttpUtilReq, String, HttpUtilRes>{
       
    /**
     * Action codes stored in HttpUtilReq.action and dispatched on in doInBackground.
     */
    public static final int GET = 0;
    public static final int POST = 1;
    public static final int UPLOAD = 2;
    public static final int DOWNLOAD = 3;
    
    private Context context;
    private String tips;
    /**
     * Set only in doInBackground and read in onPostExecute, which AsyncTask always runs afterwards
     * on the UI thread.
     */
    private HttpUtilReq req;
    
    private ProgressDialog progressDialog;    
    
    public HttpUtilTask(Context context, String tips)
    {
        this.context = context;
        this.tips = tips;
    }
    
    /**
     * The two units differ: connectTimeout is in seconds and socketTimeout in minutes, so (3, 1)
     * gives 3000 ms to connect and 60000 ms to read, and (3, 3) gives 180000 ms to read.
     */
    public HttpClient getHttpClient(int connectTimeout, int socketTimeout) {
        BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout * 1000);
        HttpConnectionParams.setSoTimeout(httpParams, socketTimeout * 60 * 1000);
        HttpClient httpClient = new DefaultHttpClient(httpParams);
        return httpClient;
    }
    
    @Override
    protected void onPreExecute()
    {
        try {
            // An empty tips string means no dialog, and progressDialog stays null so the later
            // null checks skip it.
            if (!Utils.isEmpty(tips)) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(tips);
                progressDialog.setCancelable(false);
                progressDialog.setInverseBackgroundForced(false);
                
                // The dialog window is made partly transparent (alpha 0.8) before it is shown.
                Window window = progressDialog.getWindow(); 
                WindowManager.LayoutParams wl = window.getAttributes();  
                wl.alpha = 0.8f; //透明度  
                window.setAttributes(wl);  
                
                progressDialog.show();
            }
            else {
                progressDialog = null;
            }
        }
        catch(Exception ex) {
            
        }
    }

    @Override
    protected HttpUtilRes doInBackground(HttpUtilReq... params)
    {
        HttpUtilRes res = null;
        
        try {
            // Only the first request is used; the task is always started with exactly one request
            // by HttpUtilTaskManager.
            req = params[0];
            // The URL is replaced in place with the resolved form from NetRequestUtil.serverUrl,
            // so every helper below receives the resolved URL.
            req.setUrl(NetRequestUtil.serverUrl(req.getUrl()));
            
            int action = req.getAction();
            // An action outside the four codes, or an exception escaping before a helper returns,
            // leaves res null, and onPostExecute then calls neither listener method.
            switch (action)
            {
                case GET:
                    res = requestGet(req.getUrl());
                    break;
                case POST:
                    res = requestPost(req.getUrl(), req.getParams());
                    break;
                case UPLOAD:  
                    res = requestUpload(req.getUrl(), req.getParams()
                        , req.getFileField(), req.getFileName());
                    break;
                case DOWNLOAD:
                    res = requestDownload(req.getUrl(), req.getFileName());
                    break;
            }
        }
        catch(Exception ex) {
            
        }
        
        return res;
    }
    
    @Override
    protected void onProgressUpdate(String... values)
    {        
        try {
            if (progressDialog != null) {
                progressDialog.setMessage(values[0]);
            }
        }
        catch(Exception ex) {
            
        }
    }
    
    @Override
    protected void onPostExecute(HttpUtilRes res)
    {
        try {
            // The listener comes from the req field that doInBackground set, not from the
            // constructor.
            HttpUtilListener listener = req.getListener();
            if (res != null && listener != null) {
                int status = res.getStatus();
                if (status == HttpUtilRes.OK) {
                    String data = res.getData();
                    listener.onFinish(data);
                }
                else if (status == HttpUtilRes.ERR) {
                    Exception ex = res.getException();
                    
                    // The alert is shown only for connection failures; other errors, such as a
                    // non-200 status, go straight to onError without a dialog.
                    if (Utils.isConnectError(ex)) {  //链接失败
                    	int networkType = Utils.getNetworkType(context);
                    	String msg;
                    	// A negative network type selects the no-network message; otherwise the
                    	// message names the connected network type and distinguishes a connect
                    	// timeout from other connection failures.
                    	if (networkType < 0) {
                    		msg = "手机没连接网络，未能连接到服务器。";
                    	}
                    	else {
                    		msg = Utils.getNetworkTypeName(networkType) + "已连接";
                    		if (ex instanceof ConnectTimeoutException) {
                    			msg += "，但网络不给力。";
                    		}
                    		else {
    							msg += "，但未能连接到服务器。请联系客服人员。";
                    		}
                    	}
                    	Utils.alert(context, "提示", msg);
                    }
                    
                    // onError is called after the alert is raised, whether or not an alert was
                    // shown.
                    listener.onError(ex);
                }
            }
        }
        catch(Exception ex) {
        	Log.e("HttpUtilTask", ex.getMessage(), ex);
        }
        
        // The dialog is dismissed outside the try, so it closes even if a listener throws.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private HttpRequest addHeaders(HttpRequest request)
    {
        // Headers are added in place on the request; the return value is the same object, and
        // callers ignore it.
        request.addHeader("Connection", "Keep-Alive");

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // token and moduleId are read from default SharedPreferences on each request, so a value
        // saved in those preferences before a request is queued is sent with it; an empty value
        // omits the header.
        String token = preferences.getString("token", "");
        if (!Utils.isEmpty(token)) {
            request.addHeader("token", token);
        }

        String moduleId = preferences.getString("moduleId", "");
        if (!Utils.isEmpty(moduleId)) {
            request.addHeader("moduleId", moduleId);
        }

        return request;
    }

    private HttpUtilRes requestGet(String url) {
        HttpUtilRes res = new HttpUtilRes();

        try {
            HttpGet get = new HttpGet(url);
            addHeaders(get);
            //连接主机3秒，读取数据1分钟
            HttpResponse response = getHttpClient(3, 1).execute(get);
            // Only status 200 counts as success; any other status is thrown as an Exception
            // carrying the status line and reported as ERR.
            StatusLine statusLine = response.getStatusLine();
            //表示链接成功
            if (statusLine.getStatusCode() == 200) {
                HttpEntity httpEntity = response.getEntity();
                if(httpEntity != null){
                    // A 200 response with a null entity skips this block and keeps the default OK
                    // with empty data.
                    String data = EntityUtils.toString(httpEntity, "UTF-8");
                    res.setStatus(HttpUtilRes.OK);
                    res.setData(data);
                }
            } 
            else {
                throw new Exception(statusLine.toString());
            }
        } 
        catch(Exception ex) {
        	Log.e("HttpUtilTask", ex.getMessage(), ex);

            // Every failure path sets data to the exception message as well, so callers of getData
            // see text even on ERR.
            res.setStatus(HttpUtilRes.ERR);
            res.setData(ex.getMessage());
            res.setException(ex);
        } 

        return res;
    }

    private HttpUtilRes requestPost(String url, List<NameValuePair> params) {
        HttpUtilRes res = new HttpUtilRes();
        
        try {
            HttpPost post = new HttpPost(url);
            addHeaders(post);
            //连接主机3秒，读取数据1分钟 
            HttpClient httpClient = getHttpClient(3, 1);
            
            // With null or empty params the POST is sent without an entity.
            if (params != null && params.size() > 0) {
                post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            }
            
            HttpResponse response = httpClient.execute(post);
            StatusLine statusLine = response.getStatusLine();            
            //表示链接成功
            if (statusLine.getStatusCode() == 200) {
                HttpEntity httpEntity = response.getEntity();
                if(httpEntity != null){
                    String data = EntityUtils.toString(httpEntity, "UTF-8");
                    res.setStatus(HttpUtilRes.OK);
                    res.setData(data);
                }
            } 
            else {
                throw new Exception(statusLine.toString());
            }
        } 
        catch(Exception ex) {
            Log.e("HttpUtil", ex.getMessage(), ex);

            res.setStatus(HttpUtilRes.ERR);
            res.setData(ex.getMessage());
            res.setException(ex);
        }        

        return res;
    }
    
    private HttpUtilRes requestUpload(String url, List<NameValuePair> params
        , String fileField
        , String fileName) {
        HttpUtilRes res = new HttpUtilRes();

        try {   
            // Text fields and files go into one multipart body; each value is encoded as UTF-8.
            MultipartEntity multipartEntity = new MultipartEntity();

            if (params != null && params.size() > 0) {
                for(NameValuePair np : params){
                    String key = np.getName();
                    String value = np.getValue();
                    multipartEntity.addPart(key, new StringBody(value, Charset.forName("UTF-8")));
                }
            }

            // A null fileName throws here and becomes an ERR result; "a.jpg;b.jpg" yields two
            // parts named fileField if both files exist.
            String[] fileArry = fileName.split(";");
            if(fileArry.length > 0){
                for(int i=0;i<fileArry.length;i++){
                    File attachFile = new File(fileArry[i]);  
                    // Paths that do not exist are skipped without error, so an upload can go out
                    // with no file parts at all.
                    if(attachFile.exists()){
                        multipartEntity.addPart(fileField, new FileBody(attachFile));
                    }
                }
            }

            // Uploads get the longer read timeout of 3 minutes.
            HttpPost httpPost = new HttpPost(url);
            addHeaders(httpPost);
            httpPost.setEntity(multipartEntity);         
            //连接主机3秒，读取数据3分钟 
            HttpResponse response = getHttpClient(3, 3).execute(httpPost);
            StatusLine statusLine = response.getStatusLine(); 
            //表示链接成功
            if(statusLine.getStatusCode() == 200){
                HttpEntity httpEntity = response.getEntity();
                if(null != httpEntity){
                    String data = EntityUtils.toString(httpEntity, "UTF-8");
                    res.setStatus(HttpUtilRes.OK);
                    res.setData(data);
                }
            } 
            else {
                throw new Exception(statusLine.toString());
            }
        } 
        catch(Exception ex) {
        	Log.e("HttpUtilTask", ex.getMessage(), ex);

            res.setStatus(HttpUtilRes.ERR);
            res.setData(ex.getMessage());
            res.setException(ex);
        } 

        return res;
    }
    
    private HttpUtilRes requestDownload(String url
        , String fileName) 
    {
        HttpUtilRes res = new HttpUtilRes();
        
        try {
            HttpGet get = new HttpGet(url);
            addHeaders(get);
            //连接主机3秒，读取数据3分钟
            HttpResponse response = getHttpClient(3, 3).execute(get); 
            StatusLine statusLine = response.getStatusLine();            
            //表示链接成功
            if (statusLine.getStatusCode() == 200) {
                HttpEntity httpEntity = response.getEntity();
                // A null or non-streaming entity skips the write entirely and keeps the default OK
                // with empty data.
                if (httpEntity != null && httpEntity.isStreaming()) {
                    InputStream inStream = null;
                    FileOutputStream outStream = null;
                    try  {
                        inStream = httpEntity.getContent();
                        File file = new File(fileName);
                        outStream = FileUtils.openOutputStream(file);

                        // imax counts the bytes written; with the 1024-byte buffer, a 2500-byte
                        // body is read as 1024 + 1024 + 452.
                        int length = -1;
                        int imax = 0;
                        byte[] buffer = new byte[1024];
                        
                        while ((length = inStream.read(buffer, 0, buffer.length)) != -1)
                        {
                            imax += length;
                            outStream.write(buffer, 0, length);
                        }
                        
                        // On success data is the literal string "true", not the file contents.
                        if (imax > 0) {
                            res.setStatus(HttpUtilRes.OK);
                            res.setData("true");
                        }
                        else {
                            // A zero-byte body removes the empty file and then throws, so the
                            // outer catch reports ERR with the URL in the message.
                            FileUtils.deleteQuietly(file);
                            throw new Exception("内容长度为零"
                                 + "\r\nURL=" + url);
                        }
                    }
                    finally  {
                        // The streams are closed in finally, on both the success path and the
                        // zero-length throw.
                        if (inStream != null) {
                            inStream.close();
                        }
                        if (outStream != null) {
                            outStream.close();
                        }
                    }
                }
            } 
            else {
                throw new Exception(statusLine.toString());
            }
        } 
        catch(Exception ex) {
        	Log.e("HttpUtilTask", ex.getMessage(), ex);

            res.setStatus(HttpUtilRes.ERR);
            res.setData(ex.getMessage());
            res.setException(ex);
        } 
    
        return res;
    }
}
