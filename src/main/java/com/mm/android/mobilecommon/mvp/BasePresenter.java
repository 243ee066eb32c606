package com.mm.android.mobilecommon.mvp;

import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds its view weakly, so a late result never keeps a closed screen alive, and collects the
 * subscriptions of its jobs so unInit can cancel them.
 */
public class BasePresenter<T extends IBaseView> implements IBasePresenter {

    public WeakReference<T> mView;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public BasePresenter(T view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
    }

    protected void addRxSubscription(Subscription subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    @Override
    public void unInit() {
        subscriptions.clear();
    }
}
