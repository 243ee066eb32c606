package config;

import android.os.Handler;
import android.os.Looper;

import com.company.NetSDK.CFG_EXALARMINPUT_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;

/**
 * Reads and writes a device's extension alarm-input config ("ExAlarmInput", one per alarm input) on a
 * worker thread. Results go to the listener set last, on the main thread.
 */
public class ConfigManager2 {
    private static final String COMMAND = "ExAlarmInput";
    private static final ConfigManager2 INSTANCE = new ConfigManager2();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile ConfigListener listener;

    public static ConfigManager2 getInstance() {
        return INSTANCE;
    }

    public void setListener(ConfigListener listener) {
        this.listener = listener;
    }

    /** Reads the config of {@code channel}; the listener also gets the device's alarm input and output counts. */
    public void requestConfig(final Device device, final int channel) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final CFG_EXALARMINPUT_INFO info = new CFG_EXALARMINPUT_INFO();
                final LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                int result = loginHandle.errorCode;
                if (loginHandle.handle != 0) {
                    IN_GetNewDevConfig in = new IN_GetNewDevConfig();
                    in.nStrCommand = COMMAND;
                    in.nChannelID = channel;
                    OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
                    out.outData = info;
                    result = CommonConfigServer.instance().getNewDevConfig(loginHandle.handle, in, out) ? 0 : out.nErrorCode;
                }
                final int code = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ConfigListener l = listener;
                        if (l != null) {
                            l.onGetConfigResult(code, loginHandle, loginHandle.alarmInNumber, loginHandle.alarmOutNumber, info);
                        }
                    }
                });
            }
        }).start();
    }

    /** Writes the config of {@code channel}. */
    public void saveConfig(final Device device, final int channel, final CFG_EXALARMINPUT_INFO info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                int result = loginHandle.errorCode;
                if (loginHandle.handle != 0) {
                    IN_SetNewDevConfig in = new IN_SetNewDevConfig();
                    in.nCommand = COMMAND;
                    in.nChannelID = channel;
                    in.nCommandObject = info;
                    OUT_SetNewDevConfig out = new OUT_SetNewDevConfig();
                    result = CommonConfigServer.instance().setNewDevConfig(loginHandle.handle, in, out) ? 0 : out.nErrorCode;
                }
                final int code = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ConfigListener l = listener;
                        if (l != null) {
                            l.onSaveResult(code);
                        }
                    }
                });
            }
        }).start();
    }

    public interface ConfigListener {
        /** result 0 or the SDK error; the device's alarm input and output counts; the config read. */
        void onGetConfigResult(int result, LoginHandle loginHandle, Integer alarmInCount, Integer alarmOutCount, CFG_EXALARMINPUT_INFO info);

        /** 0 or the SDK error. */
        void onSaveResult(int result);
    }
}
