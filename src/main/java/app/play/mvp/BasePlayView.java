package app.play.mvp;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.playmodule.helper.PlayHelper;

/**
 * Device-level setters shared by the device, talk, record and extended play views.
 */
public interface BasePlayView extends PlayView {
    void setDevice(Device device, int channel);
    void setFullScreen(boolean full);

    void setTalkMode(boolean talking, boolean enabled, PlayHelper.TalkMode talkMode);

    void setChannelState(int channel, boolean enabled);

    void showPlayState(int state);

    void setPlayBarVisible(boolean visible);

    void hidePlayBar();

    /**
     * Only restates PlayView.showError with the same signature, so implementers still owe just one
     * method.
     */
    @Override
    void showError(String message);

    void setWindowMode(int windowIndex, int mode);

    void onStreamChanged(int streamType);

    void showFavoritePopWindow(int currentWindow);

    void onPlaybackRecordChanged(boolean playing);

    /** Opens the device's function page for this channel. */
    void openDeviceFunction(Device device, int channelNum);

    /** Whether the stream pop window shows its encode config part (false when it can't be had). */
    void setStreamConfigVisible(boolean supported);

    /** Asks before recording on the window is toggled. */
    void showRecordingConfirm(int windowIndex, int channelIndex);

    void onRecordStateChanged(int windowIndex, boolean recording);
}
