/*
 * Writes a new name for one channel to the device through the shared encode config loader, and
 * hands the loader's result code to the callback.
 */
package app.encode;

import com.company.NetSDK.CFG_ENCODE_INFO;
import com.mm.android.mobilecommon.entity.db.Device;

/** Saves a channel's name to the device. */
public class SaveChannelTitleTask extends EncodeTask {
    /** Hears whether it was saved. */
    public interface Callback {
        void onChannelTitleSaved(int result);
    }

    /**
     * Sent as given; nothing here checks it for null or empty.
     */
    private final String channelName;
    private final Callback callback;

    public SaveChannelTitleTask(Device device, int channel, String channelName, CFG_ENCODE_INFO encodeInfo,
                                Callback callback) {
        super(device, channel);
        this.channelName = channelName;
        this.callback = callback;
    }

    @Override
    protected int run(long handle) {
        // The loader's code goes back unchanged and reaches the callback through report.
        return EncodeConfigLoader.getInstance().setChannelTitle(handle, channel, channelName);
    }

    @Override
    protected void report(int result) {
        callback.onChannelTitleSaved(result);
    }
}
