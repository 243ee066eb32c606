/*
 * Writes a channel's whole encode settings object to the device through the shared encode config
 * loader, and hands back the loader's result code.
 */
package app.encode;

import com.company.NetSDK.CFG_ENCODE_INFO;
import com.mm.android.mobilecommon.entity.db.Device;

/** Saves a channel's encode settings to the device. */
public class SaveEncodeConfigTask extends EncodeTask {
    /** Hears whether they were saved. */
    public interface Callback {
        void onEncodeConfigSaved(int result);
    }

    /**
     * Only a reference is kept, so changes the caller makes to this object before run are what
     * gets written.
     */
    private final CFG_ENCODE_INFO encodeInfo;
    private final Callback callback;

    public SaveEncodeConfigTask(Device device, int channel, CFG_ENCODE_INFO encodeInfo, Callback callback) {
        super(device, channel);
        this.encodeInfo = encodeInfo;
        this.callback = callback;
    }

    @Override
    protected int run(long handle) {
        return EncodeConfigLoader.getInstance().setEncodeConfig(handle, channel, encodeInfo);
    }

    @Override
    protected void report(int result) {
        callback.onEncodeConfigSaved(result);
    }
}
