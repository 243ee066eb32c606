package com.cloud.buss.adddevice;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.exception.BusinessException;

import provider.AppContext;

/**
 * Asks the cloud whether a device is online. Executed with its serial number; the listener gets 0
 * with the device's info when it is online, else -1 (or the cloud's error code).
 */
public class CheckDeviceIsOnlineTask extends AsyncTask<String, Integer, Integer> {
    private static final int TIME_OUT = 15 * 1000;

    /** Gets the result of a CheckDeviceIsOnlineTask. */
    public interface OnCheckDeviceIsOnlineListener {
        void onCheckDeviceIsOnlineResult(int responseCode, DeviceAddInfo deviceAddInfo);
    }

    private final DeviceAddInfo deviceAddInfo;
    private final OnCheckDeviceIsOnlineListener listener;

    public CheckDeviceIsOnlineTask(DeviceAddInfo deviceAddInfo, OnCheckDeviceIsOnlineListener listener) {
        this.deviceAddInfo = deviceAddInfo;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        try {
            DeviceAddInfo info = AppContext.getCloudService().getDeviceBindInfo(params[0], "", "", "", "", TIME_OUT);
            return DeviceAddInfo.Status.online.name().equals(info.getStatus()) ? 0 : -1;
        } catch (BusinessException e) {
            return e.errorCode;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onCheckDeviceIsOnlineResult(result, deviceAddInfo);
        }
    }
}
