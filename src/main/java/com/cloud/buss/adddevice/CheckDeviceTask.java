package com.cloud.buss.adddevice;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.exception.BusinessException;

import java.util.concurrent.CountDownLatch;

import provider.AppContext;

/**
 * Asks the cloud what it knows of a device before it is bound (whether it exists, to whom it is
 * bound, its access type, model and online state). Executed with the device code, the model name
 * and the serial number. The result reaches the listener once the cloud answered and
 * {@link #onCheckCloudOver()} was called: 20000 with the cloud's info, else the cloud's error
 * code with an empty info.
 */
public class CheckDeviceTask extends AsyncTask<String, Integer, Integer> {
    private static final int TIME_OUT = 15 * 1000;

    /** Gets the result of a CheckDeviceTask. */
    public interface OnCheckDeviceResultListener {
        void onCheckDeviceResult(int responseCode, DeviceAddInfo deviceAddInfo);
    }

    private final OnCheckDeviceResultListener listener;
    private final CountDownLatch cloudCheck = new CountDownLatch(1);
    private DeviceAddInfo deviceAddInfo = new DeviceAddInfo();

    public CheckDeviceTask(OnCheckDeviceResultListener listener) {
        this.listener = listener;
    }

    /** The other check made alongside this one is over; the result may be reported. */
    public void onCheckCloudOver() {
        cloudCheck.countDown();
    }

    @Override
    protected Integer doInBackground(String... params) {
        int code;
        try {
            deviceAddInfo = AppContext.getCloudService().getDeviceBindInfo(params[2], params[0], params[1], "", "", TIME_OUT);
            code = 20000;
        } catch (BusinessException e) {
            code = e.errorCode;
        }
        try {
            cloudCheck.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return code;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onCheckDeviceResult(result, deviceAddInfo);
        }
    }
}
