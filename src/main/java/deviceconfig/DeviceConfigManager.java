package deviceconfig;

import com.company.NetSDK.CFG_LOCAL_EXT_ALARME_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;

import config.NewDevConfigCalls;
import telrilor.TelriLorSubscribeTask;

/**
 * Reads and writes the config of one alarm-box input ("LocalExtAlarm") of a device off the UI
 * thread, and reports to the screen last set as listener, on the main thread. One instance per
 * process.
 */
public class DeviceConfigManager {
    private static final String LOCAL_EXT_ALARM = "LocalExtAlarm";
    private static final DeviceConfigManager INSTANCE = new DeviceConfigManager();

    private DeviceConfigCallback listener;

    public static DeviceConfigManager getInstance() {
        return INSTANCE;
    }

    public void setListener(DeviceConfigCallback listener) {
        this.listener = listener;
    }

    /** {@link #setListener(DeviceConfigCallback)}. */
    public void registerListener(DeviceConfigCallback listener) {
        setListener(listener);
    }

    /**
     * Reads the config of alarm-box input {@code channel} for the remote config list, which opens the
     * input's screen with it; the listener gets it in onTelriLorConfigResult.
     */
    public void fetchConfig(Device device, int channel) {
        new TelriLorSubscribeTask(device, channel, new TelriLorSubscribeTask.OnResultListener() {
            @Override
            public void onResult(int result, LoginHandle handle, CFG_LOCAL_EXT_ALARME_INFO info) {
                if (listener != null) {
                    listener.onTelriLorConfigResult(result, handle, info);
                }
            }
        }).execute();
    }

    /** Reads the config of alarm-box input {@code channel}; the listener gets it in onGetConfigResult. */
    public void getAlarmConfig(Device device, int channel) {
        new TelriLorSubscribeTask(device, channel, new TelriLorSubscribeTask.OnResultListener() {
            @Override
            public void onResult(int result, LoginHandle handle, CFG_LOCAL_EXT_ALARME_INFO info) {
                if (listener != null) {
                    listener.onGetConfigResult(result, handle, info);
                }
            }
        }).execute();
    }

    /** Writes the config of alarm-box input {@code channel}; the listener gets 0 or the error in onSaveResult. */
    public void setAlarmConfig(Device device, int channel, CFG_LOCAL_EXT_ALARME_INFO info) {
        NewDevConfigCalls.set(device, channel, LOCAL_EXT_ALARM, info, new NewDevConfigCalls.SetDone() {
            @Override
            public void onSet(int result) {
                if (listener != null) {
                    listener.onSaveResult(result);
                }
            }
        });
    }

    /**
     * What a screen hears of its reads and writes. Each screen overrides the results it asks
     * for; the others do nothing.
     */
    public interface DeviceConfigCallback {
        default void onGetConfigResult(int resultCode, LoginHandle handle, CFG_LOCAL_EXT_ALARME_INFO alarmInfo) {
        }

        default void onSaveResult(int resultCode) {
            onTelriLorSet(resultCode);
        }

        /** The alarm-box input config was saved (0) or not, under the name the remote-config list hears it. */
        default void onTelriLorSet(int resultCode) {
        }

        default void onTelriLorConfigResult(int resultCode, LoginHandle handle, CFG_LOCAL_EXT_ALARME_INFO alarmInfo) {
        }
    }
}
