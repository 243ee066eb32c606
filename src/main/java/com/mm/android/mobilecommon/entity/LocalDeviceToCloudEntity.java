/*
 * Holds one local device as the account keeps it, using text codes for the login kind, module and
 * stream types, and encrypted strings for identity, address and credentials. The converting
 * constructor maps the app's numeric codes to those strings and calls
 * SynchronizeLocalDeviceHelper.getEncryptStr twice over: once keyed by the account user name for
 * did, then keyed by the plain address:port for the other secrets. The empty constructor leaves
 * every field for a reader to fill. Every field has a getter; only the two room names and
 * soundOnly can be changed afterwards.
 */
package com.mm.android.mobilecommon.entity;

import com.mm.android.mobilecommon.utils.SynchronizeLocalDeviceHelper;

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
    /**
     * extra, hasVTO and soundOnly are never touched by the converting constructor, so they stay
     * null or false on that path.
     */
    private String extra;
    private boolean hasVTO;
    private boolean isSupportPreview;
    private String moduleType;
    private String playbackType;
    private String previewType;
    private String roomName;
    private String showRoomName;
    private String soundOnly;

    /** For the JSON reader (AccountConverter), which fills the fields itself. */
    public LocalDeviceToCloudEntity() {
    }

    /**
     * A local device as the account keeps it, the reverse of what LocalDeviceListTask reads back:
     * the device id (address:port, which identifies a local device) encrypted with the account's
     * shown user name, the login and address encrypted with that device id; the serial (P2P types)
     * stays plain. deviceType is the login type (0 P2P oversea, 1 quick DDNS, 2 DDNS, 3 IP, 4 P2P),
     * type the module (1 door station, 2 alarm box).
     */
    public LocalDeviceToCloudEntity(String userName, int deviceType, int type, String ip, String port, String user,
                                    String password, String name, int channelCount, int previewType, int playbackType,
                                    int supportPreview, String roomName, String showRoomName) {
        // For example ip "SN123" and port "37777" give "SN123:37777", which becomes did once
        // encrypted with userName and serves as the key for every other encrypted field.
        String plainDid = ip + ":" + port;
        this.did = SynchronizeLocalDeviceHelper.getEncryptStr(userName, plainDid);
        // Any type other than 1 or 2 gives an empty module string rather than null.
        this.moduleType = type == 1 ? "DOOR" : type == 2 ? "ALARM" : "";
        String[] addTypes = {"P2POverSea", "QuickDDNS", "DahuaDDNS", "IP", "P2P"};
        // Indexes addTypes by deviceType, so 1 gives QuickDDNS; any out-of-range value such as -1
        // or 5 falls back to IP.
        this.deviceAddType = deviceType >= 0 && deviceType < addTypes.length ? addTypes[deviceType] : "IP";
        // Exactly one of deviceSN, deviceDdnsDomain and deviceIp receives the ip argument, and the
        // other two stay null; an out-of-range deviceType reaches the else branch, which agrees
        // with the IP add type chosen above.
        if (deviceType == 0 || deviceType == 4) {
            this.deviceSN = ip;
        } else if (deviceType == 1 || deviceType == 2) {
            this.deviceDdnsDomain = SynchronizeLocalDeviceHelper.getEncryptStr(plainDid, ip);
        } else {
            this.deviceIp = SynchronizeLocalDeviceHelper.getEncryptStr(plainDid, ip);
        }
        // The port is kept in clear text even though it forms part of the encryption key.
        this.devicePort = port;
        this.deviceUser = SynchronizeLocalDeviceHelper.getEncryptStr(plainDid, user);
        this.devicePassword = SynchronizeLocalDeviceHelper.getEncryptStr(plainDid, password);
        this.deviceName = name;
        this.channelCount = channelCount;
        // previewType 0 means main and every other value Extra1, but playback tests for 1 instead,
        // so previewType 0 with playbackType 0 gives StreamMain for preview and StreamExtra1 for
        // playback.
        this.previewType = previewType == 0 ? "StreamMain" : "StreamExtra1";
        this.playbackType = playbackType == 1 ? "StreamMain" : "StreamExtra1";
        // Any nonzero value, negative ones included, counts as supported.
        this.isSupportPreview = supportPreview != 0;
        this.roomName = roomName;
        this.showRoomName = showRoomName;
    }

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
