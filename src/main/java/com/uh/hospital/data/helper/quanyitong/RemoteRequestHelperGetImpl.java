/*
 * Fetches a temporary code and list data through RxJavaTestApi, whose responses are JSON wrapped
 * in parentheses and read from the text between the first '(' and the last ')'. The code request
 * alone goes through the base class's request; list requests run on the JobExecutor pool, pass
 * through a ReplaySubject and are observed on the main thread by a subscriber built from the
 * callback. The stored code and timestamp in BaseDataInfoUtil are shared state: each forwarded
 * list result refreshes the timestamp, and getListDataCompletely reuses the stored code while that
 * timestamp is under 20 minutes old, otherwise it fetches a new code first.
 */
package com.uh.hospital.data.helper.quanyitong;

import android.content.Context;
import android.text.TextUtils;

import com.john.testlog.MyLogger;
import com.uh.hospital.able.net.callback.PureResponseCallback;
import com.uh.hospital.data.helper.quanyitong.util.QuanYiTongRequestUtil;
import com.uh.hospital.data.remote.RxJavaTestApiImpl;
import com.uh.hospital.data.remote.rx.RxJavaTestApi;
import com.uh.hospital.domain.executor.JobExecutor;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.MethodUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.uh.hospital.data.helper.BaseRemoteRequestHelper;

public class RemoteRequestHelperGetImpl extends BaseRemoteRequestHelper  {

    private final RxJavaTestApi api = RxJavaTestApiImpl.getInstance();

    @Override
    public void getTempCode(final Context context, String ssid, Map<String,String> map, final PureResponseCallback<String> callback) {
        // The filter never drops a value: validateTempCodeResponse either returns true or throws,
        // so a non-Success response becomes a stream error rather than an empty stream.
        request(api.getTempCode(map).filter(s -> validateTempCodeResponse(s)),callback);
    }

    private boolean validateTempCodeResponse(String s) throws Exception {
        return checkSuccessResponse(s);
    }

    @Override
    public void getListData(final Context context, String ssid, Map<String, String> map, final PureResponseCallback<String> callback) {
        Observer subscriber = getSubscriber(callback);
        MyLogger.showLogWithLineNum(2, "getCurrentMethodName = " + MethodUtil.getCurrentMethodName());
        MyLogger.showLogWithLineNum(2, "getParentMethodName = " + MethodUtil.getParentMethodName());
        MyLogger.showLogWithLineNum(2, "getParentParentMethodName = " + MethodUtil.getParentParentMethodName());
        tryCleanOldSubscriber(ssid, subscriber);
        // The request runs on the JobExecutor pool, but the subscriber receives results on the
        // main thread.
        getListDataReplaySubject(context, map).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * A ReplaySubject is used because the upstream call starts here on another thread before the
     * caller subscribes; replay keeps any value or terminal event that arrives in between. The
     * chain maps a response to array text, '-1' or '', blanks stored data on '-1' and forwards
     * only array text.
     */
    private ReplaySubject<String> getListDataReplaySubject(final Context context, Map<String, String> map) {
        final ReplaySubject<String> subject = ReplaySubject.create();
        api.getListData(map)
                .subscribeOn(Schedulers.from(JobExecutor.getInstance()))//指定subscribe()所在线程
                .map(s -> parseListResponse(s))
                .doOnNext(s -> clearDataOnEmptyResult(context, s))
                .filter(s -> isNonEmptyListResult(s))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(String s) {
                        emit(s);
                    }
                    @Override
                    public void onError(Throwable e) {
                        subject.onError(e);
                    }
                    @Override
                    public void onComplete() {
                        subject.onComplete();
                    }

                    /*更新时间戳后转发结果*/
                    public void emit(String s) {
                        // Refreshing the timestamp on each forwarded result makes the 20-minute
                        // window in isSessionValid2 count from the latest successful list fetch.
                        BaseDataInfoUtil.putQytTimeStamp(context, String.valueOf(System.currentTimeMillis()));
                        subject.onNext(s);
                    }
                });
        return subject;
    }

    private String parseListResponse(String s) throws Exception {
        return extractListResult(s);
    }

    private static void clearDataOnEmptyResult(Context context, String s) throws Exception {
        MyLogger.showLogWithLineNum(3, "getListDataReplaySubject doOnNext result = " + s + " Thread name = " + Thread.currentThread().getName());
        // '-1' means the list response held a JSON object instead of an array; the empty strings
        // take the place of the code and time that saveTempCode stores through the same call.
        if ("-1".equals(s)) {/*清空数据*/
            BaseDataInfoUtil.putQytData(context, "", "");
        }
    }

    private static boolean isNonEmptyListResult(String s) throws Exception {
        // Drops both outcomes without list data, '' for unreadable input and '-1' for an object,
        // so such a response ends only in completion with no onNext.
        return !TextUtils.isEmpty(s) && !"-1".equals(s);
    }

    @Override
    public void getListDataCompletely(final Context context, String ssid, Map<String, String> getTempMap, Map<String, String> getListDataMap, final PureResponseCallback<String> callback) {
        final String tempCode = BaseDataInfoUtil.getQytTempCode(context);
        String timeStamp = BaseDataInfoUtil.getQytTimeStamp(context);
        MyLogger.showLogWithLineNum(3, "tempCode = " + tempCode);
        MyLogger.showLogWithLineNum(3, "timeStamp = " + timeStamp);
        MyLogger.showLogWithLineNum(3, "isSessionValid(timeStamp) = " + isSessionValid2(timeStamp));
        // Example: a timestamp stored 10 minutes ago gives 600000 ms, under the 1200000 ms limit,
        // so only the list request runs; at 25 minutes, 1500000 ms fails the check and a new code
        // is fetched first.
        if (TextUtils.isEmpty(tempCode) || TextUtils.isEmpty(timeStamp) || !isSessionValid2(timeStamp)) {
//            相当于getTempCode && getListData
            Observer subscriber = getSubscriber(callback);
            tryCleanOldSubscriber(ssid, subscriber);
            final ReplaySubject<String> subject = ReplaySubject.create();
            // Chain: parse the code, stop if it is empty, save it with the current time, then
            // request the list with the map updated to that code; unlike getListData this path
            // does not blank stored data on '-1', it only filters it out.
            api.getTempCode(getTempMap)
                    .subscribeOn(Schedulers.from(JobExecutor.getInstance()))
                    .map(s -> parseTempCodeResponse(s))
                    .filter(s -> isTempCodeNonEmpty(s))
                    .doOnNext(s -> saveTempCode(context, s))
                    .flatMap(s -> getListDataObservable(getListDataMap, s))
                    .map(s -> parseFetchedListResponse(s))
                    .filter(s -> isValidFetchedResult(s))
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {}
                        @Override
                        public void onNext(String s) {
                            emit(s);
                        }
                        @Override
                        public void onError(Throwable e) {
                            subject.onError(e);
                        }
                        @Override
                        public void onComplete() {
                            subject.onComplete();
                        }
                        public void emit(String result) {
                            BaseDataInfoUtil.putQytTimeStamp(context, String.valueOf(System.currentTimeMillis()));
                            subject.onNext(result);
                        }
                    });
            // Subscribes after the upstream has started, which the ReplaySubject allows by
            // replaying what it already received.
            subject.observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        } else {
//            相当于只有getListData
            getListData(context, ssid, QuanYiTongRequestUtil.updateGetListDataMap(getListDataMap, tempCode), callback);
        }
    }

    private String parseTempCodeResponse(String s) throws Exception {
        MyLogger.showLogWithLineNum(3, "get tempCodeJson = " + s);
        return extractTempCode(s);
    }

    private static boolean isTempCodeNonEmpty(String s) throws Exception {
        MyLogger.showLogWithLineNum(3, "get tempCode result = " + s);
        return !TextUtils.isEmpty(s);
    }

    private static void saveTempCode(Context context, String s) throws Exception {
        MyLogger.showLogWithLineNum(3, "doOnNext save tempCode = " + s + " Thread name = " + Thread.currentThread().getName());
        BaseDataInfoUtil.putQytData(context, s, String.valueOf(System.currentTimeMillis()));
    }

    private Observable<String> getListDataObservable(Map getListDataMap, String s) throws Exception {
        return api.getListData(QuanYiTongRequestUtil.updateGetListDataMap(getListDataMap, s));
    }

    private String parseFetchedListResponse(String s) throws Exception {
        return extractListResult(s);
    }

    private static boolean isValidFetchedResult(String s) throws Exception {
        return !TextUtils.isEmpty(s) && !"-1".equals(s);
    }

    private Boolean checkSuccessResponse(String response) {
        if (!TextUtils.isEmpty(response) && response.length() > 2) {
            // Example: 'cb({"Type":"Success"})' yields '{"Type":"Success"}'; a response with no
            // ')' makes substring throw StringIndexOutOfBoundsException outside the try, which
            // leaves the filter as a stream error.
            String str = response.substring(response.indexOf("(") + 1, response.lastIndexOf(")"));
            try {
                JSONObject object = new JSONObject(str);
                String s = object.optString("Type");
                if ("Success".equals(s)) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Every other case, including input of length 2 or less, bad JSON or a Type other than
        // Success, ends in this exception carrying the raw response.
        throw new IllegalStateException(response);
    }

    /**
     * Returns TempCode only when Type is Success, otherwise ''; the catch covers only
     * JSONException, so a missing ')' still throws out of the map step.
     */
    private String extractTempCode(String response) {
        String tempCode = "";
        if (!TextUtils.isEmpty(response) && response.length() > 2) {
            try {
                String str = response.substring(response.indexOf("(") + 1, response.lastIndexOf(")"));
                JSONObject object = new JSONObject(str);
                String s = object.optString("Type");
                if ("Success".equals(s)) {
                    tempCode = object.optString("TempCode");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tempCode;
    }


    /**
     * Example: 'cb([...])' returns '[...]', 'cb({"Type":"Fail"})' returns '-1', and input of
     * length 2 or less, unparseable text or a value that is neither array nor object returns '';
     * this catch takes any Exception, so a missing ')' also gives ''.
     */
    private String extractListResult(String response) {
        MyLogger.showLogWithLineNum(2, "getListDataByResult result: " + response);
        if (!TextUtils.isEmpty(response) && response.length() > 2) {/*这里需要过滤的情况：1、JSONArray 2、JSONObject 3、type=fail之类字符串*/
            try {
                String str = response.substring(response.indexOf("(") + 1, response.lastIndexOf(")"));
                Object json = new JSONTokener(str).nextValue();
                if (json instanceof JSONArray) {
                    return response.substring(response.indexOf("(") + 1, response.lastIndexOf(")"));
                } else if (json instanceof JSONObject) {
                    return "-1";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private boolean isSessionValid2(String timeStamp) {
        // 20 * 60 * 1000 = 1200000 ms, that is 20 minutes.
        long sessionExpired = 20 * 60 * 1000;/*session过期时间，单位：毫秒*/
        try {
            // A timestamp that is not a number ends in NumberFormatException and counts as
            // expired; a timestamp in the future gives a negative difference and counts as valid.
            if (System.currentTimeMillis() - Long.valueOf(timeStamp) < sessionExpired) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }
}
