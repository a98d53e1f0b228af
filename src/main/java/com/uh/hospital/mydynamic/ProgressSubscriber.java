/*
 * Observes a String stream, showing a progress dialog from subscription until completion or error
 * and forwarding results and error messages to a SubscriberOnNextListener. onSubscribe stores the
 * Disposable and opens the dialog when a context was given, and onComplete and onError close it
 * through cancelProgressBar. When the subscriber is cancelable, pressing back disposes the
 * subscription and reports a UserCancelCallOnPressedBackKeyException through onError. Closing the
 * dialog also clears the context, so the same instance shows no dialog on a later subscription.
 */
package com.uh.hospital.mydynamic;

import android.content.Context;
import android.text.TextUtils;

import com.uh.hospital.data.remote.subscriber.exception.UserCancelCallOnPressedBackKeyException;
import com.zhl.cbdialog.CBDialogBuilder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 用于在Http请求开始时，自动显示一个ProgressDialog
 * 在Http请求结束是，关闭ProgressDialog
 * 调用者自己对请求数据进行处理
 */
public class ProgressSubscriber<T> implements Observer<String> {

    private static final String TAG = ProgressSubscriber.class.getSimpleName();

    public SubscriberOnNextListener mSubscriberOnNextListener;

    /**
     * False unless the four-argument constructor sets it; it decides both whether the dialog can
     * be cancelled and whether the back-press handler is added.
     */
    private boolean cancelable;

    public Context context;
    private CBDialogBuilder dialogBuilder;
    private boolean showProgress;
    private Disposable disposable;

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context, boolean showProgress) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        this.showProgress = showProgress;
    }

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context, boolean cancelable, boolean showProgress) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        this.cancelable = cancelable;
        this.showProgress = showProgress;
    }

    /**
     * Without a context, onSubscribe never opens a dialog.
     */
    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
    }


    @Override
    public void onSubscribe(Disposable disposable) {
        // The dialog opens on every subscription that has a context, when the request starts and
        // before any item arrives.
        this.disposable = disposable;
        if (context != null) {
            showProgressBar(context, null);
        }
    }

    /**
     * 显示进度框
     */
    protected void showProgressBar(Context context, String msg) {
        // A new builder is made on each call, and this field is the one that cancelProgressBar
        // closes.
        dialogBuilder = new CBDialogBuilder(context, CBDialogBuilder.DIALOG_STYLE_PROGRESS);
        dialogBuilder.setCancelable(cancelable);
        dialogBuilder.setTouchOutSideCancelable(false);
        dialogBuilder.showCancelButton(true);
        if (cancelable) {
            dialogBuilder.setOnBackPressedListener(new CBDialogBuilder.onBackPressedListener() {
                @Override
                public void onBackPressed() {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    // Sending the cancel through onError closes the dialog and gives the listener
                    // an error message, as for a failed request.
                    ProgressSubscriber.this.onError(new UserCancelCallOnPressedBackKeyException());
                }
            });
        }
        // A null or empty msg falls back to the default text; onSubscribe always passes null.
        String message = TextUtils.isEmpty(msg) ? "请稍后..." : msg;
        dialogBuilder.setMessage(message);
        dialogBuilder.create().show();
    }


    /**
     * 网络请求完成之后调用
     */
    @Override
    public void onComplete() {
        cancelProgressBar();
    }

    /**
     * 网络请求出错
     */
    @Override
    public void onError(Throwable e) {
        cancelProgressBar();
        // The listener receives only the message text, not the Throwable itself.
        mSubscriberOnNextListener.onError(e.getMessage());
    }


    /**
     * 关闭进度框
     */
    protected void cancelProgressBar() {
        // After the first close the builder is null, so later calls do nothing.
        if (null != dialogBuilder) {
            dialogBuilder.close();
            dialogBuilder = null;
            this.context = null;
        }
    }


    /**
     * 获取请求的结果
     */
    @Override
    public void onNext(String result) {
        // With a null listener, results are dropped.
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(result);
        }
    }
}
