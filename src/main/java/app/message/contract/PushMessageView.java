package app.message.contract;

import android.content.Intent;

import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniPushCenterMessageInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

/**
 * View side of the push message contract. Apart from display calls, getSelectedType is read back
 * from the view, and openIntent hands an Intent to the view to launch.
 */
public interface PushMessageView extends IBaseView {
    void showMessages(List<Object> list);

    void showPageCount(int count);

    void showMessageDetail(String title, String body, String date);

    void showMessageUpdate(UniPushCenterMessageInfo pushMsg, boolean isUnRead);

    void showTypeCount(int count);

    void showUnreadCount(int count);

    void showLoadingState(int index);

    void showAddedMessage(UniPushCenterMessageInfo pushCenterMessageInfo);

    void showRemovedMessage(UniPushCenterMessageInfo pushCenterMessageInfo);

    void showDeleteResult(int errorCode);

    void openIntent(Intent intent);

    /** Opens the user push message (a pushed notice of the account). */
    void openUserPushMessage(UniPushCenterMessageInfo info);

    /** Opens the system message. */
    void openSystemMessage(UniPushCenterMessageInfo info);

    void hideMessages();

    void showEmpty();

    void showChannelLatest(UniChannelLatestMessageInfo latestMessage);

    void showPosition(int position);

    int getSelectedType();

    void showStatusCode(int statusCode);
}
