package com.mm.android.playmodule.talker;

/**
 * How a direct talk logs in to its device: login mode, device kind, address or serial, port and
 * whether the TCP relay is used.
 */
public class LoginExtInfo {
    private int loginType;
    private int deviceType;
    private String IP;
    private String deviceSN;
    private int port;
    private boolean isTcpRelay;

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setIsTcpRelay(boolean isTcpRelay) {
        this.isTcpRelay = isTcpRelay;
    }
}
