package com.cloud.buss.task;

import android.os.AsyncTask;

import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

/**
 * Changes the password of a cloud device's own account on the device itself: logs in with the
 * stored password (decrypted with the account's login password) and asks the device to change the
 * account's password from the old one to the new one. Reports 0 on success, else the login's or
 * the device's error code (a wrong old password gives the device's password error).
 */
public class ModifyDevPwdTask extends AsyncTask<String, String, Integer> {
    private static final int TIME_OUT = 15 * 1000;
    private final DeviceEntity device;
    private final String oldPwd;
    private final String newPwd;
    private final String loginPwd;
    private final OnModifyPwdResultListener listener;

    public ModifyDevPwdTask(DeviceEntity device, String oldPwd, String newPwd, String loginPwd,
                            OnModifyPwdResultListener listener) {
        this.device = device;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
        this.loginPwd = loginPwd;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... strings) {
        LoginHandle handle = LoginModule.instance().getLoginCloudHandle(device, loginPwd);
        if (handle.handle == 0) {
            return handle.errorCode;
        }
        if (!INetSDK.ModifyPassword(handle.handle, device.getUserName(), oldPwd, newPwd, TIME_OUT)) {
            return INetSDK.GetLastError();
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onModifyPwdResult2(result, newPwd);
        }
    }

    /** Hears, on the main thread, the result code and the new password. */
    public interface OnModifyPwdResultListener {
        void onModifyPwdResult2(int result, String newPwd);
    }
}
