package light;

import android.os.Handler;
import android.os.Looper;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_COAXIAL_CONTROL_IO_INFO;
import com.company.NetSDK.NET_IN_CONTROL_COAXIAL_CONTROL_IO;
import com.company.NetSDK.NET_IN_GET_COAXIAL_CONTROL_IO_CAPS;
import com.company.NetSDK.NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS;
import com.company.NetSDK.NET_OUT_GET_PIR_ALARM_PARAM;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

import config.NewDevConfigCalls;

/**
 * A channel's warning light: whether the camera can switch it (coaxial control capabilities), its
 * PIR alarm settings ("PirAlarmParam") and switching it on or off. Work runs on a worker thread;
 * the listener registered last hears each result on the main thread.
 */
public class LightConfigManager {
    /** The capability query of the coaxial control outputs. */
    private static final int CAPS_COAXIAL_CONTROL_IO = 30;
    private static final LightConfigManager INSTANCE = new LightConfigManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile LightConfigListener listener;

    public static LightConfigManager getInstance() {
        return INSTANCE;
    }

    public void registerListener(LightConfigListener listener) {
        this.listener = listener;
    }

    /** Asks whether the channel's light can be switched: onCoaxialCapsResult. */
    public void requestCoaxialLight(final Device device, final int channel) {
        new Thread() {
            @Override
            public void run() {
                final NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS caps = new NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS();
                LoginHandle handle = LoginModule.instance().getLoginHandle(device);
                int result = handle.errorCode;
                if (handle.handle != 0) {
                    NET_IN_GET_COAXIAL_CONTROL_IO_CAPS in = new NET_IN_GET_COAXIAL_CONTROL_IO_CAPS();
                    in.nChannel = channel;
                    result = INetSDK.GetDevCaps(handle.handle, CAPS_COAXIAL_CONTROL_IO, in, caps, 10000) ? 0 : INetSDK.GetLastError();
                }
                final int code = result;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        LightConfigListener l = listener;
                        if (l != null) {
                            l.onCoaxialCapsResult(code, caps);
                        }
                    }
                });
            }
        }.start();
    }

    /** Reads the channel's PIR alarm settings: onPirParamResult. */
    public void requestPirParam(Device device, int channel) {
        final NET_OUT_GET_PIR_ALARM_PARAM param = new NET_OUT_GET_PIR_ALARM_PARAM();
        NewDevConfigCalls.get(device, channel, "PirAlarmParam", param, new NewDevConfigCalls.GetDone() {
            @Override
            public void onGot(int result, LoginHandle loginHandle) {
                LightConfigListener l = listener;
                if (l != null) {
                    l.onPirParamResult(result, param);
                }
            }
        });
    }

    public void enableLight(Device device, int channel) {
        switchLight(device, channel, true);
    }

    public void disableLight(Device device, int channel) {
        switchLight(device, channel, false);
    }

    /** Switches the channel's white light: onEnableSet. */
    private void switchLight(final Device device, final int channel, final boolean on) {
        new Thread() {
            @Override
            public void run() {
                LoginHandle handle = LoginModule.instance().getLoginHandle(device);
                int result = handle.errorCode;
                if (handle.handle != 0) {
                    NET_IN_CONTROL_COAXIAL_CONTROL_IO in = new NET_IN_CONTROL_COAXIAL_CONTROL_IO();
                    in.nChannel = channel;
                    NET_COAXIAL_CONTROL_IO_INFO info = new NET_COAXIAL_CONTROL_IO_INFO();
                    info.emType = NET_COAXIAL_CONTROL_IO_INFO.TYPE_WHITE_LIGHT;
                    info.emSwitch = on ? NET_COAXIAL_CONTROL_IO_INFO.SWITCH_ON : NET_COAXIAL_CONTROL_IO_INFO.SWITCH_OFF;
                    info.emMode = NET_COAXIAL_CONTROL_IO_INFO.MODE_MANUAL;
                    in.stInfo[0] = info;
                    in.nInfoCount = 1;
                    result = INetSDK.ControlDevice(handle.handle, NET_IN_CONTROL_COAXIAL_CONTROL_IO.CTRL_TYPE, in, 5000) ? 0 : INetSDK.GetLastError();
                }
                final int code = result;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        LightConfigListener l = listener;
                        if (l != null) {
                            l.onEnableSet(code);
                        }
                    }
                });
            }
        }.start();
    }

    public interface LightConfigListener {
        /** 0 or the SDK error; what the channel's coaxial outputs can do. */
        void onCoaxialCapsResult(int errorCode, NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS caps);

        /** 0 or the SDK error; the coaxial camera's light settings. */
        void onCoaxialLightResult(int errorCode, com.company.NetSDK.NET_CFG_COAXIAL_LIGHT_INFO light);

        /** 0 or the SDK error; the channel's PIR alarm settings. */
        void onPirParamResult(int errorCode, NET_OUT_GET_PIR_ALARM_PARAM param);

        /** The light was switched (0) or not. */
        void onEnableSet(int errorCode);

        /** The alarm's light switch (1 on, 2 off) was saved (0) or not. */
        void onAlarmSwitchSet(int errorCode, int switchFlag);
    }
}
