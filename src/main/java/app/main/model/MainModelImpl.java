/*
 * Wraps each cloud request in a BaseRxOnSubscribe task, which is given the caller's handler, and
 * starts it through RxThread. Every request passes the same 15000 ms timeout. Each task's doTask
 * posts a message with what 1 and the request's result to that handler. Anything the cloud API
 * throws as a BusinessException is left to BaseRxOnSubscribe.
 */
package app.main.model;

import android.os.Handler;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import provider.AppContext;

import rx.Subscription;

/**
 * The main screen's cloud requests through the cloud service API, each with a 15 s timeout.
 */
public class MainModelImpl implements MainModel {

    private static final int TIMEOUT = 15000;

    @Override
    public void queryUpdatePlatformInfo(final String country, final String appVersion, final Handler handler) {
        run(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                handler.obtainMessage(1, AppContext.getCloudServiceApi().getUpdatePlatformInfo(country, appVersion, TIMEOUT)).sendToTarget();
            }
        });
    }

    @Override
    public void updatePlatform(final String account, final String signature, final String password, final String country, final Handler handler) {
        run(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The cloud API's account upgrade request.
                handler.obtainMessage(1, AppContext.getCloudServiceApi().upgradeAccount(account, signature, password, country, TIMEOUT)).sendToTarget();
            }
        });
    }

    @Override
    public Subscription getUpdateAndAdInfo(final Handler handler) {
        // This is the only request whose Subscription reaches the caller, so it alone can be
        // cancelled from outside.
        return run(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                handler.obtainMessage(1, AppContext.getCloudServiceApi().getUpdateAndAdInfo(TIMEOUT)).sendToTarget();
            }
        });
    }

    @Override
    public void saveDeviceInfo(final String account, final String appVersion, final Handler handler) {
        run(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The cloud API's account owner check, whose answer is the account's upgradeable
                // flag.
                boolean upgradeable = AppContext.getCloudServiceApi().checkAccountUpgradeable(account, appVersion, TIMEOUT);
                // The boolean is boxed into the message's obj, so the receiver reads it as a
                // Boolean.
                handler.obtainMessage(1, upgradeable).sendToTarget();
            }
        });
    }

    /**
     * Every request starts here. The other three methods drop the Subscription RxThread returns.
     */
    private Subscription run(BaseRxOnSubscribe task) {
        return new RxThread().createThread(task);
    }
}
