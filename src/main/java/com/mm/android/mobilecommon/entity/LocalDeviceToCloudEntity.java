package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class LocalDeviceToCloudEntity implements Serializable {
    private int channelCount;
    private String deviceAddType;
    private String deviceDdnsDomain;
    private String deviceIp;
    private String deviceName;
    private String devicePassword;
    private String devicePort;
    private String deviceSN;
    private String deviceUser;
    private String did;
    private String extra;
    private boolean hasVTO;
    private boolean isSupportPreview;
    private String moduleType;
    private String playbackType;
    private String previewType;
    private String roomName;
    private String showRoomName;
    private String soundOnly;

    public int getChannelCount() {
        return channelCount;
    }

    public String getDeviceAddType() {
        return deviceAddType;
    }

    public String getDeviceDdnsDomain() {
        return deviceDdnsDomain;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public String getDevicePort() {
        return devicePort;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getDeviceUser() {
        return deviceUser;
    }

    public String getDid() {
        return did;
    }

    public String getExtra() {
        return extra;
    }

    public boolean getHasVTO() {
        return hasVTO;
    }

    public boolean getIsSupportPreview() {
        return isSupportPreview;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getPlaybackType() {
        return playbackType;
    }

    public String getPreviewType() {
        return previewType;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getShowRoomName() {
        return showRoomName;
    }

    public void setShowRoomName(String showRoomName) {
        this.showRoomName = showRoomName;
    }

    public String getSoundOnly() {
        return soundOnly;
    }

    public void setSoundOnly(String soundOnly) {
        this.soundOnly = soundOnly;
    }
}
