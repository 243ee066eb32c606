/*
 * Sends a string query to a device on a lazily created RxThread and posts the reply string as obj
 * of a what 1 message.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.base.BaseProvider;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.IThread;
import com.mm.android.mobilecommon.thread.RxThread;

import provider.AppContext;

public class StringRequestServiceImpl implements StringRequestHandler {
    private volatile RxThread rxThread;
    /**
     * Timeout passed to every queryStringValue call, fixed at 45000 in the constructor.
     */
    private final int defaultTimeout;

    public StringRequestServiceImpl() {
        this.defaultTimeout = 45000;
    }

    @Override
    public void requestStringCommand(final String deviceId, final int channelId, Handler responseHandler) {
        BaseRxOnSubscribe taskSubscriber = new BaseRxOnSubscribe(responseHandler) {
            @Override
            public void doTask() throws BusinessException {
                String response = AppContext.getDeviceCommandProvider().queryStringValue(deviceId, channelId, defaultTimeout);
                Handler currentHandler = getHander();
                if (currentHandler != null) {
                    currentHandler.obtainMessage(1, response).sendToTarget();
                }
            }
        };
        getRxThread().createThread(taskSubscriber);
    }

    /**
     * Creates the worker on first use with double-checked locking; volatile on the field and the
     * second null check keep racing callers from each building one. The lock is
     * BaseProvider.class, which is shared with any other code that synchronizes on that class.
     */
    protected IThread getRxThread() {
        if (rxThread == null) {
            synchronized (BaseProvider.class) {
                if (rxThread == null) {
                    rxThread = new RxThread();
                }
            }
        }
        return rxThread;
    }
}
