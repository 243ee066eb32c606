/*
 * Builds one fixed-size executor lazily on the first submit and runs each submitted task on it.
 */
package com.mm.android.mobilecommon.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * One shared pool for background work that needs no result handler.
 */
public class ThreadPool {

    private static ExecutorService executor;

    /**
     * Synchronized so that racing first calls still create just one pool.
     */
    private static synchronized ExecutorService executor() {
        if (executor == null) {
            // Twice the core count: with 4 cores, 8 tasks run at once and the rest wait in the
            // queue.
            executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
        }
        return executor;
    }

    public static Future<?> submit(Runnable runnable) {
        return executor().submit(runnable);
    }
}
