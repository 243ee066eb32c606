package playback;

import com.company.NetSDK.CFG_RECORD_INFO;

/**
 * What a screen that shows a channel's recording settings hears: the record plan read
 * ({@link record.RecordConfigHelper}) and the linkage schedule saved.
 */
public final class PlaybackWindowManager {
    private PlaybackWindowManager() {
    }

    public interface PlaybackListener {
        /** 0 or the SDK error; the channel's record plan. */
        void onRecordConfigResult(int result, CFG_RECORD_INFO record);

        /** The linkage schedule was saved (0) or not. */
        default void onLinkageSet(int result) {
        }
    }
}
