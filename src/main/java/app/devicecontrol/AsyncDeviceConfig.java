/*
 * Issues two cloud calls asynchronously and posts each boolean result to a caller's Handler as
 * message 1: checkLogin reads the push remind switch for the given user and device string, and
 * setDeviceFlag writes a device flag with a status. Both tasks go through one RxThread that
 * getThread creates lazily and then reuses.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.base.BaseProvider;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.IThread;
import com.mm.android.mobilecommon.thread.RxThread;

import provider.AppContext;

public class AsyncDeviceConfig implements DeviceConfigModel {

    private volatile RxThread thread;

    @Override
    public void checkLogin(String userName, String deviceBean, Handler hander) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(hander) {
            @Override
            public void doTask() throws BusinessException {
                boolean b = AppContext.getCloudServiceApi().getPushRemindSwitch(userName, deviceBean, 15000);
                Handler h = getHander();
                if (null != h) {
                    h.obtainMessage(1, b).sendToTarget();
                }
            }
        };
        getThread().createThread(baseRxOnSubscribe);
    }

    @Override
    public void setDeviceFlag(String pFlag, String deviceId, boolean status, Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean b = AppContext.getCloudServiceApi().setDeviceFlag(pFlag, deviceId, status, 15000);
                Handler h = getHander();
                if (null != h) {
                    h.obtainMessage(1, b).sendToTarget();
                }
            }
        };
        getThread().createThread(baseRxOnSubscribe);
    }

    /**
     * Double-checked lazy creation: the volatile field lets the unlocked first check see a fully
     * built RxThread, and the second check inside the lock keeps two racing callers from creating
     * two. The lock is BaseProvider.class, a class-wide monitor shared with any other code locking
     * it, not this instance.
     */
    protected IThread getThread() {
        if (null == thread) {
            synchronized (BaseProvider.class) {
                if (null == thread) {
                    thread = new RxThread();
                }
            }
        }
        return thread;
    }
}
