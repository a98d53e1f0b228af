/*
 * Otto bus singleton whose post always dispatches on the Android main thread: a post made on the
 * main looper dispatches at once, while a post from any other thread is queued to a main-looper
 * Handler and dispatched later.
 */
package com.uh.hospital.common.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * 用于各个线程中进行post消息时，转发至主线程中
 */
public class MainThreadBus extends Bus {

    private static MainThreadBus instance;

    private MainThreadBus() {}

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadBus getInstance() {
        if (instance == null) {
            instance = new MainThreadBus();
        }
        return instance;
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches Bus.post directly, so the queued runnable
                    // does not go through this override's thread check again.
                    MainThreadBus.super.post(event);
                }
            });
        }
    }
}
