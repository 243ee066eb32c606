package app.play.mvp;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.playmodule.helper.PlayHelper;

import java.util.List;

/**
 * Device-level setters shared by the device, talk, record and extended play views.
 */
public interface BasePlayView extends PlayView {
    void setFullScreen(boolean full);

    void setTalkMode(boolean talking, boolean enabled, PlayHelper.TalkMode talkMode);

    void setPlayBarVisible(boolean visible);

    void showFavoritePopWindow(int currentWindow);

    void onPlaybackRecordChanged(boolean playing);

    /** Opens the device's function page for this channel. */
    void openDeviceFunction(Device device, int channelNum);

    /** Whether the stream pop window shows its encode config part (false when it can't be had). */
    void setStreamConfigVisible(boolean supported);

    /** Asks before recording on the window is toggled. */
    void showRecordingConfirm(int windowIndex, int channelIndex);

    void onRecordStateChanged(int windowIndex, boolean recording);

    /** Shows the title of the selected window's device (empty: the page's own title). */
    void setPageTitle(String title);

    /** Whether the selected window's cloud device is offline. */
    void setOffline(boolean offline);

    /** Asks before the siren of the window is switched on or off. */
    void showSirenSwitchDialog(int windowIndex, boolean open);

    /** Opens the channel picker with these channels checked, for the device devId. */
    void openChannelPicker(List<Integer> channelIds, String devId);

    /** Shows the PTZ panel of the window already in PTZ mode. */
    void showPtzPanel();

    /** Opens the encode settings of the selected window's stream (StreamDispatcher's MAIN_STREAM or SUB_STREAM). */
    void onDeviceReady(int streamType);

    /** Shows the stream the selected window plays. */
    void refreshStreamState();

    /** Whether the selected window's channel is in a favourite group. */
    void setFavoriteSelected(boolean selected);

    /** Adds the channel to a favourite group. */
    void showAddGroup(int channelId);
}
