/*
 * Pair of LinkedLists, one of channels and one of devices, created empty on construction. With no
 * setters they are never replaced, and callers fill them through the returned references.
 */
package com.mm.android.mobilecommon.entity.cloud;

import java.util.LinkedList;
import java.io.Serializable;

public class DeviceAndChannelEntityList implements Serializable {
    private LinkedList<ChannelEntity> channelEntities = new LinkedList<>();
    private LinkedList<DeviceEntity> deviceEntities = new LinkedList<>();

    public LinkedList<ChannelEntity> getChannelEntities() {
        return channelEntities;
    }

    public LinkedList<DeviceEntity> getDeviceEntities() {
        return deviceEntities;
    }
}
