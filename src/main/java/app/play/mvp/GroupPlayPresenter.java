package app.play.mvp;

import com.mm.android.mobilecommon.dmss.event.VKEvent;
import com.mm.android.mobilecommon.mm.db.Group;

import java.util.List;

/**
 * The live-preview presenter as the preview fragments and the favourite pop window use it.
 * The abstract modifier has no effect on an interface, so the contract is the same without it.
 */
public abstract interface GroupPlayPresenter
        extends PlayPresenter, BasePlayPresenter {
     void onTalkStopped(int num);

     void updateDeviceName(String deviceId,String newName);

     void updateDeviceStream(String deviceId, int streamType, int subStreamType, int playStreamType, boolean isPreview);
     /**
      * Differs from updateDeviceStream only in also taking a channel, placed right after deviceId.
      */
     void updateChannelStream(String deviceId, String channelNo, int streamType, int subStreamType, int playStreamType, boolean isPreview);

     void updateChannelName(String deviceId, int channelNo, String newName);

     void stopTalk();

     void setAudio(int mode);

     List<Group> getGroupList();
     List<Integer> getChannelIds(String sn);

     void updateDeviceTitle(int winIndex);

     void onVkEvent(VKEvent vkEvent);

     void onChannelsChanged(List<Integer> channelList);

     void switchChannel(int windowIndex, int channelId);
}
