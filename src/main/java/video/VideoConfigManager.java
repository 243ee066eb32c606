package video;

import app.device.motion.control.MotionRequests;
import app.shelterconfig.ShelterConfigQuery;

/** What a screen that shows a channel's video detection hears: its motion and blind detection configs read, and settings saved. */
public final class VideoConfigManager {
    private VideoConfigManager() {
    }

    public interface VideoConfigListener extends MotionRequests.Callback, ShelterConfigQuery.Callback {
        /** The detection region was saved (0) or not. */
        void onRegionSetResult(int result);

        /** The push of the detection was saved (0) or not. */
        void onPushSet(int result);
    }
}
