package models;

import com.mm.android.base.mvp.entity.ChannelEntity2;
import com.mm.android.mobilecommon.mm.db.Group;

import java.util.List;

/**
 * Channels of one favorite group: loading them and removing some.
 */
public interface FavoriteGroupModel {
    void removeChannel(int id);

    List<ChannelEntity2> loadChannels(int groupId);

    int getGroupId();

    Group getGroup();

    void removeChannels(int[] ids);

    List<ChannelEntity2> refreshChannels();
}
