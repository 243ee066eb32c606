package com.mm.android.mobilecommon.thread;

import rx.Subscription;

/**
 * Runs BaseRxOnSubscribe jobs off the main thread.
 */
public interface IThread {

    Subscription createThread(BaseRxOnSubscribe onSubscribe);

    Subscription createThreadWithThreadPool(BaseRxOnSubscribe onSubscribe);

    /**
     * Unsubscribes every job started here that has not finished yet.
     */
    void uninit();
}
