/*
 * Sends RxJava requests and tracks the latest subscriber per calling method so that earlier ones
 * can be torn down. getRequestMap builds the encrypted form body. request wraps a callback in the
 * subscriber type that matches it. processCall tears down any previous subscriber under the same
 * key, records the new one in subscriberRefs, and subscribes on the JobExecutor thread with
 * results delivered on the Android main thread. cleanUp tears down every tracked subscriber and
 * empties the map.
 */
package com.uh.hospital.data.helper.util;

import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.john.testlog.MyLogger;
import com.uh.hospital.able.net.IShowDialog;
import com.uh.hospital.able.net.ISubscriberCleanUp;
import com.uh.hospital.able.net.callback.AbsResponseCallback;
import com.uh.hospital.able.net.callback.PureResponseCallback;
import com.uh.hospital.able.net.callback.showdialog.AbsShowDialogResponseCallback;
import com.uh.hospital.able.net.callback.showdialog.pure.ShowDialogPureResponseCallback;
import com.uh.hospital.data.remote.subscriber.ShowDialogStringSubscriber;
import com.uh.hospital.data.remote.subscriber.StringSubscriber;
import com.uh.hospital.data.remote.subscriber.pure.PureSubscriber;
import com.uh.hospital.data.remote.subscriber.pure.ShowDialogPureSubscriber;
import com.uh.hospital.domain.executor.JobExecutor;
import com.uh.hospital.net.util.NetRequestUtil;
import com.uh.hospital.util.DecipherEncryptUtil;
import com.uh.hospital.util.MethodUtil;
import com.uh.hospital.util.NullUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class RemoteRequestHelperUtil {
    /**
     * Each instance has its own subscriberRefs, so replacement by key only applies among requests
     * sent through the same instance.
     */
    public static RemoteRequestHelperUtil newInstance() {
        return new RemoteRequestHelperUtil();
    }

    private RemoteRequestHelperUtil() {
    }

    /**
     * Maps a caller key to a weak reference to that key's newest subscriber. Tracking therefore
     * does not keep a subscriber alive, and get() may return null, which the instanceof checks
     * then skip.
     */
    private final ArrayMap<String, WeakReference<Observer>> subscriberRefs = new ArrayMap<>();

    //region API多参数的处理方法

    public final Map<String, String> getRequestMap(String bodyOriginJsonStr) {
        // Head and body are each encrypted with DecipherEncryptUtil, and "newtype" is fixed to
        // "1". If any step throws, the partly filled map is dropped and null is returned, so
        // callers must handle a null map.
        Map<String, String> requestMap = null;
        try {
            requestMap = new ArrayMap<>();
            requestMap.put("head", DecipherEncryptUtil.encrypt(NetRequestUtil.fromJsonHead()));
            requestMap.put("body", DecipherEncryptUtil.encrypt(bodyOriginJsonStr));
            MyLogger.showLogWithLineNum(Log.DEBUG, bodyOriginJsonStr);
            requestMap.put("newtype", "1");
        } catch (Exception e) {
            e.printStackTrace();
            requestMap = null;
        }
        return requestMap;
    }
    //endregion

    /**
     * 处理请求
     *
     * @param api          请求封装
     * @param pureCallback 对应的回调对象
     * @param <T>          请求结果类型
     */
    public <T> void request(Observable<T> api, PureResponseCallback<T> pureCallback) {
        // The instanceof checks run in this order and the first match wins. The two dialog-showing
        // subscribers get onPreCall immediately on the calling thread, before processCall
        // subscribes. Any other callback falls through to a plain PureSubscriber.
        NullUtil.checkNotNull(pureCallback, "callback cannot be null.");
        Observer subscriber;
        if (pureCallback instanceof AbsShowDialogResponseCallback) {
            subscriber = new ShowDialogStringSubscriber((AbsShowDialogResponseCallback) pureCallback);
            ((IShowDialog) subscriber).onPreCall();
        } else if (pureCallback instanceof AbsResponseCallback) {
            subscriber = new StringSubscriber((AbsResponseCallback) pureCallback);
        } else if (pureCallback instanceof ShowDialogPureResponseCallback) {
            subscriber = new ShowDialogPureSubscriber<>((ShowDialogPureResponseCallback) pureCallback);
            ((IShowDialog) subscriber).onPreCall();
        } else {
            subscriber = new PureSubscriber<>(pureCallback);
        }
        MyLogger.showLogWithLineNum(Log.VERBOSE, "getParentParentMethodName = " + MethodUtil.getParentParentMethodName());

        // processCall keys the request by the name MethodUtil.getParentParentMethodName() returns
        // at this point. A later request under the same name therefore tears down this one's
        // subscriber.
        processCall(MethodUtil.getParentParentMethodName(), api, subscriber);
    }

    /**
     * Same as the two-argument form, except that cancelable is passed to the two dialog
     * subscribers; the string and pure subscribers never receive it.
     */
    public <T> void request(boolean cancelable, Observable<T> api, PureResponseCallback<T> pureCallback) {
        NullUtil.checkNotNull(pureCallback, "callback cannot be null.");
        Observer subscriber;
        if (pureCallback instanceof AbsShowDialogResponseCallback) {
            subscriber = new ShowDialogStringSubscriber((AbsShowDialogResponseCallback) pureCallback, cancelable);
            ((IShowDialog) subscriber).onPreCall();
        } else if (pureCallback instanceof AbsResponseCallback) {
            subscriber = new StringSubscriber((AbsResponseCallback) pureCallback);
        } else if (pureCallback instanceof ShowDialogPureResponseCallback) {
            subscriber = new ShowDialogPureSubscriber<>((ShowDialogPureResponseCallback) pureCallback, cancelable);
            ((IShowDialog) subscriber).onPreCall();
        } else {
            subscriber = new PureSubscriber<>(pureCallback);
        }
        MyLogger.showLogWithLineNum(Log.VERBOSE, "getParentParentMethodName = " + MethodUtil.getParentParentMethodName());

        processCall(MethodUtil.getParentParentMethodName(), api, subscriber);
    }

    /**
     * 处理请求结果
     * <p>
     * 如果是同一key（同一个请求方法），提交之前会先清理上一次的subscriber并尝试取消其对话框
     *
     * @param key        请求方法名，用于做标识
     * @param api        请求封装
     * @param subscriber 接收结果的订阅者
     * @param <T>        请求结果类型
     */
    private <T> void processCall(String key,
                                 final Observable<T> api,
                                 final Observer<T> subscriber) {

        NullUtil.checkNotNull(key, "key cannot be null");
        // Before the new subscriber is stored, a previous one under this key is cleaned up if it
        // is still reachable, and it also gets tryCancelDialogAndCleanUp if it shows a dialog. A
        // cleared reference yields null, and both steps are skipped.
        boolean containsKey = subscriberRefs.containsKey(key);
        if (containsKey) {
            final WeakReference<Observer> lastCallReference = subscriberRefs.get(key);
            if (lastCallReference != null) {
                final Observer lastSubscriber = lastCallReference.get();
                if (lastSubscriber instanceof ISubscriberCleanUp) {
                    ((ISubscriberCleanUp) lastSubscriber).cleanUp();
                }
                if (lastSubscriber instanceof IShowDialog) {
                    MyLogger.showLogWithLineNum(Log.INFO, "processCall - tryCancelDialogAndCleanUp last call - " + lastSubscriber.toString());
                    ((IShowDialog) lastSubscriber).tryCancelDialogAndCleanUp();
                }
            }
        }

        // put overwrites the old entry, so only the newest subscriber per key stays tracked.
        subscriberRefs.put(key, new WeakReference<Observer>(subscriber));

        subscriber.toString();
        // Work runs on a scheduler built from JobExecutor's executor, and emissions are observed
        // on the main thread, so subscriber callbacks run on the UI thread.
        api
                .subscribeOn(Schedulers.from(JobExecutor.getInstance()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        MyLogger.showLogWithLineNum(Log.DEBUG, "====================== processCall end ========================");
    }


    public void cleanUp() {
        // Applies the same two teardown steps as processCall to every tracked subscriber. It then
        // clears the map, so later requests find no previous entries.
        for (Map.Entry<String, WeakReference<Observer>> next : subscriberRefs.entrySet()) {
            final WeakReference<Observer> reference = next.getValue();
            if (reference != null) {
                final Observer lastSubscriber = reference.get();
                if (lastSubscriber instanceof ISubscriberCleanUp) {
                    ((ISubscriberCleanUp) lastSubscriber).cleanUp();
                }
                if (lastSubscriber instanceof IShowDialog) {
                    MyLogger.showLogWithLineNum(Log.INFO, "onDestroy - tryCancelDialogAndCleanUp old call - " + lastSubscriber.toString());
                    ((IShowDialog) lastSubscriber).tryCancelDialogAndCleanUp();
                }
            }
        }

        subscriberRefs.clear();
        MyLogger.showLogWithLineNum(Log.DEBUG, "====================== cleanUp ========================");
    }
}
