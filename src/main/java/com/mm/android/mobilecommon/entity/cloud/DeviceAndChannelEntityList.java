package com.mm.android.mobilecommon.entity.cloud;

import java.util.LinkedList;
import java.io.Serializable;

public class DeviceAndChannelEntityList implements Serializable {
    private LinkedList<ChannelEntity> channelEntities;
    private LinkedList<DeviceEntity> deviceEntities;

    public LinkedList<ChannelEntity> getChannelEntities() {
        return channelEntities;
    }

    public LinkedList<DeviceEntity> getDeviceEntities() {
        return deviceEntities;
    }
}
