package app.encode;

import com.company.NetSDK.CFG_ENCODE_INFO;
import com.company.NetSDK.CFG_VIDEO_FORMAT;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.params.EncodeCapabilities;
import com.mm.android.mobilecommon.mm.params.VideoStandar;

import java.util.ArrayList;

/**
 * Reads and writes a channel's encode settings on the device through the load and save tasks and
 * forwards their results to one EncodeConfigListener. It keeps the settings last read, which the
 * resolution, frame rate and bit rate choices change before they are saved.
 */
public class EncodeConfigManager implements LoadVideoStandardTask.Callback, LoadEncodeCapsTask.Callback, SaveChannelTitleTask.Callback,
        SaveEncodeConfigTask.Callback, LoadChannelTitleTask.Callback {

    /**
     * Only the most recently set listener receives callbacks; while it is null, results are
     * dropped.
     */
    private EncodeConfigListener listener;
    /** The settings, capabilities and standard of the channel last read. */
    private CFG_ENCODE_INFO encodeInfo;
    private EncodeCapabilities encodeCapabilities;
    private VideoStandar videoStandard;

    public void setListener(EncodeConfigListener listener) {
        this.listener = listener;
    }

    public void registerListener(EncodeConfigListener listener) {
        setListener(listener);
    }

    /** Same as {@link #queryEncodeConfig}. */
    public void requestEncodeConfig(Device device, int channel) {
        queryEncodeConfig(device, channel);
    }

    /** Reads the channel's encode settings and what it can be set to. */
    public void queryEncodeConfig(Device device, int channel) {
        loadVideoStandard(device, channel);
    }

    /**
     * Gives the main or extra stream the named resolution and reads what the channel can do with
     * it (frame rates and bit rates depend on it).
     */
    public void setResolution(Device device, int channel, boolean mainStream, String resolution) {
        if (encodeInfo == null) {
            return;
        }
        int[] size = ResolutionUtil.getResolutionSize(resolution, videoStandard != null ? videoStandard.videoStandar : 0);
        CFG_VIDEO_FORMAT format = streamFormat(mainStream);
        format.nWidth = size[0];
        format.nHeight = size[1];
        loadEncodeCaps(device, channel, encodeInfo);
    }

    /** Gives the main or extra stream the frame rate and reads the bit rates it allows. */
    public void setFrameRate(Device device, int channel, boolean mainStream, int frameRate) {
        if (encodeInfo == null) {
            return;
        }
        streamFormat(mainStream).nFrameRate = frameRate;
        loadEncodeCaps(device, channel, encodeInfo);
    }

    /** Gives the main or extra stream the bit rate (kbit/s); it is saved with the settings. */
    public void setBitRate(boolean mainStream, int bitRate) {
        if (encodeInfo != null) {
            streamFormat(mainStream).nBitRate = bitRate;
        }
    }

    /** Saves the settings to the channel. */
    public void setEncodeConfig(Device device, int channel, CFG_ENCODE_INFO encodeInfo) {
        saveEncodeConfig(device, channel, encodeInfo);
    }

    private CFG_VIDEO_FORMAT streamFormat(boolean mainStream) {
        return mainStream ? encodeInfo.stuMainStream[0].stuVideoFormat : encodeInfo.stuExtraStream[0].stuVideoFormat;
    }

    private void keep(CFG_ENCODE_INFO encodeInfo, EncodeCapabilities encodeCapabilities, VideoStandar videoStandard) {
        this.encodeInfo = encodeInfo;
        this.encodeCapabilities = encodeCapabilities;
        this.videoStandard = videoStandard;
    }

    private static EncodeConfigManager instance;

    /**
     * One instance is created on the first call and shared by every caller, so all callers share a
     * single listener.
     */
    public static EncodeConfigManager getInstance() {
        if (instance == null) {
            instance = new EncodeConfigManager();
        }
        return instance;
    }

    public void loadVideoStandard(Device device, int extra) {
        // Each load or save call starts a new task; results return later through the callback
        // methods below.
        new LoadVideoStandardTask(device, extra,
                this).execute(new String[0]);
    }

    public void loadChannelTitle(Device device, int extra) {
        new LoadChannelTitleTask(device, extra,
                this).execute(new String[0]);
    }

    public void loadEncodeCaps(Device device,
                               int extra,
                               CFG_ENCODE_INFO encodeInfo) {
        new LoadEncodeCapsTask(device,
                extra, encodeInfo,
                this).execute(new String[0]);
    }

    public void saveEncodeConfig(Device device,
                                 int extra, CFG_ENCODE_INFO encodeInfo) {
        new SaveEncodeConfigTask(device,
                extra, encodeInfo,
                this).execute(new String[0]);
    }

    public void saveChannelTitle(Device device,
                                 int extra, CFG_ENCODE_INFO encodeInfo, String chnName) {
        new SaveChannelTitleTask(device,
                extra, chnName, encodeInfo,
                this).execute(new String[0]);
    }

    /**
     * Both this and onEncodeCapsLoaded forward to listener.onEncodeInfo, so the listener cannot
     * tell them apart. The channel argument is not passed on.
     */
    @Override
    public void onEncodeLoaded(int result, int channel, CFG_ENCODE_INFO encodeInfo,
                               EncodeCapabilities encodeCapabilities, VideoStandar videoVStandar) {
        keep(encodeInfo, encodeCapabilities, videoVStandar);
        if (listener != null) {
            listener.onEncodeInfo(result,
                    encodeInfo, encodeCapabilities, videoVStandar);
        }
    }

    @Override
    public void onEncodeCapsLoaded(int result, int channel, CFG_ENCODE_INFO encodeInfo,
                                   EncodeCapabilities encodeCapabilities, VideoStandar videoVStandar) {
        keep(encodeInfo, encodeCapabilities, videoVStandar);
        if (listener != null) {
            listener.onEncodeInfo(result,
                    encodeInfo, encodeCapabilities, videoVStandar);
        }
    }

    /**
     * The channel is not passed on; the result and the channel names reach the listener.
     */
    @Override
    public void onChannelTitlesLoaded(int result, int channel, CFG_ENCODE_INFO encodeInfo,
                                    EncodeCapabilities encodeCapabilities, VideoStandar videoVStandar, ArrayList<String> channelNames) {
        if (listener != null) {
            listener.onEncodeInfoLoaded(result,
                    encodeInfo, encodeCapabilities, videoVStandar, channelNames);
        }
    }


    @Override
    public void onEncodeConfigSaved(int result) {
        if (listener != null) {
            listener.onEncodeError(result);
        }
    }

    @Override
    public void onChannelTitleSaved(int result) {
        if (listener != null) {
            listener.onStateChanged(result);
        }
    }


    /** The answers of the device; each int is 0 or the SDK's error. */
    public static interface EncodeConfigListener {
        /** The encode settings were saved (0) or not. */
        default void onEncodeError(int result) {
            onSetResult(result);
        }

        /** The channel names were read. */
        default void onEncodeInfoLoaded(int result, CFG_ENCODE_INFO encodeInfo, EncodeCapabilities encodeCapabilities,
                                 VideoStandar videoVStandar, ArrayList<String> channelNames) {
            onChannelNamesResult(result, encodeInfo, encodeCapabilities, videoVStandar, channelNames);
        }

        /** The channel name was saved (0) or not. */
        default void onStateChanged(int result) {
        }

        /** The encode settings and what they can be set to were read. */
        default void onEncodeInfo(int result, CFG_ENCODE_INFO encodeInfo,
                            EncodeCapabilities encodeCapabilities, VideoStandar videoVStandar) {
            onEncodeConfigResult(result, encodeInfo, encodeCapabilities, videoVStandar);
        }

        // The same results under the names the remote-config list (TeleConfigListActivity) hears them.

        default void onSetResult(int result) {
        }

        default void onChannelNamesResult(int result, CFG_ENCODE_INFO encodeInfo, EncodeCapabilities encodeCapabilities,
                                          VideoStandar videoVStandar, ArrayList<String> channelNames) {
        }

        default void onEncodeConfigResult(int result, CFG_ENCODE_INFO encodeInfo,
                                          EncodeCapabilities encodeCapabilities, VideoStandar videoVStandar) {
        }
    }

}
