package com.mm.android.mobilecommon.entity.stream;

import java.io.Serializable;

public class ChannelStreamConfig implements Serializable {
    private String channelId;
    private boolean enable;

    public String getChannelId() {
        return channelId;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
