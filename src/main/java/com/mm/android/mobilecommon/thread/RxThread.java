package com.mm.android.mobilecommon.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Starts BaseRxOnSubscribe jobs on the io scheduler (or on a fixed pool) and keeps their
 * subscriptions so uninit can cancel those still running.
 */
public class RxThread implements IThread {

    private static ExecutorService pool;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public Subscription createThread(BaseRxOnSubscribe onSubscribe) {
        Subscription subscription = Observable.create(onSubscribe)
                .subscribeOn(Schedulers.io())
                .subscribe();
        subscriptions.add(subscription);
        return subscription;
    }

    @Override
    public Subscription createThreadWithThreadPool(BaseRxOnSubscribe onSubscribe) {
        Subscription subscription = Observable.create(onSubscribe)
                .subscribeOn(Schedulers.from(getPool()))
                .subscribe();
        subscriptions.add(subscription);
        return subscription;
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
