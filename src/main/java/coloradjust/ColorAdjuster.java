package coloradjust;

import com.company.NetSDK.AV_CFG_ChannelVideoColor;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.db.Channel;

import app.videocolor.VideoColorManager;

/**
 * The colour settings of one window's channel: loads them from the device, lets the caller change
 * them, then saves them or restores the values first loaded for that channel. Results come back
 * through the VideoColorManager listener.
 */
public class ColorAdjuster {
    private Device device;
    private int channelNo;
    private AV_CFG_ChannelVideoColor color = new AV_CFG_ChannelVideoColor();
    /** Brightness, contrast, hue and saturation of each entry as first loaded, for cancel. */
    private int[][] original;

    public void load(Device device, Channel channel) {
        int num = channel.getNum();
        if (device != this.device || num != channelNo) {
            // Another channel: what cancel restores is taken again from this load.
            original = null;
        }
        this.device = device;
        this.channelNo = num;
        VideoColorManager.getInstance().loadColor(device, num, color);
    }

    /** The loaded settings; the caller changes them in place before apply. */
    public AV_CFG_ChannelVideoColor getColor() {
        if (original == null) {
            original = new int[color.nColorNum][];
            for (int i = 0; i < color.nColorNum; i++) {
                original[i] = new int[]{color.stuColor[i].nBrightness, color.stuColor[i].nContrast,
                        color.stuColor[i].nHue, color.stuColor[i].nSaturation};
            }
        }
        return color;
    }

    public void apply() {
        VideoColorManager.getInstance().saveColor(device, channelNo, color);
    }

    /** Saves back the values first loaded for this channel. */
    public void cancel() {
        if (original != null) {
            for (int i = 0; i < original.length && i < color.nColorNum; i++) {
                color.stuColor[i].nBrightness = original[i][0];
                color.stuColor[i].nContrast = original[i][1];
                color.stuColor[i].nHue = original[i][2];
                color.stuColor[i].nSaturation = original[i][3];
            }
        }
        VideoColorManager.getInstance().saveColor(device, channelNo, color);
    }
}
