/*
 * Passes RecordConfigManager's record plan read on to a PlaybackWindowManager.PlaybackListener, so
 * playback screens can get a channel's plan.
 */
package record;

import com.company.NetSDK.CFG_RECORD_INFO;
import com.mm.android.mobilecommon.entity.db.Device;

import playback.PlaybackWindowManager;
import recordconfig.RecordConfigCallbacks;
import recordconfig.RecordConfigManager;

/** Reads a channel's record plan for the remote-config list, through {@link RecordConfigManager}. */
public class RecordConfigHelper {
    private static final RecordConfigHelper INSTANCE = new RecordConfigHelper();

    public static RecordConfigHelper getInstance() {
        return INSTANCE;
    }

    public void requestRecordConfig(Device device, int channel, final PlaybackWindowManager.PlaybackListener listener) {
        RecordConfigManager.instance().requestRecordInfo(device, channel, new RecordConfigCallbacks.ReadListener() {
            @Override
            public void onReadResult(int result, CFG_RECORD_INFO recordInfo) {
                // Runs on the main thread, because RecordConfigManager posts the result there. The
                // listener gets recordInfo even when result is an error.
                listener.onRecordConfigResult(result, recordInfo);
            }
        });
    }
}
