package app.device.motion.control;

import android.os.Handler;
import android.os.Looper;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;

/**
 * Reads and writes a channel's motion-detection config ("MotionDetect") on the device, on a worker
 * thread after logging in to the device; the callbacks run on the main thread.
 */
public class MotionManager {
    /** The device SDK's name of the motion-detection config. */
    private static final String CFG_CMD_MOTIONDETECT = "MotionDetect";
    private static final MotionManager INSTANCE = new MotionManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static MotionManager getInstance() {
        return INSTANCE;
    }

    /** Reads the config of the channel and hands it to the callback. */
    public void requestMotion(final Device device, final int channelId, final MotionRequests.Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                final CFG_MOTION_INFO info = new CFG_MOTION_INFO();
                int result = loginHandle.errorCode;
                if (loginHandle.handle != 0) {
                    IN_GetNewDevConfig in = new IN_GetNewDevConfig();
                    in.nStrCommand = CFG_CMD_MOTIONDETECT;
                    in.nChannelID = channelId;
                    OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
                    out.outData = info;
                    result = CommonConfigServer.instance().getNewDevConfig(loginHandle.handle, in, out) ? 0 : out.nErrorCode;
                }
                final int code = result;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onMotionConfigResult(code, loginHandle, channelId, info);
                    }
                });
            }
        }).start();
    }

    /** Writes the config to the channel and hands the result to the callback. */
    public void requestMotionWithInfo(final Device device, final int channelId, final CFG_MOTION_INFO info,
                                      final MotionInfoRequests.Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                int result = loginHandle.errorCode;
                if (loginHandle.handle != 0) {
                    IN_SetNewDevConfig in = new IN_SetNewDevConfig();
                    in.nCommand = CFG_CMD_MOTIONDETECT;
                    in.nChannelID = channelId;
                    in.nCommandObject = info;
                    OUT_SetNewDevConfig out = new OUT_SetNewDevConfig();
                    result = CommonConfigServer.instance().setNewDevConfig(loginHandle.handle, in, out) ? 0 : out.nErrorCode;
                }
                final int code = result;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRegionSetResult(code);
                    }
                });
            }
        }).start();
    }
}
