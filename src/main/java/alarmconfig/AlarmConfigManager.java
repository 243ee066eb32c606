/*
 * Runs each read or write of a local alarm input's config on a new thread of its own. Each call
 * gets a login handle for the device, calls CommonConfigServer with the "Alarm" command and the
 * channel, and posts the result code back through a main-looper Handler. The one shared state is
 * the listener, replaced by setListener or registerListener. Each callback reads it on the main
 * thread when the answer arrives, so a listener swapped while a call is in flight gets that call's
 * answer. Calls are not serialized, so two saves can run at once.
 */
package alarmconfig;

import android.os.Handler;
import android.os.Looper;

import com.company.NetSDK.CFG_ALARMIN_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;

/**
 * Reads and writes the config of a device's local alarm input (the "Alarm" config of one alarm
 * channel) on a worker thread. Results go to the one listener set last, on the main thread.
 */
public class AlarmConfigManager {
    private static final String COMMAND = "Alarm";
    private static final AlarmConfigManager INSTANCE = new AlarmConfigManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile makes a write from any thread visible to the main-thread reads in the posted
     * callbacks.
     */
    private volatile AlarmConfigListener listener;

    public static AlarmConfigManager getInstance() {
        return INSTANCE;
    }

    public void setListener(AlarmConfigListener listener) {
        this.listener = listener;
    }

    public void registerListener(AlarmConfigListener listener) {
        setListener(listener);
    }

    /** Reads the config of alarm input {@code channel}; the listener also gets the device's alarm input and output counts. */
    public void queryAlarmInConfig(final Device device, final int channel) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final CFG_ALARMIN_INFO info = new CFG_ALARMIN_INFO();
                final LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                // The login's error code stands as the result unless a nonzero handle is obtained.
                // A zero handle skips the SDK call and leaves info as a fresh, unfilled config.
                int result = loginHandle.errorCode;
                if (loginHandle.handle != 0) {
                    IN_GetNewDevConfig in = new IN_GetNewDevConfig();
                    in.nStrCommand = COMMAND;
                    in.nChannelID = channel;
                    OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
                    out.outData = info;
                    // On success the result is 0. On failure the code comes from out.nErrorCode,
                    // not from the login.
                    result = CommonConfigServer.instance().getNewDevConfig(loginHandle.handle, in, out) ? 0 : out.nErrorCode;
                }
                // Set after the call whatever the outcome, so the info handed over always carries
                // the channel asked for. For example, channel 2 on a failed login still arrives
                // with nChannelID 2.
                info.nChannelID = channel;
                // result is reassigned above, so Java won't let the inner Runnable capture it;
                // this final copy can be captured.
                final int code = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read once into a local, so a listener cleared between the null test and
                        // the call cannot cause a call on null.
                        AlarmConfigListener l = listener;
                        if (l != null) {
                            l.onGetConfigResult(code, loginHandle, loginHandle.alarmInNumber, loginHandle.alarmOutNumber, info);
                        }
                    }
                });
            }
        }).start();
    }

    public void fetchAlarmConfig(Device device, int channel) {
        queryAlarmInConfig(device, channel);
    }

    /** Writes the config of alarm input {@code channel}. */
    public void saveAlarmInConfig(final Device device, final int channel, final CFG_ALARMIN_INFO info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                // Same rule as the read: without a nonzero handle, the login's error code is
                // reported and nothing is sent.
                int result = loginHandle.errorCode;
                if (loginHandle.handle != 0) {
                    IN_SetNewDevConfig in = new IN_SetNewDevConfig();
                    in.nCommand = COMMAND;
                    in.nChannelID = channel;
                    // The caller's info is referenced, not copied, here, so any change made to it
                    // before this worker thread reaches the SDK call goes into the write.
                    in.nCommandObject = info;
                    OUT_SetNewDevConfig out = new OUT_SetNewDevConfig();
                    result = CommonConfigServer.instance().setNewDevConfig(loginHandle.handle, in, out) ? 0 : out.nErrorCode;
                }
                final int code = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AlarmConfigListener l = listener;
                        if (l != null) {
                            l.onSaveConfigResult(code);
                        }
                    }
                });
            }
        }).start();
    }

    public interface AlarmConfigListener {
        /** result 0 or the SDK error; the device's alarm input and output counts; the config read. */
        void onGetConfigResult(int result, LoginHandle loginHandle, Integer alarmInCount, Integer alarmOutCount, CFG_ALARMIN_INFO info);

        /** 0 or the SDK error. */
        void onSaveConfigResult(int result);
    }
}
