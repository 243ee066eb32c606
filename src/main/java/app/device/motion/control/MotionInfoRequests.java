package app.device.motion.control;

/** A write of a channel's motion detection config ({@link MotionManager#requestMotionWithInfo}). */
public final class MotionInfoRequests {
    private MotionInfoRequests() {
    }

    public interface Callback {
        /** 0 or the SDK error. */
        void onMotionConfigSaved(int errorCode);
    }
}
