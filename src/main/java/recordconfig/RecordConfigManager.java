/*
 * Runs the device's "Record" config command for one channel: requestRecordInfo reads it and
 * saveRecordInfo writes it. Each call starts its own thread, which gets the device's login handle
 * from LoginModule. When the handle is non-zero, it calls CommonConfigServer with the command and
 * channel. The outcome is posted to the main looper, so listeners run on the main thread. Calls
 * run independently, so their results may arrive in any order.
 */
package recordconfig;

import android.os.Handler;
import android.os.Looper;

import com.company.NetSDK.CFG_RECORD_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;

/**
 * Reads and writes a channel's record plan (the device's "Record" config) on a worker thread
 * and reports to the listener on the main thread.
 */
public class RecordConfigManager {
    private static final String COMMAND = "Record";
    private static final RecordConfigManager INSTANCE = new RecordConfigManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RecordConfigManager instance() {
        return INSTANCE;
    }

    public void requestRecordInfo(final Device device, final int channel, final RecordConfigCallbacks.ReadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Made before login so the listener always gets a plan object. It is filled
                // through out.outData only when the read goes ahead.
                final CFG_RECORD_INFO info = new CFG_RECORD_INFO();
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                // Starts as the login error. When the handle is 0, no config call is made and this
                // error is reported.
                int result = loginHandle.errorCode;
                if (loginHandle.handle != 0) {
                    IN_GetNewDevConfig in = new IN_GetNewDevConfig();
                    in.nStrCommand = COMMAND;
                    in.nChannelID = channel;
                    OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
                    out.outData = info;
                    // A true return gives 0; otherwise the code is the error left in
                    // out.nErrorCode.
                    result = CommonConfigServer.instance().getNewDevConfig(loginHandle.handle, in, out) ? 0 : out.nErrorCode;
                }
                // A final copy, because the posted Runnable can only capture final locals.
                final int code = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onReadResult(code, info);
                    }
                });
            }
        }).start();
    }

    public void saveRecordInfo(final Device device, final int channel, final CFG_RECORD_INFO info,
                               final RecordSaveCallbacks.SaveListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                int result = loginHandle.errorCode;
                if (loginHandle.handle != 0) {
                    IN_SetNewDevConfig in = new IN_SetNewDevConfig();
                    in.nCommand = COMMAND;
                    in.nChannelID = channel;
                    // The caller's info object is handed to the SDK call as it is.
                    in.nCommandObject = info;
                    OUT_SetNewDevConfig out = new OUT_SetNewDevConfig();
                    result = CommonConfigServer.instance().setNewDevConfig(loginHandle.handle, in, out) ? 0 : out.nErrorCode;
                }
                final int code = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Called on the main thread with 0 or the error code.
                        listener.onSaveResult(code);
                    }
                });
            }
        }).start();
    }
}
