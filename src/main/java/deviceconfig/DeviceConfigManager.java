package deviceconfig;

import android.os.Handler;
import android.os.Looper;

import com.company.NetSDK.CFG_LOCAL_EXT_ALARME_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;

import telrilor.TelriLorSubscribeTask;

/**
 * Reads and writes the config of one alarm-box input ("LocalExtAlarm") of a device off the UI
 * thread, and reports to the screen last set as listener, on the main thread. One instance per
 * process.
 */
public class DeviceConfigManager {
    private static final String LOCAL_EXT_ALARM = "LocalExtAlarm";
    private static final DeviceConfigManager INSTANCE = new DeviceConfigManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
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
    public void setAlarmConfig(final Device device, final int channel, final CFG_LOCAL_EXT_ALARME_INFO info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                int result = loginHandle.errorCode;
                if (loginHandle.handle != 0) {
                    IN_SetNewDevConfig in = new IN_SetNewDevConfig();
                    in.nCommand = LOCAL_EXT_ALARM;
                    in.nChannelID = channel;
                    in.nCommandObject = info;
                    OUT_SetNewDevConfig out = new OUT_SetNewDevConfig();
                    result = CommonConfigServer.instance().setNewDevConfig(loginHandle.handle, in, out) ? 0 : out.nErrorCode;
                }
                final int code = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSaveResult(code);
                        }
                    }
                });
            }
        }).start();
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
