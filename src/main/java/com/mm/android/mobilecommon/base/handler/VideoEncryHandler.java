/*
 * Base Android Handler that, for each message arriving while its weakly held view exists and
 * reports isViewActive, calls onCompleted and then handleBusinessFinally, and drops the message
 * otherwise. onStart is declared for subclasses but is not invoked in this class.
 */
package com.mm.android.mobilecommon.base.handler;

import android.os.Handler;
import android.os.Message;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.lang.ref.WeakReference;

/**
 * 视频加密
 */
public abstract class VideoEncryHandler <T extends IBaseView> extends Handler {

    WeakReference<T> mView;

    public VideoEncryHandler(WeakReference<T> view) {
        mView = view;
    }

    public abstract void onStart();

    protected abstract void handleBusinessFinally(Message msg);

    protected abstract void onCompleted();

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (null == mView || null == mView.get()) {
            return;
        }

        if(!mView.get().isViewActive()){
            return;
        }

        onCompleted();
        handleBusinessFinally(msg);
    }
}
