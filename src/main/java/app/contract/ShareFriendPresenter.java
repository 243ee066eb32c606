/*
 * Presenter contract for sharing a Device with friends. It exposes the device, the full friend
 * list, a selected list, a current friend and a share list, and changes them by deleting or
 * selecting one ShareFriendInfo, selecting all, or updating a friend's remark.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface ShareFriendPresenter extends IBasePresenter {
    Device getDevice();

    ArrayList<ShareFriendInfo> getFriendList();

    ArrayList<ShareFriendInfo> getSelectedFriends();

    ShareFriendInfo getCurrentFriend();

    void deleteFriend(ShareFriendInfo shareFriendInfo);

    void selectFriend(ShareFriendInfo shareFriendInfo);

    void setSelectAll(boolean selectAll);

    void updateFriendRemark(ShareFriendInfo shareFriendInfo, String remark);

    ArrayList<ShareFriendInfo> getShareFriends();
}
