package com.mm.android.mobilecommon.entity.telrilor;

import android.os.AsyncTask;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CTRL_CLEAR_ALARM;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

/**
 * Asks an alarm hub to cancel (clear) its alarm, off the UI thread, and reports the result code to
 * the listener: 0 when the device took the command, otherwise the login's or the SDK's error code.
 */
public class CancelMessageAlarm extends AsyncTask<String, Integer, Integer> {
    /** The SDK's control type that clears the device's alarm. */
    private static final int CTRL_CLEAR_ALARM = 0x26;

    private final Device device;
    private final OnCancelMessageAlarmListener listener;

    public CancelMessageAlarm(Device device, OnCancelMessageAlarmListener listener) {
        this.device = device;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        LoginHandle handle = LoginModule.instance().getLoginHandle(device);
        // A zero handle means the device refused the login; its error code is reported.
        if (handle.handle == 0) {
            return handle.errorCode;
        }
        NET_CTRL_CLEAR_ALARM clear = new NET_CTRL_CLEAR_ALARM();
        // -1 clears the alarm of every channel.
        clear.nChannelID = -1;
        if (!INetSDK.ControlDevice(handle.handle, CTRL_CLEAR_ALARM, clear, 10 * 1000)) {
            return INetSDK.GetLastError();
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onCancelMessageAlarmResult(result);
        }
    }

    public interface OnCancelMessageAlarmListener {
        void onCancelMessageAlarmResult(int result);
    }
}
