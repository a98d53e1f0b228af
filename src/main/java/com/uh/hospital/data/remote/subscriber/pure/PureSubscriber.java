package com.uh.hospital.data.remote.subscriber.pure;

import android.util.Log;

import com.john.testlog.MyLogger;
import com.uh.hospital.able.net.ISubscriberCleanUp;
import com.uh.hospital.able.net.callback.PureResponseCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Generic observer with no dialog that passes each item of type T and any error straight to the
 * callback.
 */
public class PureSubscriber<T> implements  ISubscriberCleanUp,Observer<T>{

    private PureResponseCallback<T> callback;

    public PureSubscriber(PureResponseCallback<T> callback){
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        MyLogger.showLogWithLineNum(Log.DEBUG, toString()+"onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        MyLogger.showLogWithLineNum(Log.DEBUG, toString()+"onError e = "+e.getMessage());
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
     * @param t the item emitted by the Observable
     */
    @Override
    public void onNext(T t) {
        MyLogger.showLogWithLineNum(Log.DEBUG, toString()+"onNext t = "+t.toString());
        if(callback != null) {
            callback.onSuccess(t);
        }
    }

    /**
     * 请调用完{@link #onComplete()}或{@link #onError(Throwable)}后清除回调。
     */
    @Override
    public void cleanUp() {
        callback = null;
    }
}
