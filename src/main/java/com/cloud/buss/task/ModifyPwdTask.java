/*
 * Changes a device's login password through the cloud API, encoding the username and both
 * passwords against the device serial before sending. For app type 101, each string is encrypted
 * with LCOpenSDK_Crypter using the serial and the app's crypt key. Otherwise each string goes
 * through StringUtils.getRTSPAuthPassword with the serial. The listener receives 20000 on success,
 * -1 on a false reply, or the BusinessException's error code, together with the new password.
 */
package com.cloud.buss.task;

import android.os.AsyncTask;

import com.lorreno.opensdk.LCOpenSDK_Crypter;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.StringUtils;

import provider.AppContext;

import java.io.UnsupportedEncodingException;

public class ModifyPwdTask extends AsyncTask<String, String, Integer> {
    private static final int TIME_OUT = 15 * 1000;
    private String sn;
    private String username;
    private String oldPwd;
    private String newPwd;
    private ModifyPwdListener listener;

    public ModifyPwdTask(String sn, String username, String oldPwd, String newPwd, ModifyPwdListener listener) {
        this.sn = sn;
        this.username = username;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
        this.listener = listener;
    }


    @Override
    protected Integer doInBackground(String... strings) {
        boolean result = false;
        int ret = 0;
        try {
            if (AppContext.getAppProvider().getAppType() == 101) {
                // The byte length is rounded down to a multiple of 16, one more 16-byte block is
                // added, then the total is multiplied by 4, divided by 3, and 5 is added. For a
                // 5-byte name: 0 + 16 = 16, 64 / 3 = 21, plus 5 = 26. For 16 bytes: 32, 128 / 3 =
                // 42, plus 5 = 47.
                byte[] szUsername = new byte[(username.getBytes().length / 16 * 16 + 16) * 4 / 3 + 5];
                byte[] szOldPwd = new byte[(oldPwd.getBytes().length / 16 * 16 + 16) * 4 / 3 + 5];
                byte[] szNewPwd = new byte[(newPwd.getBytes().length / 16 * 16 + 16) * 4 / 3 + 5];

                // One-element arrays act as out-parameters, giving the number of encrypted bytes
                // written into each buffer.
                int[] lengthUsername = {0};
                int[] lengthOldPwd = {0};
                int[] lengthNewPwd = {0};
                String szusername = null;
                String szoldPwd = null;
                String sznewPwd = null;
                try {
                    LCOpenSDK_Crypter.encryptDeviceInfo(username.getBytes(), username.getBytes().length, sn, AppContext.getAppProvider().getCryptKey(), szUsername, lengthUsername);
                    LCOpenSDK_Crypter.encryptDeviceInfo(oldPwd.getBytes(), oldPwd.getBytes().length, sn, AppContext.getAppProvider().getCryptKey(), szOldPwd, lengthOldPwd);
                    LCOpenSDK_Crypter.encryptDeviceInfo(newPwd.getBytes(), newPwd.getBytes().length, sn, AppContext.getAppProvider().getCryptKey(), szNewPwd, lengthNewPwd);
                    // Only the first length bytes of each buffer are turned into the string sent
                    // to the cloud; the rest of the buffer is ignored.
                    szusername = new String(szUsername, 0, lengthUsername[0], "utf-8");
                    szoldPwd = new String(szOldPwd, 0, lengthOldPwd[0], "utf-8");
                    sznewPwd = new String(szNewPwd, 0, lengthNewPwd[0], "utf-8");
                    result = AppContext.getCloudApi().changeDevicePassword(sn, szusername, szoldPwd, sznewPwd, TIME_OUT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                result = AppContext.getCloudApi().changeDevicePassword(sn, StringUtils.getRTSPAuthPassword(username, sn), StringUtils.getRTSPAuthPassword(oldPwd, sn),
                        StringUtils.getRTSPAuthPassword(newPwd, sn), TIME_OUT);
            }

            if (result) {
                ret = 20000;
            } else {
                ret = -1;
            }
        } catch (BusinessException e) {
            e.printStackTrace();
            ret = e.errorCode;
        }
        return ret;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        if (listener != null) {
            // The new password is passed back with the code so the caller can act on it after a
            // success.
            listener.onModifyPwdResult(integer, newPwd);
        }
    }

    public interface ModifyPwdListener {
        public void onModifyPwdResult(int result, String newPwd);
    }
}
