package com.mm.android.mobilecommon.thread;

import android.os.Handler;

import com.mm.android.mobilecommon.base.ThreadPool;
import com.mm.android.mobilecommon.exception.BusinessException;

/**
 * A job that starts itself: the constructor hands it to the ThreadPool, where doBusiness runs and
 * posts its own result. A BusinessException is posted as what 2 with arg1 = errorCode,
 * arg2 = expandCode and the exception in obj; other exceptions likewise, wrapped with code 1.
 */
public abstract class BusinessRunnable implements Runnable {

    private final Handler handler;

    public BusinessRunnable(Handler handler) {
        this.handler = handler;
        ThreadPool.submit(this);
    }

    public abstract void doBusiness() throws BusinessException;

    @Override
    public void run() {
        try {
            doBusiness();
        } catch (BusinessException e) {
            postError(e);
        } catch (Exception e) {
            e.printStackTrace();
            postError(new BusinessException(e));
        }
    }

    private void postError(BusinessException e) {
        if (handler != null) {
            handler.obtainMessage(2, e.errorCode, e.expandCode, e).sendToTarget();
        }
    }
}
