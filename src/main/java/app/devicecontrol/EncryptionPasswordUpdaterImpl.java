/*
 * Verifies a device's old encryption password, or sets a new one in a background task. The set
 * path stores the RTSP auth string derived from the old password, with encrypt mode 1, in the
 * per-user DeviceDao, but only when the provider reports success. It then posts what 1 with the
 * Boolean result to the handler.
 */
package app.devicecontrol;

import android.content.Context;
import android.os.Handler;

import com.lorreno.opensdk.LCOpenSDK_Crypter;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.StringUtils;

import java.io.UnsupportedEncodingException;

import provider.AppContext;

public class EncryptionPasswordUpdaterImpl implements AuthCommands {
    Context context = AppContext.appProvider().getAppContext();

    @Override
    public void requestAuthToken(String deviceId, String oldPassword, Handler hander) {
        AppContext.encryptionProvider().verifyEncryptionPassword(deviceId, oldPassword, hander);
    }

    @Override
    public void submitAuthCode(final String deviceId, final String oldPassword, final String newPassword, Handler hander) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(hander) {
            @Override
            public void doTask() throws BusinessException {
                boolean isSuccess;

                isSuccess = AppContext.deviceProvider().setEncryptionPassword(deviceId, oldPassword, newPassword, 15000);

                String decodeRTSPAuthStr = StringUtils.decodeRTSPAuthString(oldPassword, deviceId);
                // For app type 101 the SDK decrypt overrides the StringUtils result, using only
                // the first olen[0] bytes written into the 1024-byte buffer.
                if (AppContext.appProvider().getAppType() == 101) {
                    byte[] pwd = new byte[1024];
                    int[] olen = new int[]{0};
                    LCOpenSDK_Crypter.decryptDeviceInfo(oldPassword, deviceId, AppContext.appProvider().getDecryptKey(),pwd,olen);
                    try {
                        decodeRTSPAuthStr = new String(pwd,0,olen[0],"utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                if (isSuccess) {
                    DeviceDao deviceDao = DeviceDao.getInstance(context, AppContext.accountProvider().getUsername(3));
                    deviceDao.updateVideoEncryPwd(deviceId, decodeRTSPAuthStr);
                    deviceDao.updateEncryptMode(deviceId, 1);
                }

                // With a null handler the outcome is dropped, but any DAO writes above have
                // already happened.
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, isSuccess).sendToTarget();
                }
            }
        };
        new RxThread().createThread(task);
    }
}
