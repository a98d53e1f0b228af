/*
 * Observes a stream of String results from a request, keeps a progress dialog on screen while the
 * request runs, and passes each result to a response callback. When onPreCall is invoked before
 * the request, it shows the dialog only if the callback's Context is an Activity. onNext passes
 * each string to onSuccess, and onError passes the throwable to onFailure. Either terminal event
 * then closes the dialog and drops the Context and dialog references, while the callback is
 * released only by cleanUp.
 */
package com.uh.hospital.data.remote.subscriber;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.john.testlog.MyLogger;
import com.uh.hospital.able.net.IShowDialog;
import com.uh.hospital.able.net.ISubscriberCleanUp;
import com.uh.hospital.able.net.callback.showdialog.AbsShowDialogResponseCallback;
import com.zhl.cbdialog.CBDialogBuilder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ShowDialogStringSubscriber implements IShowDialog, ISubscriberCleanUp, Observer<String> {

    private static final String TAG = ShowDialogStringSubscriber.class.getSimpleName();

    private AbsShowDialogResponseCallback callback;
    /**
     * Read from the callback once; after a terminal event it is null, so a later onPreCall shows
     * nothing because null is never an instance of Activity.
     */
    private Context context;
    private final String message;
    private CBDialogBuilder dialogBuilder;
    private boolean cancelable = true;
    private boolean backPressEnabled = true;

    public ShowDialogStringSubscriber(AbsShowDialogResponseCallback callback){
        this(callback,null,true,true);
    }

    public ShowDialogStringSubscriber(AbsShowDialogResponseCallback callback, String message){
        this(callback,message,true,true);
    }

    public ShowDialogStringSubscriber(AbsShowDialogResponseCallback callback, boolean cancelable, boolean backPressEnabled){
       this(callback,null,cancelable,backPressEnabled);
    }

    public ShowDialogStringSubscriber(AbsShowDialogResponseCallback callback, boolean cancelable){
        this(callback,null,cancelable,true);
    }

    /**
     * Every public constructor lands here, with the message defaulting to null and both flags to
     * true. A non-cancelable call always loses back-press handling, so (callback, false, true)
     * leaves backPressEnabled false. getContext is called on callback, so callback must not be
     * null.
     */
    private ShowDialogStringSubscriber(AbsShowDialogResponseCallback callback, String message, boolean cancelable, boolean backPressEnabled){
        this.callback = callback;
        context = callback.getContext();
        this.message = message;
        this.cancelable = cancelable;
        this.backPressEnabled = backPressEnabled;
        if(cancelable == false){
            this.backPressEnabled = false;
        }
    }

    @Override
    public void onComplete() {
        MyLogger.showLogWithLineNum(Log.DEBUG, toString()+"onCompleted");
        tryCancelDialogAndCleanUp();
    }
    @Override
    public void onError(Throwable e) {
        MyLogger.showLogWithLineNum(Log.DEBUG, toString()+"onError e = "+e.getMessage());

        if(callback != null) {
            callback.onFailure(e);
        }
        tryCancelDialogAndCleanUp();
    }

    /**
     * Provides the Observer with a new item to observe.
     * <p>
     * The {@link Observable} may call this method 0 or more times.
     * <p>
     * The {@code Observable} will not call this method again after it calls either {@link #onComplete} or
     * {@link #onError}.
     *
     * @param s the item emitted by the Observable
     */
    @Override
    public void onNext(String s) {
        MyLogger.showLogWithLineNum(Log.DEBUG, toString()+"onNext s = "+s);
        if(callback != null) {
            callback.onSuccess(s);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onPreCall() {
        // With a non-Activity context no dialog is built, and cancelProgressBar later finds
        // dialogBuilder null and skips closing.
        if(context instanceof Activity) {
            showProgressBar(context, message);
        }
    }

    /**
     * try canceling dialog, and clean up.
     */
    @Override
    public void tryCancelDialogAndCleanUp() {
        cancelDialog();
        clearReferences();
    }

    private void clearReferences() {
        dialogBuilder = null;
        context = null;
    }

    private void cancelDialog() {
        cancelProgressBar();
    }


    protected void showProgressBar(Context context, String message) {
        dialogBuilder = new CBDialogBuilder(context, CBDialogBuilder.DIALOG_STYLE_PROGRESS);

        dialogBuilder.setCancelable(cancelable);
        // Touches outside the dialog never dismiss it; only setCancelable above follows the
        // cancelable flag.
        dialogBuilder.setTouchOutSideCancelable(false);
        dialogBuilder.showCancelButton(true);
        // After the constructor's rule, this test is true exactly when backPressEnabled is true.
        if(cancelable&&backPressEnabled){
            dialogBuilder.setOnBackPressedListener(new CBDialogBuilder.onBackPressedListener() {
                @Override
                public void onBackPressed() {

                }
            });
        }
        // TextUtils.isEmpty is true for both null and "", so constructors that take no message
        // fall back to a fixed "please wait" text.
        if(TextUtils.isEmpty(message)){
            message = "请稍后...";
        }
        dialogBuilder.setMessage(message);

        dialogBuilder.create()
                .show();

    }

    protected void cancelProgressBar() {
        // The null check makes a second call do nothing and covers the case where no dialog was
        // ever shown.
        if(dialogBuilder!=null){
            dialogBuilder.close();
            dialogBuilder = null;
        }
    }
    @Override
    public void cleanUp() {
        // tryCancelDialogAndCleanUp leaves the callback set; this is the only method that clears
        // it.
        callback = null;
    }

}
