/*
 * Implements the uni-account calls. Login and logout hand the account info and Handler straight to
 * the cloud account provider's requestValidCode and checkValidCode. updateEncryptedPassword
 * changes a device's video encryption password on a new worker thread. It decodes the password one
 * of two ways depending on app type, and stores it in the cloud user's DeviceDao only after the
 * device accepts it.
 */
package app.devicecontrol;

import android.content.Context;
import android.os.Handler;

import com.lorreno.opensdk.LCOpenSDK_Crypter;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.StringUtils;

import provider.AppContext;

import java.io.UnsupportedEncodingException;

public class UniAccountServiceImpl implements UniAccountService {

    /**
     * Application context read once at construction; it opens the DeviceDao after a successful
     * password change.
     */
    Context context = AppContext.getAppProvider().getContext();

    @Override
    public void loginUniAccount(final UniAccountUniversalInfo accountInfo, final Handler mHandler) {
        // Login sends only a valid-code request through the cloud provider, which answers through
        // mHandler.
        AppContext.getCloudAccountProvider().requestValidCode(accountInfo, mHandler);
    }

    /**
     * App type 101 changes the password without a mode, and all other types pass encryMode, both
     * with a 15000 ms timeout. The local record is then updated with the decoded password and
     * encrypt mode 1 only when the device accepted the change. The result is reported only as obj of a what 1
     * message.
     */
    @Override
    public void updateEncryptedPassword(final String mDeviceId, final String encryPassword, final String encryMode, final Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = false;

                if (AppContext.getAppProvider().getAppType() == 101) {
                    result = AppContext.getDeviceCommandProvider().modifyVideoEncryptPassword(mDeviceId, encryPassword, 15000);
                } else {
                    result = AppContext.getDeviceCommandProvider().modifyVideoEncryptPasswordWithMode(mDeviceId, encryPassword, encryMode, 15000);
                }

                // The decoded password is computed whether or not the change succeeded, and for
                // app type 101 it is replaced below.
                String deviceRemoteDecodePsw = StringUtils.decodeRTSPAuthString(encryPassword, mDeviceId);
                if (AppContext.getAppProvider().getAppType() == 101) {
                    // For app type 101 the device info is decrypted into a 1024-byte buffer, with
                    // its length written to accountPwdLen[0], and read back as UTF-8. If UTF-8 is
                    // unsupported, the StringUtils result is kept.
                    byte[] accountPwd = new byte[1024];
                    int[] accountPwdLen = new int[1];
                    LCOpenSDK_Crypter.decryptDeviceInfo(encryPassword, mDeviceId, AppContext.getAppProvider().getDecryptKey(), accountPwd, accountPwdLen);

                    try {
                        deviceRemoteDecodePsw = new String(accountPwd, 0, accountPwdLen[0], "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }


                if (result) {
                    DeviceDao deviceDao = DeviceDao.getInstance(context, AppContext.getCloudUserProvider().getUsername(3));
                    deviceDao.updateVideoEncryPwd(mDeviceId, deviceRemoteDecodePsw);
                    deviceDao.updateEncryptMode(mDeviceId, 1);
                }
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        // Each call creates a fresh RxThread rather than sharing one.
        new RxThread().createThread(task);
    }

    @Override
    public void logoutUniAccount(final UniAccountUniversalInfo accountInfo, final Handler mHandler) {
        // Logout forwards the same account info and handler to checkValidCode.
        AppContext.getCloudAccountProvider().checkValidCode(accountInfo, mHandler);
    }
}
