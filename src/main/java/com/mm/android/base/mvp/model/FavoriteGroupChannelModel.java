/*
 * Holds one favourite group for a list screen. loadChannels fetches the group by id for the
 * current user and remembers both the group and its id, and refreshChannels re-reads the same id.
 * The remove methods edit the remembered group's channel map and persist it. loadChannels must
 * have found a group before either remove method is called.
 */
package com.mm.android.base.mvp.model;

import android.content.Context;
import android.text.TextUtils;

import com.mm.android.base.mvp.entity.ChannelEntity2;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;

import provider.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import models.FavoriteGroupModel;

public class FavoriteGroupChannelModel implements FavoriteGroupModel {
    /**
     * Replaced on each load or refresh, and null when the group id matched nothing.
     */
    private Group group;
    private Context context;
    private int groupId;

    public FavoriteGroupChannelModel(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void removeChannel(int id) {
        group.getChannelMap().remove(id);
        GroupManager.instance().updateGroup(group);
    }

    @Override
    public List<ChannelEntity2> loadChannels(int group_id) {
        this.groupId = group_id;
        String password = AppContext.getAccountManager().getLoginPassword();
        group = GroupManager.instance().getGroupById(groupId, context,
                AppContext.getUserInfo().getUsername(3));
        List<ChannelEntity2> channelList = new ArrayList<ChannelEntity2>();
        channelList.clear();
        if (group != null) {
            for (Map.Entry<Integer, String> channel : group.getChannelMap()
                    .entrySet()) {
                // With no stored login password, ids from 1000000 up are skipped: 1000000 is
                // hidden and 999999 is listed.
                if (channel.getKey() >= 1000000
                        && TextUtils.isEmpty(password)) {
                    continue;
                }
                channelList.add(new ChannelEntity2(channel.getKey(), channel
                        .getValue()));
            }
        }
        return channelList;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public Group getGroup() {
        return group;
    }

    @Override
    public void removeChannels(int ids[]) {
        // All ids are removed first, and the group is written once after the loop.
        for (int id : ids) {
            group.getChannelMap().remove(id);
        }
        GroupManager.instance().updateGroup(group);
    }

    @Override
    public List<ChannelEntity2> refreshChannels() {
        String password = AppContext.getAccountManager().getLoginPassword();
        group = GroupManager.instance().getGroupById(groupId, context,
                AppContext.getUserInfo().getUsername(3));

        List<ChannelEntity2> channelList = new ArrayList<>();
        channelList.clear();
        if (group != null) {
            for (Map.Entry<Integer, String> channel : group.getChannelMap()
                    .entrySet()) {
                if (channel.getKey() >= 1000000
                        && TextUtils.isEmpty(password)) {
                    continue;
                }
                channelList.add(new ChannelEntity2(channel.getKey(), channel
                        .getValue()));
            }
        }
        return channelList;
    }
}
