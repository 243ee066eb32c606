/*
 * Serializable query parameters for a device's latest channel messages: a device id plus lists of
 * channel ids and apIds, with both lists stored by reference. apIds has a getter only.
 */
package com.mm.android.mobilecommon.entity.message;

import java.util.List;
import java.io.Serializable;

public class UniChannelLatestMessageParams implements Serializable {
    private List<String> apIds;
    private List<String> channelIds;
    private String deviceId;

    public List<String> getApIds() {
        return apIds;
    }

    public List<String> getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(List<String> channelIds) {
        this.channelIds = channelIds;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
