package app.device.motion.control;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;

import config.NewDevConfigCalls;

/**
 * Reads and writes a channel's motion detection config ("MotionDetect") on a worker thread; the
 * callback hears the result on the main thread.
 */
public class MotionManager {
    private static final String COMMAND = "MotionDetect";
    private static final MotionManager INSTANCE = new MotionManager();

    public static MotionManager getInstance() {
        return INSTANCE;
    }

    public void requestMotion(Device device, int channelId, final MotionRequests.Callback callback) {
        final CFG_MOTION_INFO info = new CFG_MOTION_INFO();
        NewDevConfigCalls.get(device, channelId, COMMAND, info, new NewDevConfigCalls.GetDone() {
            @Override
            public void onGot(int result, LoginHandle loginHandle) {
                callback.onMotionConfigResult(result, loginHandle, loginHandle.alarmOutNumber, info);
            }
        });
    }

    /** Writes stuMotion as the channel's config. */
    public void requestMotionWithInfo(Device device, int channelId, CFG_MOTION_INFO stuMotion, final MotionInfoRequests.Callback callback) {
        NewDevConfigCalls.set(device, channelId, COMMAND, stuMotion, new NewDevConfigCalls.SetDone() {
            @Override
            public void onSet(int result) {
                callback.onMotionConfigSaved(result);
            }
        });
    }
}
