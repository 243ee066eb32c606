/*
 * Groups one device entity with its list of channel entities.
 */
package com.mm.android.mobilecommon.entity.cloud;

import java.util.LinkedList;
import java.io.Serializable;

public class DeviceListBean implements Serializable {
    private LinkedList<ChannelEntity> channelEntities;
    /**
     * Public and also wrapped by getDeviceEntity and setDeviceEntity, so direct writes and setter
     * writes reach the same field.
     */
    public DeviceEntity deviceEntity;

    public LinkedList<ChannelEntity> getChannelEntities() {
        return channelEntities;
    }

    public void setChannelEntities(LinkedList<ChannelEntity> channelEntities) {
        this.channelEntities = channelEntities;
    }

    public DeviceEntity getDeviceEntity() {
        return deviceEntity;
    }

    public void setDeviceEntity(DeviceEntity deviceEntity) {
        this.deviceEntity = deviceEntity;
    }
}
