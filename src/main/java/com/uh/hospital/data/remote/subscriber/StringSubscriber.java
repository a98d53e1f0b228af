package com.uh.hospital.data.remote.subscriber;

import android.util.Log;

import com.john.testlog.MyLogger;
import com.uh.hospital.able.net.ISubscriberCleanUp;
import com.uh.hospital.able.net.callback.AbsResponseCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for a String response with no dialog; it only forwards results and errors to the
 * callback.
 */
public class StringSubscriber implements ISubscriberCleanUp, Observer<String> {

    private AbsResponseCallback callback;

    public StringSubscriber(AbsResponseCallback callback){
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        MyLogger.showLogWithLineNum(Log.DEBUG, toString()+"onCompleted");
    }
    @Override
    public void onError(Throwable e) {
        MyLogger.showLogWithLineNum(Log.DEBUG, toString()+"onError e = "+e.getMessage());
        // Null after cleanUp(), in which case the error is only logged.
        if(callback != null) {
            callback.onFailure(e);
        }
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
    public void cleanUp() {
        callback = null;
    }
}
