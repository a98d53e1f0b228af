package com.uh.hospital.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 把任务交给主线程执行。
 */
public final class HandlerHelper {

    /**
     * Posts runnables to a handler bound to the main looper, so they run later on the UI thread in
     * the order they were posted.
     */
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private HandlerHelper() {
    }

    public static void postRunnOnUI(Runnable runnable) {
        UI_HANDLER.post(runnable);
    }
}
