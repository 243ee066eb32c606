package app.devicecontrol;

import android.os.AsyncTask;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_COAXIAL_CONTROL_IO_INFO;
import com.company.NetSDK.NET_IN_CONTROL_COAXIAL_CONTROL_IO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

/**
 * Switches a camera's white light or its siren (speaker) on or off through the coaxial control
 * of the device, off the UI thread, and reports the answer to the listener on the UI thread.
 */
public class DeviceControlTask extends AsyncTask<String, Void, Integer> {
    /** The outputs a task switches. */
    public static final int TYPE_LIGHT = 0;
    public static final int TYPE_SIREN = 1;

    /** The code a mixed (light and siren together) control answers with when the device took it. */
    public static final int MIX_SUCCESS = 20000;

    /** Hears one answer. */
    public interface OnResultListener {
        /**
         * @param isVoice  whether light and siren were switched together
         * @param option   0 (or {@link #MIX_SUCCESS} when isVoice) when the device took it, else the error
         * @param record   the output switched: {@link #TYPE_LIGHT} or {@link #TYPE_SIREN}
         * @param isStart  whether it was switched on
         * @param iParam1  the channel
         * @param iParam2  unused, 0
         */
        void onControlResult(boolean isVoice, int option, int record, boolean isStart, int iParam1, int iParam2);
    }

    private final Device device;
    private final boolean open;
    private final int channel;
    private final int type;
    private final boolean mix;
    private final OnResultListener listener;

    /**
     * @param mix  whether light and siren are switched together (the live view passes its platform-two
     *             check, false for a local device)
     * @param open whether the output is switched on
     */
    public DeviceControlTask(Device device, boolean mix, int channel, int type, boolean open, OnResultListener listener) {
        this.device = device;
        this.open = open;
        this.channel = channel;
        this.type = type;
        this.mix = mix;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        if (device == null) {
            return -1;
        }
        LoginHandle handle = LoginModule.instance().getLoginHandle(device);
        if (handle.handle == 0) {
            return handle.errorCode;
        }
        NET_IN_CONTROL_COAXIAL_CONTROL_IO in = new NET_IN_CONTROL_COAXIAL_CONTROL_IO();
        in.nChannel = channel;
        NET_COAXIAL_CONTROL_IO_INFO info = new NET_COAXIAL_CONTROL_IO_INFO();
        info.emType = type == TYPE_SIREN ? NET_COAXIAL_CONTROL_IO_INFO.TYPE_SPEAKER : NET_COAXIAL_CONTROL_IO_INFO.TYPE_WHITE_LIGHT;
        info.emSwitch = open ? NET_COAXIAL_CONTROL_IO_INFO.SWITCH_ON : NET_COAXIAL_CONTROL_IO_INFO.SWITCH_OFF;
        info.emMode = mix ? NET_COAXIAL_CONTROL_IO_INFO.MODE_MIX : NET_COAXIAL_CONTROL_IO_INFO.MODE_MANUAL;
        in.stInfo[0] = info;
        in.nInfoCount = 1;
        if (!INetSDK.ControlDevice(handle.handle, NET_IN_CONTROL_COAXIAL_CONTROL_IO.CTRL_TYPE, in, 5000)) {
            return INetSDK.GetLastError();
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener == null) {
            return;
        }
        int option = result;
        if (mix && result == 0) {
            option = MIX_SUCCESS;
        }
        listener.onControlResult(mix, option, type, open, channel, 0);
    }
}
