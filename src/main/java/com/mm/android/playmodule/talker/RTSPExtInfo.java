package com.mm.android.playmodule.talker;

import com.android.dahua.dhplaycomponent.common.OpenUserInfo;

/**
 * Which device and channel a cloud talk goes to, and as what kind of talk.
 */
public class RTSPExtInfo {
    private int channelId;
    private boolean forceMts;
    /** 5 for a device with more than one channel, else 0. */
    private int subtype;
    private String deviceSN;
    /** The talk mode's name: device or channel. */
    private String deviceType;
    private String talkType;
    private OpenUserInfo openUserInfo;

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setForceMts(boolean forceMts) {
        this.forceMts = forceMts;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setTalkType(String talkType) {
        this.talkType = talkType;
    }

    public void setOpenUserInfo(OpenUserInfo openUserInfo) {
        this.openUserInfo = openUserInfo;
    }
}
