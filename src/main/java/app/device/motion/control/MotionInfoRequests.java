package app.device.motion.control;

/**
 * The write of a channel's motion-detection config (switch, links, sensitivity and regions).
 */
public final class MotionInfoRequests {

    /** Gets the write's result on the main thread. */
    public interface Callback {
        /** @param errorCode 0, or the device SDK's error (or the login's) */
        void onRegionSetResult(int errorCode);
    }

    private MotionInfoRequests() {
    }
}
