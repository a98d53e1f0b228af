/*
 * Shared state lives in two places: requestUtil runs and tracks the requests made through request
 * and subscribeWithCallback, while subscriberRefs holds, under a key, the last subscriber a
 * subclass filed. A subclass gets a subscriber, files it, then subscribes it. Releasing one
 * subscriber means calling the cleanup hooks of the interfaces it implements.
 */
package com.uh.hospital.data.helper;

import android.support.v4.util.ArrayMap;

import com.uh.hospital.able.net.IShowDialog;
import com.uh.hospital.able.net.ISubscriberCleanUp;
import com.uh.hospital.able.net.callback.AbsResponseCallback;
import com.uh.hospital.able.net.callback.PureResponseCallback;
import com.uh.hospital.able.net.callback.showdialog.AbsShowDialogResponseCallback;
import com.uh.hospital.able.net.callback.showdialog.pure.ShowDialogPureResponseCallback;
import com.uh.hospital.data.helper.util.RemoteRequestHelperUtil;
import com.uh.hospital.data.remote.rx.yilianti.YiLianTiRxJavaTestApi;
import com.uh.hospital.data.remote.rx.yilianti.YiLianTiRxJavaTestApiImpl;
import com.uh.hospital.data.remote.subscriber.ShowDialogStringSubscriber;
import com.uh.hospital.data.remote.subscriber.StringSubscriber;
import com.uh.hospital.data.remote.subscriber.pure.PureSubscriber;
import com.uh.hospital.data.remote.subscriber.pure.ShowDialogPureSubscriber;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Base of the remote request helpers. Requests go through {@link RemoteRequestHelperUtil}; a helper
 * that subscribes by itself takes the subscriber for its callback from {@link #getSubscriber} and
 * files it under a key with {@link #tryCleanOldSubscriber}, which cancels the earlier one of that
 * key. {@link #cleanUp()} releases them all.
 */
public abstract class RemoteRequestHelperBase {

    /**
     * Fetched from getInstance, so every helper uses the instance that method returns.
     */
    protected final YiLianTiRxJavaTestApi testApi = YiLianTiRxJavaTestApiImpl.getInstance();

    private final RemoteRequestHelperUtil requestUtil = RemoteRequestHelperUtil.newInstance();
    /**
     * Weak references, so a filed subscriber can be collected once nothing else holds it; get()
     * may then return null, which cleanUp(Observer) ignores.
     */
    private final ArrayMap<String, WeakReference<Observer>> subscriberRefs = new ArrayMap<>();

    /** The encrypted head/body/newtype fields of a request. */
    protected Map<String, String> getRequestMap(String bodyOriginJsonStr) {
        return requestUtil.getRequestMap(bodyOriginJsonStr);
    }

    protected <T> void request(Observable<T> api, PureResponseCallback<T> callback) {
        requestUtil.request(api, callback);
    }

    /**
     * Takes the same path as request, fixed to String replies.
     */
    protected void subscribeWithCallback(Observable<String> api, PureResponseCallback<String> callback) {
        requestUtil.request(api, callback);
    }

    /**
     * The subscriber that suits the callback; one that shows a dialog shows it now.
     */
    protected Observer getSubscriber(PureResponseCallback<String> callback) {
        Observer subscriber;
        // The checks run in this order and the first match wins. A callback that is both
        // AbsShowDialogResponseCallback and AbsResponseCallback gets the dialog subscriber.
        if (callback instanceof AbsShowDialogResponseCallback) {
            subscriber = new ShowDialogStringSubscriber((AbsShowDialogResponseCallback) callback);
        } else if (callback instanceof AbsResponseCallback) {
            subscriber = new StringSubscriber((AbsResponseCallback) callback);
        } else if (callback instanceof ShowDialogPureResponseCallback) {
            subscriber = new ShowDialogPureSubscriber<>((ShowDialogPureResponseCallback<String>) callback);
        } else {
            subscriber = new PureSubscriber<>(callback);
        }
        // onPreCall runs here, before the caller subscribes, so the dialog is up before the
        // request starts.
        if (subscriber instanceof IShowDialog) {
            ((IShowDialog) subscriber).onPreCall();
        }
        return subscriber;
    }

    protected void tryCleanOldSubscriber(String key, Observer subscriber) {
        // put returns the reference held before. Filing a second subscriber under the same key
        // cancels the first; on the first use of a key, last is null and nothing is cleaned.
        WeakReference<Observer> last = subscriberRefs.put(key, new WeakReference<>(subscriber));
        if (last != null) {
            cleanUp(last.get());
        }
    }

    public void cleanUp() {
        // Requests run by requestUtil are released first, then every filed subscriber. Clearing
        // the map afterwards means a later tryCleanOldSubscriber finds no stale entry.
        requestUtil.cleanUp();
        for (WeakReference<Observer> reference : subscriberRefs.values()) {
            cleanUp(reference.get());
        }
        subscriberRefs.clear();
    }

    private static void cleanUp(Observer subscriber) {
        // The two checks are independent, so a subscriber that implements both gets both calls,
        // its own cleanup first. A null or collected subscriber matches neither.
        if (subscriber instanceof ISubscriberCleanUp) {
            ((ISubscriberCleanUp) subscriber).cleanUp();
        }
        if (subscriber instanceof IShowDialog) {
            ((IShowDialog) subscriber).tryCancelDialogAndCleanUp();
        }
    }
}
