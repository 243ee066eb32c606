package com.mm.android.messagemodule.handler;

import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the results of a query made in steps (a page of devices each): each step's list (what 1)
 * goes to onStepLoaded, then the next step is asked for while hasMore; after the last step
 * onFinished(true, msg) gets a message with arg1 1. A failed step (what 2, the error code in arg1)
 * ends the query with onFinished(false, msg).
 */
public abstract class QueryByStepHandler<T> extends LCBusinessHandler {

    public abstract boolean hasMore();

    public abstract void queryNext();

    public abstract void onFinished(boolean done, Message msg);

    public abstract void onStepLoaded(List<T> data);

    @Override
    public void handleBusiness(Message msg) {
        if (msg.what != 1) {
            onFinished(false, msg);
            return;
        }
        onStepLoaded(msg.obj == null ? new ArrayList<T>() : (List<T>) msg.obj);
        if (hasMore()) {
            queryNext();
        } else {
            onFinished(true, Message.obtain(this, 1, 1, 0));
        }
    }
}
