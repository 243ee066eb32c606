package com.cloud.buss.adddevice;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;

import provider.AppContext;

/**
 * Sends a cloud device's time zone and daylight saving period (day-based rule) to the cloud: the
 * area index, zone id and begin/end times set on the device entity. The listener gets 20000 on
 * success, -1 when the cloud refuses, or the error code.
 */
public class SetDeviceTimeZoneTask extends AsyncTask<String, Integer, Integer> {
    private static final int TIME_OUT = 15 * 1000;

    private final DeviceEntity device;
    private final OnSetDeviceTimeZoneListener listener;

    /**
     * timeInfo is the same settings as JSON, which the callers keep locally; the cloud request
     * is built from the device entity.
     */
    public SetDeviceTimeZoneTask(String timeInfo, DeviceEntity device, OnSetDeviceTimeZoneListener listener) {
        this.device = device;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... strings) {
        try {
            // The day-based time zone request of the cloud service API.
            boolean done = AppContext.getCloudServiceApi().setTimeZoneByDay(device.getSN(),
                    String.valueOf(device.getAreaIndex()), String.valueOf(device.getTimeZone()),
                    device.getBeginSunTime(), device.getEndSumTime(), TIME_OUT);
            return done ? 20000 : -1;
        } catch (BusinessException e) {
            e.printStackTrace();
            return e.errorCode;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onSetDeviceTimeZoneResult(result);
        }
    }

    public interface OnSetDeviceTimeZoneListener {
        void onSetDeviceTimeZoneResult(int result);
    }
}
