package app.encode;

import com.company.NetSDK.CFG_ENCODE_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.params.EncodeCapabilities;
import com.mm.android.mobilecommon.mm.params.VideoStandar;

import java.util.ArrayList;

/**
 * Forwards results from the load and save tasks to one EncodeListener.
 */
public class EncodeConfigManager implements LoadVideoStandardTask.Callback, LoadEncodeCapsTask.Callback, SaveChannelTitleTask.Callback,
        SaveEncodeConfigTask.Callback, LoadChannelTitleTask.Callback {

    /**
     * Only the most recently set listener receives callbacks; while it is null, results are
     * dropped.
     */
    private EncodeListener listener;

    public void setListener(EncodeListener listener) {
        this.listener = listener;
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
     * Both this and onEncodeCapsLoaded forward to listener.onEncodeLoaded, so the listener cannot
     * tell them apart. The channel argument is not passed on.
     */
    @Override
    public void onEncodeLoaded(int streamType, int channel, CFG_ENCODE_INFO encodeInfo,
                               EncodeCapabilities encodeCapabilities, VideoStandar videoVStandar) {
        if (listener != null) {
            listener.onEncodeLoaded(streamType,
                    encodeInfo, encodeCapabilities, videoVStandar);
        }
    }

    @Override
    public void onEncodeCapsLoaded(int streamType, int channel, CFG_ENCODE_INFO encodeInfo,
                                   EncodeCapabilities encodeCapabilities, VideoStandar videoVStandar) {
        if (listener != null) {
            listener.onEncodeLoaded(streamType,
                    encodeInfo, encodeCapabilities, videoVStandar);
        }
    }

    /**
     * streamType is not passed on; only the compression type reaches the listener.
     */
    @Override
    public void onResolutionsLoaded(int videoCompType, int streamType, CFG_ENCODE_INFO encodeInfo,
                                    EncodeCapabilities encodeCapabilities, VideoStandar videoVStandar, ArrayList<String> listResolution) {
        if (listener != null) {
            listener.onResolutionsLoaded(videoCompType,
                    encodeInfo, encodeCapabilities, videoVStandar, listResolution);
        }
    }


    @Override
    public void onFrameRateChanged(int frameCount) {
        if (listener != null) {
            listener.onFrameRateChanged(frameCount);
        }
    }

    @Override
    public void onChannelChanged(int CFChNum) {
        if (listener != null) {
            listener.onChannelChanged(CFChNum);
        }
    }


    public static interface EncodeListener {
        void onFrameRateChanged(int FrameCount);

        void onResolutionsLoaded(int videoCompType, CFG_ENCODE_INFO encodeInfo, EncodeCapabilities encodeCapabilities,
                                 VideoStandar videoVStandar, ArrayList<String> listResolution);

        void onChannelChanged(int nChannel);

        void onEncodeLoaded(int streamType, CFG_ENCODE_INFO encodeInfo,
                            EncodeCapabilities encodeCapabilities, VideoStandar videoVStandar);
    }

}
