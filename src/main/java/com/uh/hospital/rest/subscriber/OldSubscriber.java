/*
 * Generic RxJava observer base for calls returning a BaseBean subtype T, with the shared
 * progress-dialog lifecycle. onNext passes the whole bean to onSuccess when code is 1 and errCode
 * is not 2, and otherwise passes the bean's message to onError(String). onError(String) always
 * logs but toasts only a non-empty message, so a failure whose msg is null or empty is silent to
 * the user.
 */
package com.uh.hospital.rest.subscriber;

import android.content.Context;
import android.text.TextUtils;

import com.john.testlog.MyLogger;
import com.uh.hospital.bean.BaseBean;
import com.uh.hospital.util.UIUtil;
import com.zhl.cbdialog.CBDialogBuilder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class OldSubscriber<T extends BaseBean> implements Observer<T> {
    private final String errorMessage = "请求失败";
    private boolean showProgress;
    private Context context;
    /**
     * Non-null only between onSubscribe with progress enabled and the first onComplete or onError.
     */
    private CBDialogBuilder dialog;

    public OldSubscriber(Context context) {
        this.context = context;
        this.showProgress = false;
    }

    public OldSubscriber(Context context, boolean progress) {
        this.context = context;
        this.showProgress = progress;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // With progress off nothing is created, so onComplete and onError find the dialog null and
        // skip closing.
        if (showProgress) {
            if (dialog == null) {
                dialog = new CBDialogBuilder(context, CBDialogBuilder.DIALOG_STYLE_PROGRESS
                        , false, 0.4f, 0.5f);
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
        // Routes stream errors through the same logging and toast path as server failures, using
        // the fixed errorMessage.
        onError(errorMessage);
    }

    @Override
    public void onNext(T bean) {
        if (bean == null) {
            onError(errorMessage);
        } else if (bean.getCode() == 1 && bean.getErrCode() != 2) {
            onSuccess(bean);
        } else {
            onError(bean.getMsg());
        }
    }

    public abstract void onSuccess(T bean);

    public void onError(String msg) {
        MyLogger.showLogWithLineNum(5, msg);
        if (!TextUtils.isEmpty(msg)) {
            UIUtil.showToast(context, msg);
        }
    }
}
