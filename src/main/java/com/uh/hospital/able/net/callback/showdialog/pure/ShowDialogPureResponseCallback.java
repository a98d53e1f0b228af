/*
 * Typed counterpart of the String callback that passes the response straight to onResponseSuccess,
 * with no envelope parsing or decoding. Exceptions from that handler and transport failures both
 * reach processException, gated by the subclass's onResponseException, and onSuccessFinallyBlock
 * follows every onSuccess. Subclasses can supply their own fallback toast text through
 * getDefaultHintMsg.
 */
package com.uh.hospital.able.net.callback.showdialog.pure;

import android.content.Context;
import android.text.TextUtils;

import com.john.testlog.MyLogger;
import com.uh.hospital.R;
import com.uh.hospital.able.net.callback.PureResponseCallback;
import com.uh.hospital.data.remote.subscriber.exception.UserCancelCallOnPressedBackKeyException;
import com.uh.hospital.util.UIUtil;

public abstract class ShowDialogPureResponseCallback<T> implements PureResponseCallback<T> {

    private Context context;

    public ShowDialogPureResponseCallback(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onSuccess(T response) {
        try {
            onResponseSuccess(response);
        } catch (Exception e) {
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
     * @param response
     * @throws Exception 提供异常处理的接口
     */
    public abstract void onResponseSuccess(T response) throws Exception;

    /**
     * onResponse 中任意地方抛异常, 都会执行该代码块
     */
    public void onSuccessFinallyBlock() {}

    /**
     * @return true = 全局统一处理, false = 单独处理
     * @param fromSuccess
     * @param e
     */
    public abstract boolean onResponseException(boolean fromSuccess, Throwable e);

    /**
     * 如果 subclass 想再统一处理异常时添加私有的提示信息, 复写此方法
     *
     * @return
     */
    public String getDefaultHintMsg() {
        // Null or empty means no custom hint, so processException falls back to the generic
        // apology string.
        return null;
    }

    /**
     * Unlike the String variant, an IllegalStateException message is not shown here. Every error
     * other than a back-key cancel is logged and toasts either the subclass hint or the generic
     * string. getDefaultHintMsg is called twice, so an override should return the same value each
     * time.
     */
    protected void processException(boolean fromSuccess, Throwable e) {
        if (onResponseException(fromSuccess, e)) {
            Context appContext = context.getApplicationContext();
            if (e instanceof UserCancelCallOnPressedBackKeyException)
                UIUtil.showToast(appContext, R.string.you_canceled_wait);
            else {
                if (!TextUtils.isEmpty(getDefaultHintMsg())) {
                    MyLogger.showLogWithLineNum(4, e.getMessage());

                    UIUtil.showToast(appContext, getDefaultHintMsg());
                } else {
                    MyLogger.showLogWithLineNum(4, e.getMessage());

                    UIUtil.showToast(appContext, R.string.sorry_something_is_wrong);
                }
            }
        }
    }
}
