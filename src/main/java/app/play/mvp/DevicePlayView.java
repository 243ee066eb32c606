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

    /** The name of the device shown. */
    void setTitle(String title);

    void setSubStreamSelected(boolean selected);

    /** 2 when the door is open, 1 when it is closed. */
    void updateAccessState(int state);

    /** A door call rings (true) or has ended. */
    void showTalkingState(boolean talking);

    void onOpenDoorResult(boolean success);

    /** The access control config of the device: its door state and the unlock hold interval. */
    void onAccessEventInfo(Device device, int state, int unlockHoldInterval);

    void onAccessEventInfoFailed(int errorCode);
}
