package com.mm.android.mobilecommon.mm.db;

import java.io.Serializable;

/**
 * One entry of the device search history (table searchhistory): a device (type 1) or a channel
 * (type -1) the user opened from a search, when, and for which account ("" for local devices).
 */
public class SearchHistory implements Serializable {
    private int channelNUm;
    private int deviceId;
    private long id;
    private int type;
    private long time;
    private String username;

    public int getChannelNUm() {
        return channelNUm;
    }

    public void setChannelNUm(int channelNUm) {
        this.channelNUm = channelNUm;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public String getUsername() {
        return username;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
