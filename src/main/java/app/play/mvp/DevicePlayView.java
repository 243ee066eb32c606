package app.play.mvp;

import com.mm.android.mobilecommon.entity.db.Device;

/**
 * Through BasePlayView and PlayView, an implementer also owes every play callback, not just these
 * device setters.
 */
public interface DevicePlayView extends BasePlayView {
    void onDeviceChannelSelected(Device device, int channel, int windowIndex);

    void setPlaybackEnabled(boolean enabled);

    void showMessage(String message);

    void setTalkEnabled(boolean enabled);

    void showWindowError(int windowIndex);

    void setLoading(boolean loading);

    void showDeviceState(int state);
}
