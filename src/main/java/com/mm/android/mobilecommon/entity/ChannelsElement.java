/*
 * Pairs a channel id with its list of time-slice rules; both fields are plain references with no
 * checks, so either may be null until set.
 */
package com.mm.android.mobilecommon.entity;

import java.util.List;
import java.io.Serializable;

public class ChannelsElement implements Serializable {
    private String channelId;
    private List<TimeSlice> rules;

    public String getChannelId() {
        return channelId;
    }

    public List<TimeSlice> getRules() {
        return rules;
    }

    public void setRules(List<TimeSlice> rules) {
        this.rules = rules;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
