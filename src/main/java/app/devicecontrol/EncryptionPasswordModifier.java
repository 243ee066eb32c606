/*
 * Changes or checks a device's video encryption password through the device provider on a
 * background RxThread task. Each task decrypts a password into the RTSP auth string, stores it
 * with encrypt mode 1 in the per-user DeviceDao, and posts message what 1 with the Boolean result
 * to the caller's handler. Outside app type 101, setupEncryption only hands off to the encryption
 * provider's verify call.
 */
package app.devicecontrol;

import android.content.Context;
import android.os.Handler;

import com.lorreno.opensdk.LCOpenSDK_Crypter;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;

import java.io.UnsupportedEncodingException;

import provider.AppContext;

public class EncryptionPasswordModifier implements DeviceSecurityCommands {
    /**
     * Resolved once when the object is built; the DeviceDao writes inside the background tasks use
     * it.
     */
    Context context = AppContext.appProvider().getAppContext();

    /**
     * On app type 101 the provider call, the decode and the DAO writes all run inside the task's
     * doTask, off the caller's thread.
     */
    @Override
    public void setupEncryption(final String deviceId, final String oldPassword, final String newPassword, Handler hander) {
        LogUtil.d("dbg","verifyEncryptionPasswordAsync deviceId:" + deviceId);

        if (AppContext.appProvider().getAppType() == 101) {
            BaseRxOnSubscribe task = new BaseRxOnSubscribe(hander) {
                @Override
                public void doTask() throws BusinessException {
                    boolean isSuccess;
                    // 15000 is passed through as given. isSuccess is reported to the handler;
                    // the local record below is written only when it is true.
                    isSuccess = AppContext.deviceProvider().setEncryptionPassword(deviceId, oldPassword, newPassword, 15000);

                    LogUtil.d("dbg", "EncryptionModifyPasswordModel setEncryptionPasswordAsync isSuccess:" + isSuccess);
                    // Default auth string for the new password; it is replaced below when the SDK
                    // decrypt runs.
                    String decodeRTSPAuthStr = StringUtils.decodeRTSPAuthString(newPassword, deviceId);

                    if (AppContext.appProvider().getAppType() == 101) {
                        byte[] pwd = new byte[1024];
                        int[] olen = new int[]{0};
                        // The decrypt writes raw bytes into pwd and their count into olen[0], so
                        // only the first olen[0] bytes are turned into text.
                        LCOpenSDK_Crypter.decryptDeviceInfo(newPassword, deviceId, AppContext.appProvider().getDecryptKey(), pwd, olen);

                        // UTF-8 is a charset every Java runtime must support, so the catch does
                        // not run in practice; if it did, the StringUtils result would be kept.
                        try {
                            decodeRTSPAuthStr = new String(pwd, 0, olen[0], "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    if (isSuccess) {
                        DeviceDao deviceDao = DeviceDao.getInstance(context, AppContext.accountProvider().getUsername(3));
                        deviceDao.updateVideoEncryPwd(deviceId, decodeRTSPAuthStr);
                        deviceDao.updateEncryptMode(deviceId, 1);
                    }

                    // The result is posted only if the task still holds a handler, so a null
                    // handler just drops the outcome.
                    Handler handler = getHander();
                    if (handler != null) {
                        handler.obtainMessage(1, isSuccess).sendToTarget();
                    }
                }
            };
            new RxThread().createThread(task);
        } else {
            // Any other app type only verifies the old password through the encryption provider,
            // which reports to the handler itself; newPassword is not used on this path.
            AppContext.encryptionProvider().verifyEncryptionPassword(deviceId, oldPassword, hander);
        }
    }

    /**
     * Always runs as a background task. Unlike setupEncryption, it builds the stored auth string
     * from oldPassword and writes the DAO record whatever isSuccess is.
     */
    @Override
    public void verifyEncryption(final String deviceId, final String oldPassword, final String newPassword, Handler hander) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(hander) {
            @Override
            public void doTask() throws BusinessException {
                boolean isSuccess;

                isSuccess = AppContext.deviceProvider().setEncryptionPassword(deviceId, oldPassword, newPassword, 15000);

                LogUtil.d("dbg", "EncryptionModifyPasswordModel setEncryptionPasswordAsync isSuccess:" + isSuccess);
                String decodeRTSPAuthStr = StringUtils.decodeRTSPAuthString(oldPassword, deviceId);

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

                // The DAO instance is chosen by the user name from getUsername(3), so each account
                // keeps its own device records.
                DeviceDao deviceDao = DeviceDao.getInstance(context, AppContext.accountProvider().getUsername(3));
                deviceDao.updateVideoEncryPwd(deviceId, decodeRTSPAuthStr);
                deviceDao.updateEncryptMode(deviceId, 1);

                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, isSuccess).sendToTarget();
                }
            }
        };
        // Returns at once; the outcome arrives later as message what 1 whose obj is the Boolean
        // isSuccess.
        new RxThread().createThread(task);
    }
}
