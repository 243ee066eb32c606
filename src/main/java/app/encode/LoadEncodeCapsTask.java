package app.encode;

import com.company.NetSDK.CFG_ENCODE_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.params.EncodeCapabilities;
import com.mm.android.mobilecommon.mm.params.VideoStandar;

/**
 * Reads what a channel's encode settings can be set to, for settings changed but not yet saved
 * (the frame rates and bit rates depend on the resolution and frame rate chosen).
 */
public class LoadEncodeCapsTask extends EncodeTask {
    /** Hears the capabilities read. */
    public interface Callback {
        void onEncodeCapsLoaded(int result, int channel, CFG_ENCODE_INFO encodeInfo,
                                EncodeCapabilities encodeCapabilities, VideoStandar videoStandard);
    }

    private final Callback callback;
    private final CFG_ENCODE_INFO encodeInfo;
    private final EncodeCapabilities encodeCapabilities = new EncodeCapabilities();
    private final VideoStandar videoStandard = new VideoStandar();

    public LoadEncodeCapsTask(Device device, int channel, CFG_ENCODE_INFO encodeInfo, Callback callback) {
        super(device, channel);
        this.encodeInfo = encodeInfo;
        this.callback = callback;
    }

    @Override
    protected int run(long handle) {
        return EncodeConfigLoader.getInstance().loadEncodeCaps(handle, channel, videoStandard, encodeInfo,
                encodeCapabilities);
    }

    @Override
    protected void report(int result) {
        callback.onEncodeCapsLoaded(result, channel, encodeInfo, encodeCapabilities, videoStandard);
    }
}
