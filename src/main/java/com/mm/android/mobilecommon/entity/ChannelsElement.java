package com.mm.android.mobilecommon.entity;

import java.util.List;
import java.io.Serializable;

public class ChannelsElement implements Serializable {
    private int channelId;
    private List<TimeSlice> rules;

    public int getChannelId() {
        return channelId;
    }

    public List<TimeSlice> getRules() {
        return rules;
    }

    public void setRules(List<TimeSlice> rules) {
        this.rules = rules;
    }
}
