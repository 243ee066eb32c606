/*
 * Request to change stream settings: a device id, a channel id, an enable flag and a channel
 * array, every one of them a String.
 */
package com.mm.android.mobilecommon.entity.stream;

import java.io.Serializable;

public class DeviceStreamConfigReq implements Serializable {
    /**
     * The channel array is held as one string, so any list of channels must already be encoded as
     * text by the caller.
     */
    private String channelArray;
    private String channelId;
    private String deviceId;
    private String enable;

    public String getChannelArray() {
        return channelArray;
    }

    public void setChannelArray(String channelArray) {
        this.channelArray = channelArray;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
