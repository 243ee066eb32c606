package app.cloud.auth;

import com.mm.android.base.mvp.entity.GroupChannel;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

/**
 * View receiving the group's members as GroupChannel entries.
 */
public interface GroupView extends IBaseView {

    void showMembers(List<GroupChannel> members);
}
