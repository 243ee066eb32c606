package com.mm.android.mobilecommon.mm.db;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A favourite group: a named list of channels of one device kind. The channel map goes from
 * channel id (cloud channels above 1000000) to "channel - device - serial - number", in the
 * order the channels were added.
 */
public class Group implements Serializable {
    private int groupId;
    private String groupName;
    private int devType;
    private Map<Integer, String> channelMap = new LinkedHashMap<>();

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public Map<Integer, String> getChannelMap() {
        return channelMap;
    }

    public void setChannelMap(Map<Integer, String> channelMap) {
        this.channelMap = channelMap;
    }

    /** The channel ids in order. */
    public List<Integer> getChannelIds() {
        return new ArrayList<>(channelMap.keySet());
    }

    /** The channel ids in order, never null. */
    public ArrayList<Integer> getChannelIds2() {
        return new ArrayList<>(channelMap.keySet());
    }
}
