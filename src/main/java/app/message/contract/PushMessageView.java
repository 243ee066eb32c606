package app.message.contract;

import android.content.Intent;

import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniPushCenterMessageInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

/**
 * View side of the push message contract. Apart from display calls, getSelectedPosition is read back
 * from the view, and openIntent hands an Intent to the view to launch.
 */
public interface PushMessageView extends IBaseView {
    void showMessages(List<Object> list);

    void setAlarmCancelVisibility(int visibility);

    void openLocalChannelMessages(String deviceId, String channelId, String name);

    void showUnreadMark(UniPushCenterMessageInfo pushMsg, boolean isUnRead);

    void setBreakMarkVisibility(int visibility);

    void showMessageType(int type);

    void setPersonalMarkVisibility(int visibility);

    void openPersonalMessageList(UniPushCenterMessageInfo pushCenterMessageInfo);

    void openSystemMessageList(UniPushCenterMessageInfo pushCenterMessageInfo);

    void setSystemMarkVisibility(int visibility);

    void openIntent(Intent intent);

    /** Opens the user push message (a pushed notice of the account). */
    void openUserPushMessage(UniPushCenterMessageInfo info);

    /** Opens the system message. */
    void openSystemMessage(UniPushCenterMessageInfo info);

    void finishLoadingDelayed();

    void finishLoading();

    void openAlarmMessages(UniChannelLatestMessageInfo latestMessage);

    void setSelectedPosition(int position);

    int getSelectedPosition();

    void setAccountMessageVisibility(int visibility);
}
