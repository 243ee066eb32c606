package config;

import com.company.NetSDK.CFG_EXALARMINPUT_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;

/**
 * Reads and writes a device's extension alarm-input config ("ExAlarmInput", one per alarm input) on a
 * worker thread. Results go to the listener set last, on the main thread.
 */
public class ConfigManager2 {
    private static final String COMMAND = "ExAlarmInput";
    private static final ConfigManager2 INSTANCE = new ConfigManager2();

    private volatile ConfigListener listener;

    public static ConfigManager2 getInstance() {
        return INSTANCE;
    }

    public void setListener(ConfigListener listener) {
        this.listener = listener;
    }

    /** Same as {@link #setListener}. */
    public void registerListener(ConfigListener listener) {
        setListener(listener);
    }

    /** Same as {@link #requestConfig}. */
    public void fetchConfig(Device device, int channel) {
        requestConfig(device, channel);
    }

    /** Reads the config of {@code channel}; the listener also gets the device's alarm input and output counts. */
    public void requestConfig(final Device device, final int channel) {
        final CFG_EXALARMINPUT_INFO info = new CFG_EXALARMINPUT_INFO();
        NewDevConfigCalls.get(device, channel, COMMAND, info, new NewDevConfigCalls.GetDone() {
            @Override
            public void onGot(int result, LoginHandle loginHandle) {
                ConfigListener l = listener;
                if (l != null) {
                    l.onGetConfigResult(result, loginHandle, loginHandle.alarmInNumber, loginHandle.alarmOutNumber, info);
                }
            }
        });
    }

    /** Writes the config of {@code channel}. */
    public void saveConfig(final Device device, final int channel, final CFG_EXALARMINPUT_INFO info) {
        NewDevConfigCalls.set(device, channel, COMMAND, info, new NewDevConfigCalls.SetDone() {
            @Override
            public void onSet(int result) {
                ConfigListener l = listener;
                if (l != null) {
                    l.onSaveResult(result);
                }
            }
        });
    }

    public interface ConfigListener {
        /** result 0 or the SDK error; the device's alarm input and output counts; the config read. */
        default void onGetConfigResult(int result, LoginHandle loginHandle, Integer alarmInCount, Integer alarmOutCount, CFG_EXALARMINPUT_INFO info) {
            onAlarmIpcOutsideResult(result, loginHandle, alarmInCount, alarmOutCount, info);
        }

        /** The config read, under the name the remote-config list (TeleConfigListActivity) hears it. */
        default void onAlarmIpcOutsideResult(int result, LoginHandle loginHandle, Integer alarmInCount, Integer alarmOutCount, CFG_EXALARMINPUT_INFO info) {
        }

        /** 0 or the SDK error. */
        default void onSaveResult(int result) {
        }
    }
}
