package app.play.mvp;

import com.mm.android.mobilecommon.dmss.event.VKEvent;

import java.util.List;

/**
 * Live-preview presenter: talk, stream, channel switching and the device and channel renames and
 * stream changes that are pushed into open windows.
 */
public interface BasePlayPresenter {
    /** Talk on window num ended; device talk starts on that window. */
    void onTalkStopped(int num);

    void stopTalk();

    void updateChannelName(String deviceID, int channelNo, String newName);

    void updateDeviceName(String deviceID, String newName);

    void updateDeviceTitle(int winIndex);

    void updateDeviceStream(String deviceID, int streamType, int subStreamType, int playStreamType, boolean ispreview);

    void updateChannelStream(String deviceID, String channelNo, int streamType, int subStreamType, int playStreamType, boolean ispreview);

    /** Opens the given channels in the windows. */
    void onChannelsChanged(List<Integer> channelList);

    /** The channel ids of the device with serial sn. */
    List<Integer> getChannelIds(String sn);

    /** Switches the stream of the selected window. */
    void setAudio(int mode);

    void switchChannel(int index, int channelId);

    void onVkEvent(VKEvent vk);
}
