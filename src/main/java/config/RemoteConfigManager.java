package config;

import com.company.NetSDK.CFG_NET_MONITOR_ABORT_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;

/**
 * Reads and writes a device's network-disconnection alarm config ("NetAbort", one per channel) on a
 * worker thread. Results go to the listener added last, on the main thread.
 */
public class RemoteConfigManager {
    private static final String COMMAND = "NetAbort";
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private volatile ConfigListener listener;

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    public void addConfigListener(ConfigListener listener) {
        this.listener = listener;
    }

    /** Same as {@link #addConfigListener}. */
    public void registerListener(ConfigListener listener) {
        addConfigListener(listener);
    }

    /** Same as {@link #getConfig}. */
    public void fetchConfig(Device device, int channel) {
        getConfig(device, channel);
    }

    /** Reads the config of {@code channel}; the listener also gets the device's alarm input and output counts. */
    public void getConfig(final Device device, final int channel) {
        final CFG_NET_MONITOR_ABORT_INFO info = new CFG_NET_MONITOR_ABORT_INFO();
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
    public void setConfig(final Device device, final int channel, final CFG_NET_MONITOR_ABORT_INFO info) {
        NewDevConfigCalls.set(device, channel, COMMAND, info, new NewDevConfigCalls.SetDone() {
            @Override
            public void onSet(int result) {
                ConfigListener l = listener;
                if (l != null) {
                    l.onSaveConfigResult(result);
                }
            }
        });
    }

    public interface ConfigListener {
        /** result 0 or the SDK error; the device's alarm input and output counts; the config read. */
        default void onGetConfigResult(int result, LoginHandle loginHandle, Integer alarmInCount, Integer alarmOutCount, CFG_NET_MONITOR_ABORT_INFO info) {
            onAlarmIpcOutlineResult(result, loginHandle, alarmInCount, alarmOutCount, info);
        }

        /** The config read, under the name the remote-config list (TeleConfigListActivity) hears it. */
        default void onAlarmIpcOutlineResult(int result, LoginHandle loginHandle, Integer alarmInCount, Integer alarmOutCount, CFG_NET_MONITOR_ABORT_INFO info) {
        }

        /** 0 or the SDK error. */
        void onSaveConfigResult(int result);
    }
}
