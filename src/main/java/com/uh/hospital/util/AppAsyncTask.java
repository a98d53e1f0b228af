/*
 * Runs tasks off the calling thread on one shared cached thread pool, which reuses idle threads
 * and starts new ones when none are free.
 */
package com.uh.hospital.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程执行任务。
 */
public final class AppAsyncTask {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private AppAsyncTask() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
