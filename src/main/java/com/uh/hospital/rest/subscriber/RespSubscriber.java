/*
 * RxJava observer base for calls wrapped in ResultBody<T>. When code is 1 and err_code is not 2,
 * it unwraps the result payload and hands only that to onSuccess. A null wrapper, a stream error
 * or any other code ends in onError(String), which always logs and toasts only non-empty messages.
 * The progress dialog follows the same subscribe-to-finish lifecycle as the sibling subscribers.
 */
package com.uh.hospital.rest.subscriber;

import android.content.Context;
import android.text.TextUtils;

import com.john.testlog.MyLogger;
import com.uh.hospital.rest.model.ResultBody;
import com.uh.hospital.util.UIUtil;
import com.zhl.cbdialog.CBDialogBuilder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RespSubscriber<T> implements Observer<ResultBody<T>> {
    private final String errorMessage = "请求失败";
    private boolean showProgress;
    private Context context;
    private CBDialogBuilder dialog;

    public RespSubscriber(Context context) {
        this.context = context;
        this.showProgress = false;
    }

    public RespSubscriber(Context context, boolean progress) {
        this.context = context;
        this.showProgress = progress;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (showProgress) {
            // The dialog is reused if it still exists from a subscription that has not yet
            // completed or failed.
            if (dialog == null) {
                dialog = new CBDialogBuilder(context, CBDialogBuilder.DIALOG_STYLE_PROGRESS, false, 0.4f, 0.5f);
            }
            dialog.setCancelable(true);
            dialog.setTouchOutSideCancelable(false);
            dialog.showCancelButton(true);
            dialog.setMessage("正在加载请稍后...");
            dialog.create().show();
        }
    }

    @Override
    public void onComplete() {
        if (dialog != null) {
            dialog.close();
            dialog = null;
        }
    }

    @Override
    public void onError(Throwable e) {
        if (dialog != null) {
            dialog.close();
            dialog = null;
        }
        e.printStackTrace();
        // Stream errors carry no server message, so the fixed errorMessage is shown instead.
        onError(errorMessage);
    }

    @Override
    public void onNext(ResultBody<T> result) {
        if (result == null) {
            onError(errorMessage);
        } else if (result.getCode() == 1 && result.getErr_code() != 2) {
            // Only the payload is passed on, so code, err_code and msg are not available to
            // onSuccess.
            onSuccess(result.getResult());
        } else {
            onError(result.getMsg());
        }
    }

    public abstract void onSuccess(T data);

    public void onError(String msg) {
        MyLogger.showLogWithLineNum(5, msg);
        // Null or empty messages, such as those from a failure response without msg, are logged
        // but not toasted.
        if (!TextUtils.isEmpty(msg)) {
            UIUtil.showToast(context, msg);
        }
    }
}
