package com.mm.android.mobilecommon.entity.stream;

import java.util.List;
import java.io.Serializable;

public class DeviceStreamConfig implements Serializable {
    private List<ChannelStreamConfig> channels;
    private String deviceId;
    private boolean enable;

    public List<ChannelStreamConfig> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelStreamConfig> channels) {
        this.channels = channels;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
