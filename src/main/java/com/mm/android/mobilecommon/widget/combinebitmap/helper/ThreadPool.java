/*
 * Runs submitted jobs on one shared fixed-size thread pool, reached through getInstance.
 */
package com.mm.android.mobilecommon.widget.combinebitmap.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One process-wide pool for background jobs.
 */
public class ThreadPool {
    private static final ThreadPool INSTANCE = new ThreadPool();

    /**
     * Thread count is processors minus one, clamped to 2..4: 8 cores give min(7,4)=4 threads, and
     * 2 cores give max(2,1)=2.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(
            Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)));

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
