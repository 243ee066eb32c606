package app.device.motion.control;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.mobilecommon.login.LoginHandle;

/**
 * The read of a channel's motion-detection config.
 */
public final class MotionRequests {

    /** Gets the read's result on the main thread. */
    public interface Callback {
        /**
         * @param errorCode 0, or the device SDK's error (or the login's)
         * @param handle    the device login the read went through
         * @param channelId the channel read
         * @param info      the config read; filled only when errorCode is 0
         */
        void onMotionConfigResult(int errorCode, LoginHandle handle, int channelId, CFG_MOTION_INFO info);
    }

    private MotionRequests() {
    }
}
