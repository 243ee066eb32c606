/*
 * View contract that shows the friend list and the selected friends, sets an all-selected flag,
 * and refreshes the list.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ShareFriendView extends IBaseView {
    void refreshList();

    void setAllSelected(boolean selected);

    void showFriends(List<ShareFriendInfo> list);

    void showSelectedFriends(List<ShareFriendInfo> list);
}
