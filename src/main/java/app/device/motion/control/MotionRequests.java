package app.device.motion.control;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.mobilecommon.login.LoginHandle;

/** A read of a channel's motion detection config ({@link MotionManager#requestMotion}). */
public final class MotionRequests {
    private MotionRequests() {
    }

    public interface Callback {
        /** 0 or the SDK error; the login; the device's alarm output count; the config read. */
        void onMotionConfigResult(int errorCode, LoginHandle handle, int alarmOutCount, CFG_MOTION_INFO info);
    }
}
