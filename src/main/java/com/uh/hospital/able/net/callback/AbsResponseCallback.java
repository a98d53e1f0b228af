/*
 * Turns a raw response string into decrypted head and body strings for subclasses, and sends every
 * error to one handler. onSuccess parses the JSON, decrypts both fields, rejects an empty body and
 * passes both strings to onResponseSuccess. Any exception on that path, including one thrown by
 * the subclass, reaches processException with fromSuccess true, while onFailure sends its error
 * there with false. processException asks the subclass through onResponseException and shows a
 * toast only when a Context comes back.
 */
package com.uh.hospital.able.net.callback;

import android.content.Context;
import android.text.TextUtils;

import com.john.testlog.MyLogger;
import com.uh.hospital.R;
import com.uh.hospital.data.remote.subscriber.exception.UserCancelCallOnPressedBackKeyException;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.DecipherEncryptUtil;
import com.uh.hospital.util.UIUtil;

import org.json.JSONObject;

/**
 * 在 {@link PureResponseCallback#onSuccess(Object)}里，解密 head 和 body，bodyString 为空时抛出异常
 */

public abstract class AbsResponseCallback implements PureResponseCallback<String> {
    private static final String logTag = AbsResponseCallback.class.getSimpleName();

    /**
     * Package-private, so only classes in this package, such as ResponseCallback and
     * ResponseCodeSuccessCallback, can extend it directly.
     */
    AbsResponseCallback() {
    }

    /**
     * 失败时交给 {@link #processException(boolean, Throwable)} 处理
     */
    @Override
    public void onFailure(Throwable e) {
        processException(false, e);
    }

    /**
     * 用 {@link DecipherEncryptUtil#decrypt(String)} 解密 head 和 body，出错时交给 {@link #processException(boolean, Throwable)} 处理
     */
    @Override
    public void onSuccess(String data) {
        try {
            // getString throws when "head" or "body" is missing, and that exception takes the same
            // catch path as a decrypt failure.
            JSONObject rootJson = new JSONObject(data);
            String headEncrypt = rootJson.getString("head");
            String bodyEncrypt = rootJson.getString("body");

            String headString = DecipherEncryptUtil.decrypt(headEncrypt);
            String bodyString = DecipherEncryptUtil.decrypt(bodyEncrypt);

            DebugLog.debug(logTag, "================= onResponse after decrypt =================");
            DebugLog.debug(logTag, "headString  = " + headString);
            DebugLog.debug(logTag, "bodyString  = " + bodyString);

            // An empty decrypted body becomes an exception, so onResponseSuccess never receives
            // one. It ends in the generic error toast if a Context is returned.
            if (TextUtils.isEmpty(bodyString)) {
                throw new IllegalArgumentException("bodyString is empty!");
            }

            onResponseSuccess(headString, bodyString);
        } catch (Exception e) {
            /* 在 onSuccess 里抛出的异常，这里过滤 */
            processException(true, e);

            e.printStackTrace();
        } finally {
            // Also runs after the catch, so an override sees the end of every onSuccess, whether
            // it succeeded or failed.
            onSuccessFinallyBlock();
        }
    }

    /**
     * onSuccess 结束时总会调用，供子类覆盖
     */
    public void onSuccessFinallyBlock() {

    }

    /**
     * 处理解密过的数据。抛出的异常会交给 {@link #processException(boolean, Throwable)}，不用再使用 try catch 包裹了
     *
     * @param headString 解密后的 head
     * @param bodyString 解密后的 body
     */
    public void onResponseSuccess(String headString, String bodyString) throws Exception {

    }

    /**
     * @param fromSuccess true 表示异常来自 {@link #onSuccess(Object)}，false 表示来自 {@link #onFailure(Throwable)}
     * @param e           exception
     * @return return是Context的话将会 showToast
     */
    public abstract Object onResponseException(boolean fromSuccess, Throwable e);


    /**
     * <p>返回值是 Context 时，按异常类型 showToast
     *
     * <p>{@link UserCancelCallOnPressedBackKeyException}单独拎出来处理
     */
    protected void processException(boolean fromSuccess, Throwable e) {
        Object returnObject = onResponseException(fromSuccess, e);
        if (returnObject instanceof Context) {
            // The toast uses the application context, so the returned object may be an Activity.
            Context context = ((Context) returnObject).getApplicationContext();
            // ResponseCodeSuccessCallback throws IllegalStateException carrying the server's "msg"
            // text, so that text is shown as it is. An empty message falls through to the generic
            // toast.
            if (e instanceof IllegalStateException && !TextUtils.isEmpty(e.getMessage())) {
                UIUtil.showToast(context, e.getMessage());
            } else if (e instanceof UserCancelCallOnPressedBackKeyException) {
                UIUtil.showToast(context, R.string.you_canceled_wait);
            } else {
                MyLogger.showLogWithLineNum(4, e.getMessage());
                UIUtil.showToast(context, R.string.sorry_something_is_wrong);
            }
        }

    }
}
