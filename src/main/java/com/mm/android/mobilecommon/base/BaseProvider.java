package com.mm.android.mobilecommon.base;

import android.content.Context;

import com.mm.android.mobilecommon.thread.RxThread;

/**
 * Base of the providers: init gives the provider its own RxThread for background jobs, uninit
 * cancels the jobs still running on it.
 */
public class BaseProvider implements IBaseProvider {

    protected RxThread mRxThread;

    @Override
    public void init(Context context) {
        mRxThread = new RxThread();
    }

    @Override
    public void uninit() {
        if (mRxThread != null) {
            mRxThread.uninit();
        }
    }
}
