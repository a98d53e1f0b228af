/*
 * Turns a raw String network response into a head and body pair and sends every outcome through
 * one error path. onSuccess parses the JSON envelope, runs both parts through
 * DecipherEncryptUtil.decrypt and hands them to onResponseSuccess. Any exception raised there, and
 * any failure given to onFailure, goes to processException, which lets the subclass's
 * onResponseException decide whether a shared toast is shown. onSuccessFinallyBlock runs after
 * every onSuccess call, whether or not it threw.
 */
package com.uh.hospital.able.net.callback.showdialog;

import android.content.Context;
import android.text.TextUtils;

import com.john.testlog.MyLogger;
import com.uh.hospital.R;
import com.uh.hospital.able.net.callback.PureResponseCallback;
import com.uh.hospital.data.remote.subscriber.exception.UserCancelCallOnPressedBackKeyException;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.DecipherEncryptUtil;
import com.uh.hospital.util.UIUtil;

import org.json.JSONObject;

public abstract class AbsShowDialogResponseCallback implements PureResponseCallback<String> {
    private static final String logTag = AbsShowDialogResponseCallback.class.getSimpleName();

    private Context context;

    /**
     * Package-private, so only subclasses in this package can build one; the context must be
     * non-null, because processException calls getApplicationContext on it.
     */
    AbsShowDialogResponseCallback(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // getString throws JSONException if the response is not an object or lacks "head" or
            // "body"; the catch below then treats it as a success-side error.
            JSONObject jsonObject = new JSONObject(response);
            String headString = jsonObject.getString("head");
            String bodyString = jsonObject.getString("body");

            //  真正解码
            headString = DecipherEncryptUtil.decrypt(headString);
            bodyString = DecipherEncryptUtil.decrypt(bodyString);

            DebugLog.debug(logTag, "================= onResponse after decrypt =================");
            DebugLog.debug(logTag, "headString  = " + headString);
            DebugLog.debug(logTag, "bodyString  = " + bodyString);

            // An empty decoded body becomes an error instead of reaching onResponseSuccess, so
            // subclasses can rely on a non-empty bodyString.
            if(TextUtils.isEmpty(bodyString))
                throw new IllegalArgumentException("bodyString is empty!");

            onResponseSuccess(headString, bodyString);
        } catch (Exception e) {
            // fromSuccess is true here, so onResponseException can tell a parsing or handler
            // failure apart from a transport failure from onFailure.
            processException(true, e);

            e.printStackTrace();
        } finally {
            onSuccessFinallyBlock();
        }
    }

    @Override
    public void onFailure(Throwable e) {
        processException(false, e);
    }

    /**
     * @param headString
     * @param bodyString
     * @throws Exception 提供异常处理的接口
     */
    public void onResponseSuccess(String headString, String bodyString) throws Exception {}

    /**
     * onResponse 中任意地方抛异常, 都会执行该代码块
     */
    public void onSuccessFinallyBlock() {}

    /**
     *
     * @return true = 全局统一处理, false = 单独处理
     * @param fromSuccess
     * @param e
     */
    public abstract boolean onResponseException(boolean fromSuccess, Throwable e);

    /**
     * Runs only when onResponseException returns true. An IllegalStateException with a non-empty
     * message toasts that message, which is how ShowDialogResponseCodeSuccessCallback surfaces the
     * server's "msg". A back-key cancel toasts the cancel string, and anything else is logged and
     * toasts the generic apology.
     */
    protected void processException(boolean fromSuccess, Throwable e) {
        if (onResponseException(fromSuccess, e)) {
            Context appContext = context.getApplicationContext();
            if (e instanceof IllegalStateException && !TextUtils.isEmpty(e.getMessage()))
                UIUtil.showToast(appContext, e.getMessage());
            else if (e instanceof UserCancelCallOnPressedBackKeyException)
                UIUtil.showToast(appContext, R.string.you_canceled_wait);
            else {
                MyLogger.showLogWithLineNum(4, e.getMessage());

                UIUtil.showToast(appContext, R.string.sorry_something_is_wrong);
            }
        }
    }

}
