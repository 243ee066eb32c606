/*
 * Reads a channel's encode settings and, only when that read returns 0, also reads the video
 * standard and the encode capabilities. All three go into objects the task owns, and report hands
 * them with the result code to the callback.
 */
package app.encode;

import com.company.NetSDK.CFG_ENCODE_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.params.EncodeCapabilities;
import com.mm.android.mobilecommon.mm.params.VideoStandar;

/**
 * Reads a channel's encode settings, the device's video standard and what the settings can be
 * set to.
 */
public class LoadVideoStandardTask extends EncodeTask {
    /** Hears the settings read. */
    public interface Callback {
        void onEncodeLoaded(int result, int channel, CFG_ENCODE_INFO encodeInfo,
                            EncodeCapabilities encodeCapabilities, VideoStandar videoStandard);
    }

    private final Callback callback;
    /**
     * These are created with the task and filled in place by run, so report never passes null for
     * any of the three.
     */
    private final CFG_ENCODE_INFO encodeInfo = new CFG_ENCODE_INFO();
    private final EncodeCapabilities encodeCapabilities = new EncodeCapabilities();
    private final VideoStandar videoStandard = new VideoStandar();

    public LoadVideoStandardTask(Device device, int channel, Callback callback) {
        super(device, channel);
        this.callback = callback;
    }

    @Override
    protected int run(long handle) {
        int result = EncodeConfigLoader.getInstance().getEncodeConfig(handle, channel, encodeInfo);
        // A nonzero code from the settings read is returned as is, and the capabilities read never
        // runs.
        if (result != 0) {
            return result;
        }
        // The capabilities read is also handed the settings just read.
        return EncodeConfigLoader.getInstance().loadEncodeCaps(handle, channel, videoStandard, encodeInfo,
                encodeCapabilities);
    }

    @Override
    protected void report(int result) {
        callback.onEncodeLoaded(result, channel, encodeInfo, encodeCapabilities, videoStandard);
    }
}
