package com.mm.android.mobilecommon.base.handler;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.utils.BusinessAuthUtil;
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil;

/**
 * Receives the result of a business job (what 1 = result in obj, what 2 = failure with the code
 * in arg1 and the BusinessException in obj) and hands it to handleBusiness on its looper, the
 * main one unless another is given. After cancle() results are dropped. A failure whose code is
 * an auth failure also sends the logout broadcast when the handler knows a context.
 */
public abstract class LCBusinessHandler extends BaseHandler {

    private Context context;

    public LCBusinessHandler() {
        super(Looper.getMainLooper());
    }

    public LCBusinessHandler(Context context) {
        super(Looper.getMainLooper());
        this.context = context;
    }

    public LCBusinessHandler(Looper looper) {
        super(looper);
    }

    public LCBusinessHandler(Context context, Looper looper) {
        super(looper);
        this.context = context;
    }

    public abstract void handleBusiness(Message msg);

    @Override
    public void handleMessage(Message msg) {
        if (isCanceled()) {
            return;
        }
        if (msg.what == 2 && context != null && BusinessAuthUtil.isAuthFailed(msg.arg1)) {
            SendBroadcastActionUtil.sendLoginOutAction(context, msg.arg1);
        }
        handleBusiness(msg);
    }
}
