package model;

import android.os.Handler;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import provider.AppContext;

/**
 * Upgrades the signed-in account to the DCloud platform on the cloud (the account upgrade
 * request): the handler gets what 1 with the upgraded account's UniUserInfo, or the
 * BusinessException of a failure.
 */
public class UpgradePlatformModel {

    public void upgrade(final String account, final String signature, final String password, final String country,
                        final Handler handler) {
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                handler.obtainMessage(1, AppContext.getCloudService().upgradeAccount(account, signature, password,
                        country, 15000)).sendToTarget();
            }
        });
    }
}
