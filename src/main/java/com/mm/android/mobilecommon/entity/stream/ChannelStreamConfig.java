/*
 * Stream setting of one channel: its id and an enable flag held as text rather than boolean, so
 * callers compare strings.
 */
package com.mm.android.mobilecommon.entity.stream;

import java.io.Serializable;

public class ChannelStreamConfig implements Serializable {
    private String channelId;
    private String enable;

    public String getChannelId() {
        return channelId;
    }

    public String getEnable() {
        return enable;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
