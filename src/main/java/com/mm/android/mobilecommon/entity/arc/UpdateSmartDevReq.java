/*
 * Mutable request built through setters, carrying a device id, a device user and password, the sn
 * value and a boolean SOS flag for the smart device list. Every field has a plain getter and
 * setter.
 */
package com.mm.android.mobilecommon.entity.arc;

import java.io.Serializable;

public class UpdateSmartDevReq implements Serializable {
    private String devPassword;
    private String devUser;
    private String deviceId;
    private String sn;
    /**
     * Primitive boolean, so a request whose flag was never set holds false.
     */
    private boolean smartDevListSosEnable;

    public String getDevPassword() {
        return devPassword;
    }

    public void setDevPassword(String devPassword) {
        this.devPassword = devPassword;
    }

    public String getDevUser() {
        return devUser;
    }

    public void setDevUser(String devUser) {
        this.devUser = devUser;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public boolean isSmartDevListSosEnable() {
        return smartDevListSosEnable;
    }

    public void setSmartDevListSosEnable(boolean smartDevListSosEnable) {
        this.smartDevListSosEnable = smartDevListSosEnable;
    }
}
