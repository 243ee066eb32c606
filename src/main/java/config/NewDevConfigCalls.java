/*
 * Each call runs one config read or write of a device channel on a new thread of its own. It
 * fetches the device's login handle and calls the config server only when that handle is non-zero;
 * otherwise it passes on the handle's own error code. The outcome, 0 on success or an error code,
 * is posted to the main thread, where the caller's callback runs. Calls share no state but the
 * main-thread handler, so two calls started together may finish in either order.
 */
package config;

import android.os.Handler;
import android.os.Looper;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;

/**
 * Reads or writes one named config of a device's channel on a worker thread (logging in to the
 * device first) and hands the result, 0 or the SDK error, to the main thread.
 */
public final class NewDevConfigCalls {
    /**
     * Bound to the main looper, so every callback runs on the UI thread, whatever thread started
     * the call.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface GetDone {
        void onGot(int result, LoginHandle loginHandle);
    }

    public interface SetDone {
        void onSet(int result);
    }

    private NewDevConfigCalls() {
    }

    /** Reads {@code command} of {@code channel} into {@code info}. */
    public static void get(final Device device, final int channel, final String command, final Object info, final GetDone done) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                // Taken first so that a failed login (handle 0) reports its login error instead of
                // 0.
                int result = loginHandle.errorCode;
                if (loginHandle.handle != 0) {
                    IN_GetNewDevConfig in = new IN_GetNewDevConfig();
                    in.nStrCommand = command;
                    in.nChannelID = channel;
                    OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
                    // The server writes the config into the caller's own info object; the caller
                    // reads it once onGot runs.
                    out.outData = info;
                    // A true return maps to 0; on false the code comes from out.nErrorCode.
                    result = CommonConfigServer.instance().getNewDevConfig(loginHandle.handle, in, out) ? 0 : out.nErrorCode;
                }
                // Copied into a final local so the posted Runnable can capture it.
                final int code = result;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // The login handle goes along so the caller can read the device's alarm
                        // input and output counts from it.
                        done.onGot(code, loginHandle);
                    }
                });
            }
        }).start();
    }

    /** Writes {@code info} as {@code command} of {@code channel}. */
    public static void set(final Device device, final int channel, final String command, final Object info, final SetDone done) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                int result = loginHandle.errorCode;
                if (loginHandle.handle != 0) {
                    IN_SetNewDevConfig in = new IN_SetNewDevConfig();
                    in.nCommand = command;
                    in.nChannelID = channel;
                    in.nCommandObject = info;
                    OUT_SetNewDevConfig out = new OUT_SetNewDevConfig();
                    // Same mapping as the read: true gives 0, false gives out.nErrorCode.
                    result = CommonConfigServer.instance().setNewDevConfig(loginHandle.handle, in, out) ? 0 : out.nErrorCode;
                }
                final int code = result;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        done.onSet(code);
                    }
                });
            }
        }).start();
    }
}
