// Stand-in for the vendor player component, which cannot be had: a camera parameter holder.
// It carries what the app puts in it; nothing connects anywhere.
package com.android.dahua.dhplaycomponent.camera.inner;

import com.android.dahua.dhplaycomponent.common.OpenUserInfo;

import java.io.Serializable;

/**
 * Stores extra HTTP stream details in private fields; only device SN, channel id and stream type
 * have getters, and the times, file id and flags are only written.
 */
public class HttpExtInfo implements Serializable {
    private boolean isForceMts;
    private boolean useRep;
    private OpenUserInfo openUserInfo;
    private int streamType;
    private int beginTime;
    private int endTime;
    private String fileId;
    private String deviceSN;
    private int channelId;

    public void setIsForceMts(boolean isForceMts) {
        this.isForceMts = isForceMts;
    }

    public void setUseRep(boolean useRep) {
        this.useRep = useRep;
    }

    public void setOpenUserInfo(OpenUserInfo openUserInfo) {
        this.openUserInfo = openUserInfo;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getStreamType() {
        return streamType;
    }
}
