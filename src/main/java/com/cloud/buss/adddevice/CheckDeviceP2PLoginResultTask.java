package com.cloud.buss.adddevice;

import android.content.Context;
import android.os.AsyncTask;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

/**
 * Logs in to a device about to be bound through P2P, with its account and the password encrypted
 * with the login password. The listener gets 20000 with the device's channel count, or the SDK's
 * error code with the logins the device still allows.
 */
public class CheckDeviceP2PLoginResultTask extends AsyncTask<String, Integer, LoginHandle> {

    /** Gets the result of a CheckDeviceP2PLoginResultTask. */
    public interface OnCheckDeviceP2PLoginListener {
        void onCheckDeviceP2PLoginResult(int code, int type, int channelNum, DeviceAddInfo deviceAddInfo);
    }

    private final DeviceEntity device;
    private final String loginPassword;
    private final OnCheckDeviceP2PLoginListener listener;
    private final DeviceAddInfo deviceAddInfo;

    public CheckDeviceP2PLoginResultTask(DeviceEntity device, String loginPassword, OnCheckDeviceP2PLoginListener listener,
                                         DeviceAddInfo deviceAddInfo, Context context, String userName) {
        this.device = device;
        this.loginPassword = loginPassword;
        this.listener = listener;
        this.deviceAddInfo = deviceAddInfo;
    }

    @Override
    protected LoginHandle doInBackground(String... params) {
        return LoginModule.instance().getLoginCloudHandle(device, loginPassword);
    }

    @Override
    protected void onPostExecute(LoginHandle login) {
        if (listener == null) {
            return;
        }
        if (login.handle != 0) {
            listener.onCheckDeviceP2PLoginResult(20000, 0, Math.max(1, login.channelNumber), deviceAddInfo);
        } else {
            listener.onCheckDeviceP2PLoginResult(login.errorCode, login.leftLogTimes, 0, deviceAddInfo);
        }
    }
}
