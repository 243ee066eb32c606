/*
 * Backs the screen that edits which channels a favorite group holds, as one flat list of device
 * rows each followed by its channel rows. The group is looked up by groupId, so setGroupId or
 * loadElements must run before getGroup, setElements or a group-based load. loadElements and
 * getTree rebuild elements from the device and channel stores; filterElements flips one row and
 * keeps its device row's state in step; setElements writes the picked channel rows back into the
 * group and saves it.
 */
package com.mm.android.base.mvp.model;

import android.content.Context;
import android.content.Intent;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.ListElement.SELECT_STATE;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import models.FavoriteTreeModel2;
import provider.AppContext;

/**
 * The phone's devices (camera kind 0 or door kind 1) as a tree: each device row followed by its
 * channel rows, a channel picked when the group holds it. Groups are kept by GroupManager.
 */
public class FavoriteTreeModel implements FavoriteTreeModel2 {
    private Context context;
    /**
     * Stays -1 until setGroupId or loadElements sets it.
     */
    private int groupId = -1;
    private List<ListElement> elements = new ArrayList<>();

    public FavoriteTreeModel(Context ctx) {
        this.context = ctx;
    }

    @Override
    public List<ListElement> getTree() {
        // Builds the camera kind with no group, so every device row comes out NO_SELECTED, and the
        // cached elements are replaced.
        elements = buildTree(0, null);
        return elements;
    }

    @Override
    public List<ListElement> getElements() {
        return elements;
    }

    @Override
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public List<ListElement> loadElements(Intent intent) {
        // A missing "groupId" extra keeps the id already set.
        groupId = intent.getIntExtra("groupId", groupId);
        Group group = getGroup();
        // A found group decides the kind; otherwise the "devType" extra does, defaulting to the
        // camera kind 0.
        int devType = group != null ? group.getDevType() : intent.getIntExtra("devType", 0);
        elements = buildTree(devType, group);
        return elements;
    }

    @Override
    public Group getGroup() {
        return GroupManager.instance().getGroupById(groupId, context, AppContext.getAccountProvider().getUsername(3));
    }

    @Override
    public void setElements(List<ListElement> picked) {
        Group group = getGroup();
        if (group == null) {
            return;
        }
        // Keeps the order of the picked list; device rows are skipped, and a repeated channel id
        // keeps the last name. Channel "Cam1" of device "Hall" is stored as "Cam1-Hall". The whole
        // map is replaced, so unpicked channels leave the group.
        Map<Integer, String> channels = new LinkedHashMap<>();
        for (ListElement element : picked) {
            if (!element.isMhasChild()) {
                channels.put(element.getId(), element.getName() + "-" + element.getParentName());
            }
        }
        group.setChannelMap(channels);
        GroupManager.instance().updateGroup(group);
    }

    @Override
    public List<ListElement> filterElements(List<ListElement> list, int position) {
        ListElement element = list.get(position);
        // Anything short of ALL_SELECTED, HALF_SELECTED included, becomes ALL_SELECTED;
        // ALL_SELECTED becomes NO_SELECTED.
        SELECT_STATE state = element.getSelectState() == SELECT_STATE.ALL_SELECTED
                ? SELECT_STATE.NO_SELECTED : SELECT_STATE.ALL_SELECTED;
        element.setSelectState(state);
        // Channel rows carry their device's id as parent, as buildTree sets it.
        int deviceId = element.isMhasChild() ? element.getId() : element.getParent();
        int picked = 0;
        int count = 0;
        ListElement device = null;
        for (ListElement item : list) {
            if (item.isMhasChild() && item.getId() == deviceId) {
                device = item;
            } else if (!item.isMhasChild() && item.getParent() == deviceId) {
                // A tapped device row pushes its new state down to each of its channels.
                if (element.isMhasChild()) {
                    item.setSelectState(state);
                }
                count++;
                if (item.getSelectState() == SELECT_STATE.ALL_SELECTED) {
                    picked++;
                }
            }
        }
        // Only a channel tap recomputes the device row: with 3 channels and 2 picked it becomes
        // HALF_SELECTED.
        if (device != null && !element.isMhasChild()) {
            device.setSelectState(picked == 0 ? SELECT_STATE.NO_SELECTED
                    : picked == count ? SELECT_STATE.ALL_SELECTED : SELECT_STATE.HALF_SELECTED);
        }
        // The given list is changed in place and returned.
        return list;
    }

    private List<ListElement> buildTree(int devType, Group group) {
        List<ListElement> tree = new ArrayList<>();
        for (Device device : DeviceManager.instance().getAllDevice(devType)) {
            ListElement deviceRow = new ListElement(device.getId(), -1, device.getDeviceName(), false, true, -2,
                    null, 0, true, 1, 0, -1, devType);
            tree.add(deviceRow);
            int picked = 0;
            List<Channel> channels = ChannelManager.instance().getChannelsByDid(device.getId());
            for (Channel channel : channels) {
                ListElement channelRow = new ListElement(channel.getId(), channel.getNum(), channel.getName(), true,
                        false, device.getId(), device.getDeviceName(), 1, false, 1, 0, -1, devType);
                // Channel ids are matched against the keys that setElements writes.
                if (group != null && group.getChannelMap().containsKey(channel.getId())) {
                    channelRow.setSelectState(SELECT_STATE.ALL_SELECTED);
                    picked++;
                }
                tree.add(channelRow);
            }
            // picked == 0 is tested first, so a device with no channels is NO_SELECTED rather than
            // ALL_SELECTED; 4 of 4 picked gives ALL_SELECTED.
            deviceRow.setSelectState(picked == 0 ? SELECT_STATE.NO_SELECTED
                    : picked == channels.size() ? SELECT_STATE.ALL_SELECTED : SELECT_STATE.HALF_SELECTED);
        }
        return tree;
    }
}
