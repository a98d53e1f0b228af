/*
 * RxJava observer base for calls that return a BaseBody, optionally showing a cancelable progress
 * dialog from subscription until completion or error. onNext treats code 1 with err_code other
 * than 2 as success and passes only the message to onSuccess. A null body or any other code goes
 * to onError(String), which toasts and logs. Subclasses implement onSuccess and may override
 * onError(String).
 */
package com.uh.hospital.rest.subscriber;

import android.content.Context;

import com.john.testlog.MyLogger;
import com.uh.hospital.rest.model.BaseBody;
import com.uh.hospital.util.UIUtil;
import com.zhl.cbdialog.CBDialogBuilder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseSubscriber implements Observer<BaseBody> {
    /**
     * Shown for stream errors and null bodies, where no server message exists.
     */
    private final String errorMessage = "请求失败";
    private boolean showProgress;
    private Context context;
    /**
     * Created lazily in onSubscribe and cleared on completion or error, so a reused subscriber
     * builds a new dialog next time.
     */
    private CBDialogBuilder dialog;

    public BaseSubscriber(Context context) {
        this.context = context;
        this.showProgress = false;
    }

    public BaseSubscriber(Context context, boolean progress) {
        this.context = context;
        this.showProgress = progress;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (showProgress) {
            if (dialog == null) {
                dialog = new CBDialogBuilder(context, CBDialogBuilder.DIALOG_STYLE_PROGRESS, false, 0.4f, 0.5f);
            }
            // Back press can dismiss the dialog but a touch outside cannot. Closing it does not
            // dispose the subscription, since the Disposable is not kept.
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
        // The Throwable detail is only printed; the user sees errorMessage.
        e.printStackTrace();
        onError(errorMessage);
    }

    @Override
    public void onNext(BaseBody baseBody) {
        if (baseBody == null) {
            onError(errorMessage);
        } else if (baseBody.getCode() == 1 && baseBody.getErr_code() != 2) {
            onSuccess(baseBody.getMsg());
        } else {
            onError(baseBody.getMsg());
        }
    }

    public abstract void onSuccess(String msg);

    public void onError(String msg) {
        UIUtil.showToast(context, msg);
        MyLogger.showLogWithLineNum(5, msg);
    }
}
