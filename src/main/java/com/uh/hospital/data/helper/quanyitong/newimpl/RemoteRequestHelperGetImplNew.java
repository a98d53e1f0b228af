/*
 * Fetches a temporary credential and list data from a remote HTTP service with plain GET requests,
 * and delivers the replies to PureResponseCallback objects through RxJava chains. Each request
 * runs in an AsyncTask wrapped by Observable.create, which forwards the task's result or exception
 * to the emitter. Replies arrive wrapped in parentheses, and the JSON between the first "(" and
 * the last ")" is parsed. getListDataCompletely reuses a stored credential while its stored
 * timestamp is less than twenty minutes old; otherwise it requests a new credential, saves it,
 * then chains the data request. Results pass through a ReplaySubject and are observed on the
 * Android main thread.
 */
package com.uh.hospital.data.helper.quanyitong.newimpl;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.john.testlog.MyLogger;
import com.uh.hospital.able.net.callback.PureResponseCallback;
import com.uh.hospital.data.helper.quanyitong.util.QuanYiTongRequestUtilNew;
import com.uh.hospital.domain.executor.JobExecutor;
import com.uh.hospital.net.util.NetRequestUtil;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.MethodUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.uh.hospital.data.helper.RemoteRequestHelperBase;

/**
 * 每个ReplaySubject，只提供一个Observable，对多个SubScriber
 * 增加timestamp,timestamp有效，则优先用本地缓存
 */

public class RemoteRequestHelperGetImplNew extends RemoteRequestHelperBase implements RemoteRequestHelperNew {

    /**
     * Sends a GET to the address produced by NetRequestUtil.serverUrl and returns the body as
     * text, or null when the status is not 200. Connecting and reading each time out after 20000
     * ms, and any I/O exception propagates to the caller, which is the AsyncTask in getSecretKey
     * or getData.
     */
    private String downloadUrl(String myurl) throws Exception {
        InputStream is = null;
        try {
            MyLogger.showLogWithLineNum(3, "downloadUrl myurl: " + myurl);
            URL url = new URL(NetRequestUtil.serverUrl(myurl));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(20000);
            conn.setConnectTimeout(20000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            conn.setDoInput(true);
            conn.connect();
            int response = conn.getResponseCode();
            MyLogger.showLogWithLineNum(3, "downloadUrl getResponseCode: " + response);
            is = conn.getInputStream();
            // A null return reaches onPostExecute with no error set, so the emitter completes
            // without emitting any item.
            if (response != HttpURLConnection.HTTP_OK) return null;
            return readStream(is);

        } finally {
            // Closing in finally releases the stream whether reading succeeds, returns early or
            // throws.
            if (is != null) {
                is.close();
            }
        }
    }

    /**
     * Concatenates every line of the body with the line breaks dropped, so "a\nb" becomes "ab".
     * The reader uses the platform default charset. Any read failure is logged and yields null
     * instead of an exception, so callers see it the same way as a non-200 reply.
     */
    private String readStream(InputStream is) {
        InputStream inputStream = null;
        StringBuffer sBuffer = new StringBuffer();
        String data = null;
        try {
            inputStream = new BufferedInputStream(is);
            BufferedReader inBuff = new BufferedReader(new InputStreamReader(
                    inputStream));
            String inputLine = "";
            while ((inputLine = inBuff.readLine()) != null) {
                sBuffer.append(inputLine);
            }
            data = sBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return data;
    }

    /**
     * Joins the entries as key=value pairs separated by "&", URL-encoding both sides; for example
     * {a: "x y"} gives "a=x+y". The order follows the map's iteration order, and an empty map
     * gives "".
     */
    static String buildQueryString(Map<?, ?> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(String.format("%s=%s",
                    urlEncode(entry.getKey().toString()),
                    urlEncode(entry.getValue().toString())
            ));
        }
        return builder.toString();
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the checked exception is rethrown as
     * an unchecked one.
     */
    static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException(e);
        }
    }


    //获取临时凭证
    private Observable<String> getSecretKey(HashMap<String, String> params) {
        // The request starts only when something subscribes, not when this method is called, and
        // each subscription starts a new AsyncTask. At most one string is emitted.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {
                new AsyncTask<String, Void, String>() {

                    // Holds any exception thrown in doInBackground so that onPostExecute can route
                    // it to onError instead of completing.
                    private Exception error;

                    @Override
                    protected String doInBackground(String... urls) {
                        error = null;
                        try {
                            return downloadUrl(urls[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            error = e;
                        }
                        return null;
                    }
                    // onPostExecute passes the result or the error to the emitter.
                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        MyLogger.showLogWithLineNum(3, "result: " + result);
                        // An error takes precedence over the result. A null result with no error
                        // completes with no item, so the maps and filters downstream never run.
                        if (error != null) {
                            emitter.onError(error);
                        } else {
                            if (result != null) {
                                emitter.onNext(result);
                            }
                            emitter.onComplete();
                        }
                    }
                }.execute("http://203.0.113.10:8001/View/ViewInterface/Ajax/Interface_SecretKey.ashx?" + buildQueryString(params));
            }
        });
    }

    //获取数据
    private Observable<String> getData(HashMap<String, String> params) {
        // Works like getSecretKey, but sends the parameters to the data endpoint.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                new AsyncTask<String, Void, String>() {

                    private Exception error;
                    @Override
                    protected String doInBackground(String... urls) {
                        error = null;
                        try {
                            return downloadUrl(urls[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            error = e;
                        }
                        return null;
                    }
                    // onPostExecute passes the result or the error to the emitter.
                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        MyLogger.showLogWithLineNum(3, "result: " + result);
                        if (error != null) {
                            emitter.onError(error);
                        } else {
                            if (result != null) {
                                emitter.onNext(result);
                            }
                            emitter.onComplete();
                        }
                    }
                }.execute("http://203.0.113.10:8001/View/ViewInterface/Ajax/Interface_GetData.ashx?" + buildQueryString(params));
            }
        });
    }

    @Override
    public void getTempCode(final Context context, String tag, HashMap<String, String> params, PureResponseCallback<String> pureResponseCallback) {
        // checkSuccess throws for any reply that is not a success, so this filter never drops an
        // item. A bad reply reaches the callback as an error instead of being silently skipped.
        subscribeWithCallback(getSecretKey(params).filter(this::checkSuccessResponse), pureResponseCallback);
    }

    private boolean checkSuccessResponse(String s) throws Exception {
        return checkSuccess(s);
    }


    @Override
    public void getListData(Context context, String tag, HashMap<String, String> params, PureResponseCallback<String> pureResponseCallback) {
        Observer subscriber = getSubscriber(pureResponseCallback);
        MyLogger.showLogWithLineNum(2, "getCurrentMethodName = " + MethodUtil.getCurrentMethodName());
        MyLogger.showLogWithLineNum(2, "getParentMethodName = " + MethodUtil.getParentMethodName());
        MyLogger.showLogWithLineNum(2, "getParentParentMethodName = " + MethodUtil.getParentParentMethodName());

        tryCleanOldSubscriber(tag, subscriber);

        // The subject is already wired to the running request. Because it is a ReplaySubject, a
        // result that arrives before this subscribe is still delivered, and it is delivered on the
        // main thread.
        getListDataSubject(context, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Subscribes to the fetch immediately and relays its events into a new ReplaySubject, so the
     * request starts before anyone observes the subject. A reply parsed to "-1" clears the stored
     * credential data and is then dropped. Empty replies are dropped too, so only real data
     * updates the stored timestamp.
     */
    private ReplaySubject<String> getListDataSubject(Context context, HashMap<String, String> params) {
        final ReplaySubject<String> subject = ReplaySubject.create();

        getData(params)
                .subscribeOn(Schedulers.from(JobExecutor.getInstance()))
                .map(this::parseListData)
                .doOnNext(s -> clearQytData(context, s))
                .filter(RemoteRequestHelperGetImplNew::isValidResult)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        //取到数据，保存当前时间
                        BaseDataInfoUtil.putQytTimeStamp(context, String.valueOf(System.currentTimeMillis()));
                        subject.onNext(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        subject.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        subject.onComplete();
                    }
                });

        return subject;
    }

    /**
     * Serves as the method reference for map and delegates to parseListResult.
     */
    private String parseListData(String jsonResult) throws Exception {
        return parseListResult(jsonResult);
    }

    /**
     * parseListResult returns "-1" when the server sends a JSON object instead of an array. In
     * that case this blanks both values that saveTempCode stores, so the next
     * getListDataCompletely fails its emptiness check and requests a new credential.
     */
    private static void clearQytData(Context context, String s) throws Exception {
        MyLogger.showLogWithLineNum(3, "getListDataReplaySubject doOnNext result = " + s + " Thread name = " + Thread.currentThread().getName());
        if ("-1".equals(s)) {
            BaseDataInfoUtil.putQytData(context, "", "");//清空
        }
    }

    /**
     * Passes only non-empty strings other than "-1". For example, "" and "-1" are dropped, while
     * "[...]" passes.
     */
    private static boolean isValidResult(String s) throws Exception {
        return !TextUtils.isEmpty(s) && !"-1".equals(s);
    }

    @Override
    public void getListDataCompletely(Context context, String tag, HashMap<String, String> tempCodeParams, HashMap<String, String> listDataParams, PureResponseCallback<String> pureResponseCallback) {
        //检查临时凭证和时间戳
        String tempCode = BaseDataInfoUtil.getQytTempCode(context);
        String timeStamp = BaseDataInfoUtil.getQytTimeStamp(context);
        MyLogger.showLogWithLineNum(3, "tempCode = " + tempCode);
        MyLogger.showLogWithLineNum(3, "timeStamp = " + timeStamp);
        MyLogger.showLogWithLineNum(3, "isSessionValid(timeStamp) = " + isTimeStampValid(timeStamp));
        // Fast path: when both stored values are non-empty and the timestamp is recent, the stored
        // credential is merged into listDataParams and the single-request getListData is used
        // instead.
        if (!TextUtils.isEmpty(tempCode) && !TextUtils.isEmpty(timeStamp) && isTimeStampValid(timeStamp)) {
            getListData(context, tag, QuanYiTongRequestUtilNew.updateGetListDataHashMap(listDataParams, tempCode), pureResponseCallback);
            return;
        }

        Observer subscriber = getSubscriber(pureResponseCallback);

        tryCleanOldSubscriber(tag, subscriber);

        final ReplaySubject<String> subject = ReplaySubject.create();
        // Chain: credential reply, then extractTempCode, then drop an empty code, then save it,
        // then flatMap to the data request, then parse, then drop "" and "-1". An empty code ends
        // the chain with completion and no data. Unlike getListData, a "-1" reply here does not
        // clear the stored data.
        getSecretKey(tempCodeParams)
                .subscribeOn(Schedulers.from(JobExecutor.getInstance()))
                .map(this::parseTempCodeJson)
                .filter(RemoteRequestHelperGetImplNew::isTempCodeNonEmpty)

                .doOnNext(s -> saveTempCode(context, s))
                .flatMap(s -> getDataWithTempCode(listDataParams, s))
                .map(this::parseCompletedListData)
                .filter(RemoteRequestHelperGetImplNew::isValidListResult)

                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        //取到数据，保存当前时间
                        BaseDataInfoUtil.putQytTimeStamp(context, String.valueOf(System.currentTimeMillis()));
                        subject.onNext(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        subject.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        subject.onComplete();
                    }
                });
        // The chain above was started first; the ReplaySubject keeps any result that arrived
        // earlier for this subscriber.
        subject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Logs the raw credential reply before extracting the code, so the reply can still be seen
     * when it is later filtered out as empty.
     */
    private String parseTempCodeJson(String json) throws Exception {
        MyLogger.showLogWithLineNum(3, "get tempCodeJson = " + json);
        return extractTempCode(json);
    }

    private static boolean isTempCodeNonEmpty(String result) throws Exception {
        MyLogger.showLogWithLineNum(3, "get tempCode result = " + result);
        return !TextUtils.isEmpty(result);
    }

    /**
     * Stores the credential together with the current time, per its inline note.
     */
    private static void saveTempCode(Context context, String result) throws Exception {
        MyLogger.showLogWithLineNum(3, "doOnNext save tempCode = " + result + " Thread name = " + Thread.currentThread().getName());
        BaseDataInfoUtil.putQytData(context, result, String.valueOf(System.currentTimeMillis()));//保存临时凭证和时间戳 保存当前时间
    }

    /**
     * Merges the just-obtained credential s into listDataParams via updateGetListDataHashMap
     * before sending the data request.
     */
    private Observable<String> getDataWithTempCode(HashMap<String, String> listDataParams, String s) throws Exception {
        return getData(QuanYiTongRequestUtilNew.updateGetListDataHashMap(listDataParams, s));
    }

    private String parseCompletedListData(String jsonResult) throws Exception {
        return parseListResult(jsonResult);
    }

    /**
     * Applies the same rule as isValidResult: only non-empty strings other than "-1" pass.
     */
    private static boolean isValidListResult(String s) throws Exception {
        return !TextUtils.isEmpty(s) && !"-1".equals(s);
    }

    /**
     * Parses the text between the first "(" and the last ")" as JSON. It returns true only when
     * Type equals "Success"; for example, cb({"Type":"Success"}) gives true. Every other outcome,
     * including malformed JSON or a reply of two characters or fewer, throws IllegalStateException
     * carrying the raw response, so it never returns false.
     */
    private Boolean checkSuccess(String response) {
        if (!TextUtils.isEmpty(response) && response.length() > 2) {
            int start = response.indexOf("(");
            int end = response.lastIndexOf(")");
            String json = response.substring(start + 1, end);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                String type = jsonObject.optString("Type");
                if ("Success".equals(type)) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        throw new IllegalStateException(response);
    }

    /**
     * Uses the same parenthesised envelope as checkSuccess. It returns TempCode when Type is
     * "Success"; otherwise it returns "", including on malformed JSON, and isTempCodeNonEmpty then
     * filters that out.
     */
    private String extractTempCode(String response) {
        String code = "";
        if (!TextUtils.isEmpty(response) && response.length() > 2) {
            try {
                int start = response.indexOf("(");
                int end = response.lastIndexOf(")");
                String json = response.substring(start + 1, end);

                JSONObject jsonObject = new JSONObject(json);
                String type = jsonObject.optString("Type");
                if ("Success".equals(type)) {
                    code = jsonObject.optString("TempCode");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return code;
    }

    /**
     * For a reply such as cb([{...}]), returns the bare array text "[{...}]". A JSON object yields
     * "-1". Any other value, a parse failure, or input of two characters or fewer yields "". The
     * broad catch also covers substring failures.
     */
    private String parseListResult(String result) {
        //含有数据，为JSONArray  json有数据是数组，没有是 JSONObject
        //"-1"
        MyLogger.showLogWithLineNum(2, "getListDataByResult result: " + result);
        if (!TextUtils.isEmpty(result) && result.length() > 2) {
            try {
                int start = result.indexOf("(");
                int end = result.lastIndexOf(")");
                String json = result.substring(start + 1, end);
                Object object = new JSONTokener(json).nextValue();
                if (object instanceof JSONArray) {
                    return result.substring(result.indexOf("(") + 1, result.lastIndexOf(")"));//返回纯json
                } else if (object instanceof JSONObject) {//"-1"
                    return "-1";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * A timestamp is valid while it is less than 20*60*1000 = 1,200,000 ms old. For example, a
     * value saved 1,000,000 ms ago passes, while one saved 1,200,000 ms ago fails. A non-numeric
     * or empty value gives false, and a value in the future gives a negative difference, so it
     * passes.
     */
    private boolean isTimeStampValid(String timeStamp) {
        try {
            long now = System.currentTimeMillis();
            if (now - Long.valueOf(timeStamp) < 20 * 60 * 1000) {
                return true;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

}
