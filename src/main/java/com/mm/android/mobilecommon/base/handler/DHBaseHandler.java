/*
 * Base Android Handler that passes messages to the subclass's handleBussiness only while its
 * weakly held view is present and reports isViewActive. A message with what 2 whose arg1
 * BusinessAuthUtil counts as an auth failure instead broadcasts a logout through
 * SendBroadcastActionUtil and is consumed.
 */
package com.mm.android.mobilecommon.base.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mm.android.mobilecommon.mvp.IBaseView;
import com.mm.android.mobilecommon.utils.BusinessAuthUtil;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil;

import provider.AppContext;

import java.lang.ref.WeakReference;

public abstract class DHBaseHandler<T extends IBaseView> extends Handler {

    /**
     * Null under the no-argument and Looper constructors, in which case handleMessage returns
     * before any handling.
     */
    WeakReference<T> mView;

    public DHBaseHandler() {
    }

    public DHBaseHandler(WeakReference<T> view) {
        mView = view;
    }

    protected abstract void handleBussiness(Message msg);

    public DHBaseHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (null == mView || null == mView.get()) {
            return;
        }

        if(!mView.get().isViewActive()){
            return;
        }

        switch (msg.what) {
            case 2:
                LogUtil.d("DHBaseHandler", "base hander throw exception. what =" + msg.what);
                // 判断是否鉴权失败
                if (BusinessAuthUtil.isAuthFailed(msg.arg1)) {
                    Context context = AppContext.getInstance().getAppContext();
                    if (context != null) {
                        SendBroadcastActionUtil.sendLoginOutAction(
                                context, msg.arg1);
                    }
                    return;
                }
                break;
            default:
                break;
        }

        handleBussiness(msg);
    }
}
