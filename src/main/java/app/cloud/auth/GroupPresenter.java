/*
 * Presenter contract holding an integer group id and selected ids, and returning the Group and its
 * members as ChannelEntity2 entries.
 */
package app.cloud.auth;

import com.mm.android.base.mvp.entity.ChannelEntity2;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface GroupPresenter extends IBasePresenter {

    void setGroupId(int groupId);

    int getGroupId();

    Group getGroup();

    void setSelectedIds(int[] ids);

    List<ChannelEntity2> getMembers();
}
