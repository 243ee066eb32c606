package com.mm.android.mobilecommon.base;

import android.os.Handler;
import android.os.Looper;

/**
 * A result handler that can be cancelled: once cancle() was called, subclasses drop the results
 * that still arrive.
 */
public class BaseHandler extends Handler {

    private volatile boolean canceled;

    public BaseHandler(Looper looper) {
        super(looper);
    }

    /**
     * Drops every result that arrives from now on.
     */
    public void cancle() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
