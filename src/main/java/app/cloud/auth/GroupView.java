package app.cloud.auth;

import com.mm.android.base.mvp.entity.ChannelEntity2;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

/**
 * View receiving the group's members as ChannelEntity2 entries.
 */
public interface GroupView extends IBaseView {

    void showMembers(List<ChannelEntity2> members);
}
