package com.mm.android.mobilecommon.thread;

import android.os.Handler;

import com.mm.android.mobilecommon.exception.BusinessException;

import rx.Observable;
import rx.Subscriber;

/**
 * A job for RxThread. doTask runs on a worker thread and posts its own result to the handler
 * (what 1 by convention). A BusinessException thrown by doTask is posted as what 2 with
 * arg1 = errorCode, arg2 = expandCode and the exception in obj; any other exception is posted
 * the same way wrapped in a BusinessException with code 1.
 */
public abstract class BaseRxOnSubscribe implements Observable.OnSubscribe<Object> {

    private final Handler handler;

    public BaseRxOnSubscribe(Handler handler) {
        this.handler = handler;
    }

    public abstract void doTask() throws BusinessException;

    /** The handler the job posts to (given to the constructor; may be null). */
    public Handler getHander() {
        return handler;
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        try {
            doTask();
        } catch (BusinessException e) {
            postError(e);
        } catch (Exception e) {
            e.printStackTrace();
            postError(new BusinessException(e));
        }
        if (!subscriber.isUnsubscribed()) {
            subscriber.onCompleted();
        }
    }

    private void postError(BusinessException e) {
        if (handler != null) {
            handler.obtainMessage(2, e.errorCode, e.expandCode, e).sendToTarget();
        }
    }
}
