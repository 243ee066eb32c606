/*
 * View contract for room members; showMemberList takes a clearCurrent flag with the list, and
 * single RoomMemberBean entries can be shown or removed.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.vto.RoomMemberBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface RoomMemberView extends IBaseView {
    void showMemberList(boolean clearCurrent, List<RoomMemberBean> allValue);
    void showMemberDetail(RoomMemberBean bean);
    void showMemberEmpty();
    void showMemberCount(int count);
    void showMemberError();
    void selectMember(int position);
    void refreshMembers();
    void removeMember(RoomMemberBean bean);
    /**
     * showAddMember and hideAddMember form a pair with no parameters.
     */
    void showAddMember();
    void hideAddMember();
}
