package app.play.mvp;

import com.mm.android.mobilecommon.dmss.event.VKEvent;
import com.mm.android.mobilecommon.mm.db.Group;

import java.util.List;

/**
 * The abstract modifier has no effect on an interface, so the contract is the same without it.
 */
public abstract interface GroupPlayPresenter
        extends PlayPresenter {
     void selectGroup(int groupId);

     void bindDevice(String deviceId,String deviceUuid);

     void playStream(String deviceId, int windowIndex, int streamType, int groupId, boolean flag);
     /**
      * Differs from playStream only in also taking a deviceUuid, placed right after deviceId.
      */
     void playGroupStream(String deviceId, String deviceUuid, int windowIndex, int streamType, int groupId, boolean flag);

     void startTalk(String deviceId, int type, String deviceUuid);

     void stopTalk();

     void setVolume(int groupId);

     List<Group> getGroups();
     List<Integer> getWindowIndexes(String deviceId);

     void onGroupChanged(int groupId);

     void onVkEvent(VKEvent vkEvent);

     void setWindowIndexes(List<Integer> windowIndexes);

     void setStreamType(int windowIndex, int streamType);
}
