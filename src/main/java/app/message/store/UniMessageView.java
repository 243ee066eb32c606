package app.message.store;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.base.IBaseProvider;
import com.mm.android.mobilecommon.entity.message.BreakMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageParams;
import com.mm.android.mobilecommon.entity.message.UniMessageInfo;

import app.device.ApiClient2;
import app.message.AlarmMessageManager;
import provider.AppContext;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.telberen.client.api.dclouduser.abnormal.AbnormalScore;

import java.util.Date;
import java.util.List;

import rx.Subscriber;

/**
 * Contract for the message screen: fragment factories, loading, deletion and UI state. Most
 * asynchronous calls take an Android Handler, which receives the result instead of a return value.
 */
public interface UniMessageView extends IBaseProvider {

    /** Tells the message center of a push the app received (a holder or a cloud device's id). */
    void sendPush(Object push);

    boolean isMessageListVisible();

    Fragment createAlarmMessageFragment(Bundle bundle);

    Fragment createLocalChannelTimeFragment(Bundle bundle);

    /** The dialog telling of a transfer inner notice. */
    DialogFragment createInnerNotifyDialog();

    Fragment createHistoryMessageFragment(String deviceId, String devSN, String uid, String channelName, Date date, boolean flag);

    void removeAlarmsById(int childType, List<Long> ids);

    /** Loads the user push message of the id; the handler gets it as obj of what 1. */
    void getUserPushMessageDetail(long id, Handler handler);

    void clearRedPoints();

    void refreshVideoMessages(String deviceId, String channelId, Handler handler);

    void setChildState(String childUuid, int state);

    void getLinkageMessages(String deviceId, String channelId, long alarmTime, Handler handler);

    void removeLatestMessage(UniChannelLatestMessageInfo info);

    void setRefreshing(boolean loading);

    /**
     * The cached alarm messages of a child in a time range, to the subscriber.
     * Results go to the given rx Subscriber rather than to a Handler.
     */
    void queryLocalAlarmMessages(int childType, String deviceSn, String childId, String startTime, String endTime, Subscriber subscriber);

    void subscribeLatestMessages(Subscriber subscriber);

    void getSystemMessageDetail(long messageId, Handler callback);

    void deleteChannelMessages(int childType, String deviceId, String channelId, Handler callback);

    /** Drops the messages of a deleted cloud device. */
    void removeCloudDevicePush(String sn);

    void removeDevices(List<String> deviceIds);

    void loadMoreVideoMessages(String deviceId, String channelId, Handler callback);

    void getPushCenterMessages(Handler handler);

    /** The first page of the user's push messages, to the handler as obj of what 1. */
    void requestMessages(Handler handler);

    /** Whether the message tab shows its unread mark. */
    boolean hasUnreadMessage();

    /** The first page of system messages. */
    void refreshMessages(Handler handler);

    void onMessageRead(long messageId);

    /** The next page of the user's push messages. */
    void requestMoreMessages(Handler handler);

    void clearLatestCache(boolean hasChildDevice);

    /** The next page of system messages, to the handler as obj of what 1. */
    void loadMoreMessages(Handler handler);

    /**
     * Returns the list directly, unlike the Handler-based loaders.
     */
    List<UniChannelLatestMessageInfo> getLatestMessages(boolean sort, boolean filterNotExist);

    void getChannelLatestMessages(List<UniChannelLatestMessageParams> eventList, Handler handler);

    /** Asks the message center's list to load its latest messages again. */
    void loadLatestMessages();

    /** Forgets the message list and every red point (a new account). */
    void initLatestMessages();

    void putLatestMessages(List<UniChannelLatestMessageInfo> messages);

    /** Drops every message, on logout. */
    void clearPushCache();

    void deleteBatch(List<Long> selectedIds, Handler handler);

    void releaseAlarmCache();

    /** The messages of the child (its uuid "serial$childId$childType") were read: its unread mark goes. */
    void clearChildMessages(String childUuid);

    /** Drops the messages of a deleted local device. */
    void removeLocalDevicePush(String uid);

    boolean hasChild(int childType, String childUuid);

    /** Marks the listed alarm messages of the child type (a ChildType ordinal) read in the alarm cache. */
    default void setMessagesRead(int childType, List<Long> ids) {
        for (UniAlarmMessageInfo info : AlarmMessageManager.getInstance().getAlarmList(false)) {
            if (ids.contains(info.getId())) {
                info.setReadType(UniMessageInfo.ReadType.Readed);
            }
        }
    }

    /** A page of the account's break (device fault) messages, at most limit from offset, for the contact. */
    default BreakMessageInfo queryBreakMessages(String limit, String offset, String contact, int timeout) throws BusinessException {
        return AppContext.getCloudServiceApi().getBreakMessageInfo(limit, offset, contact, timeout);
    }

    /** Rates the repair of a break message (appraise), as the user of the name and contact. */
    default boolean evaluateMessage(String id, String appraise, String userName, String userAccount, int timeout) throws BusinessException {
        AbnormalScore request = new AbnormalScore();
        request.data.id = id;
        request.data.appraise = appraise;
        request.data.userName = userName;
        request.data.userAccount = userAccount;
        if (ApiClient2.getClient().sendRequest(request, timeout) == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /** On a tablet a message detail opens in the message center's third pane. */
    default void showMessageDetail(Bundle detail) {
        AppContext.getMessageDetailService().openMessageDetail(detail);
    }

    // The main screen's (CCTVMainActivity) asks of the message center: its tab marker and the
    // pushed messages of the account's devices.
    /** Whether a new message arrived since the message tab last played its new-message animation. */
    boolean isNewMessageAnimPending();

    void setNewMessageAnimPending(boolean pending);

    /** Works out the message tab's unread state again, after a push was dropped or the list cleared. */
    void refreshUnreadState();
}
