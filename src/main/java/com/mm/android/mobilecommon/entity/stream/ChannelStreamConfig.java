package com.mm.android.mobilecommon.entity.stream;

import java.io.Serializable;

public class ChannelStreamConfig implements Serializable {
    private int channelId;
    private String enable;

    public int getChannelId() {
        return channelId;
    }

    public String getEnable() {
        return enable;
    }
}
