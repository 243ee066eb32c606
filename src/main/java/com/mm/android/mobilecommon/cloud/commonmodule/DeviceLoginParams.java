package com.mm.android.mobilecommon.cloud.commonmodule;

/**
 * What the P2P login needs to reach one device: its id, serial number (or address), port and
 * account.
 */
public class DeviceLoginParams {
    private final long deviceId;
    private final String sn;
    private final int port;
    private final String userName;
    private final String password;

    public DeviceLoginParams(long deviceId, String sn, int port, String userName, String password) {
        this.deviceId = deviceId;
        this.sn = sn;
        this.port = port;
        this.userName = userName;
        this.password = password;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getSn() {
        return sn;
    }

    public int getPort() {
        return port;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
