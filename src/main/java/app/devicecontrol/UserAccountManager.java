/*
 * Implements account operations mostly by handing them to modules reached through AppContext. Only
 * resetPassword does its own work: it resets a device's password on an RxThread and then clears
 * that device's locally stored encryption settings. The context field is captured when the object
 * is built.
 */
package app.devicecontrol;

import android.content.Context;
import android.os.Handler;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import provider.AppContext;

public class UserAccountManager implements AccountOperations {
    RxThread rxThread = new RxThread();
    Context context = AppContext.app().getContext();

    @Override
    public void syncAccountInfo(UniAccountUniversalInfo info, Handler handler) {
        AppContext.userModule().syncAccountInfo(info, handler);
    }

    @Override
    public void changePassword(String oldPassword, String newPassword, Handler handler) {
        AppContext.passwordModule().changePassword(oldPassword, newPassword, handler);
    }

    @Override
    public void resetPassword(String devId, String password, Handler handler) {
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler){
            @Override
            public void doTask() throws BusinessException {
                // The stored video password is cleared and the encryption mode set to 0 whether or
                // not the reset succeeded. The Boolean result then goes out with what 1 if the
                // task still has a handler.
                boolean result = AppContext.deviceSdk().resetDevicePassword(devId, password, 15000);

                DeviceDao deviceDao = DeviceDao.getInstance(context, AppContext.accountModule().getUsername(3));
                deviceDao.updateVideoEncryPwd(devId, "");
                deviceDao.updateEncryptMode(devId, 0);
                Handler hander = getHander();
                if (hander != null) {
                    hander.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        new RxThread().createThread(subscribe);
    }

    @Override
    public UniUserInfo getUserInfo() {
        return AppContext.userModule().getUserInfo();
    }

}
