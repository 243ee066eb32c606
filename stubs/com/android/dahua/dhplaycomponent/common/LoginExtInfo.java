// Stand-in for the vendor player component, which cannot be had: a camera parameter holder.
// It carries what the app puts in it; nothing connects anywhere.
package com.android.dahua.dhplaycomponent.common;

import java.io.Serializable;

public class LoginExtInfo implements Serializable {
    private int loginType;
    private int port;
    private String IP;
    private OpenUserInfo openUserInfo;
    private int deviceType;
    private String deviceSN;
    private boolean isTcpRelay;

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getPort() {
        return port;
    }

    public String getIP() {
        return IP;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public void setOpenUserInfo(OpenUserInfo openUserInfo) {
        this.openUserInfo = openUserInfo;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setIsTcpRelay(boolean isTcpRelay) {
        this.isTcpRelay = isTcpRelay;
    }
}
