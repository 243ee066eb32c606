/*
 * Reads the chosen channel's settings in the background on the login handle that EncodeTask
 * supplies, in three steps. First each channel's title is read in channel order, then the chosen
 * channel's encode config, then its capabilities for that config. The first nonzero code ends the
 * chain and becomes the result. The callback receives the same collected objects either way, so
 * after a failure they may be partly filled.
 */
package app.encode;

import com.company.NetSDK.AV_CFG_ChannelName;
import com.company.NetSDK.CFG_ENCODE_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.EncodeCapabilities;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.VideoStandar;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads the names of the device's channels, with the encode settings of one channel and what they
 * can be set to.
 */
public class LoadChannelTitleTask extends EncodeTask {
    /** Hears the names and settings read. */
    public interface Callback {
        void onChannelTitlesLoaded(int result, int channel, CFG_ENCODE_INFO encodeInfo,
                                   EncodeCapabilities encodeCapabilities, VideoStandar videoStandard,
                                   ArrayList<String> channelNames);
    }

    private final Callback callback;
    /**
     * Filled by getEncodeConfig and then handed to loadEncodeCaps, so the capabilities are read
     * against the channel's current settings.
     */
    private final CFG_ENCODE_INFO encodeInfo = new CFG_ENCODE_INFO();
    private final EncodeCapabilities encodeCapabilities = new EncodeCapabilities();
    private final VideoStandar videoStandard = new VideoStandar();
    private final ArrayList<String> channelNames = new ArrayList<>();

    public LoadChannelTitleTask(Device device, int channel, Callback callback) {
        super(device, channel);
        this.callback = callback;
    }

    @Override
    protected int run(long handle) {
        // A failure on any channel returns that channel's error at once, leaving only the names
        // read before it in the list.
        for (int i = 0; i < device.getChannelCount(); i++) {
            IN_GetNewDevConfig in = new IN_GetNewDevConfig();
            in.nChannelID = i;
            in.nStrCommand = "ChannelTitle";
            AV_CFG_ChannelName name = new AV_CFG_ChannelName();
            OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
            out.outData = name;
            if (!CommonConfigServer.instance().getNewDevConfig(handle, in, out)) {
                return out.nErrorCode;
            }
            // Decoding the whole fixed buffer and then trimming drops the trailing NUL padding,
            // since trim cuts every character up to a space.
            channelNames.add(new String(name.szName, StandardCharsets.UTF_8).trim());
        }
        int result = EncodeConfigLoader.getInstance().getEncodeConfig(handle, channel, encodeInfo);
        if (result != 0) {
            return result;
        }
        // Its code is the task's result, so 0 here means all three reads succeeded.
        return EncodeConfigLoader.getInstance().loadEncodeCaps(handle, channel, videoStandard, encodeInfo,
                encodeCapabilities);
    }

    @Override
    protected void report(int result) {
        callback.onChannelTitlesLoaded(result, channel, encodeInfo, encodeCapabilities, videoStandard, channelNames);
    }
}
