package com.mm.android.mobilecommon.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Starts BaseRxOnSubscribe jobs on the io scheduler (or on a fixed pool) and keeps the
 * subscriptions of the jobs not yet finished, so uninit can cancel them.
 */
public class RxThread implements IThread {

    private static ExecutorService pool;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public Subscription createThread(BaseRxOnSubscribe onSubscribe) {
        return start(onSubscribe, Schedulers.io());
    }

    /** Runs a plain job (one that reports nothing to a handler) on the io scheduler. */
    public Subscription createThread(Observable.OnSubscribe<?> onSubscribe) {
        return start(onSubscribe, Schedulers.io());
    }

    @Override
    public Subscription createThreadWithThreadPool(BaseRxOnSubscribe onSubscribe) {
        return start(onSubscribe, Schedulers.from(getPool()));
    }

    private Subscription start(Observable.OnSubscribe<?> onSubscribe, Scheduler scheduler) {
        final Subscription[] started = new Subscription[1];
        started[0] = Observable.create(onSubscribe)
                .subscribeOn(scheduler)
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // A job that ends before it was added is already unsubscribed, and add
                        // skips it.
                        if (started[0] != null) {
                            subscriptions.remove(started[0]);
                        }
                    }
                })
                .subscribe();
        subscriptions.add(started[0]);
        return started[0];
    }

    /**
     * Keeps a subscription made elsewhere with this thread's jobs, so that uninit ends it too.
     */
    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    private static synchronized ExecutorService getPool() {
        if (pool == null) {
            pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
        }
        return pool;
    }

    @Override
    public void uninit() {
        subscriptions.clear();
    }
}
