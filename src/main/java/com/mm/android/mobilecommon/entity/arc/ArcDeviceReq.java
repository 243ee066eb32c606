/*
 * Carries a device id with its user name and password, the three values shared by the other
 * requests in this package, set once by the constructor and read through getters.
 */
package com.mm.android.mobilecommon.entity.arc;

import java.io.Serializable;

public class ArcDeviceReq implements Serializable {
    private String devPassword;
    private String devUser;
    private String deviceId;

    /**
     * Parameter order is deviceId, devUser, devPassword; all three are strings, so a swapped call
     * still compiles.
     */
    public ArcDeviceReq(String deviceId, String devUser, String devPassword) {
        this.deviceId = deviceId;
        this.devUser = devUser;
        this.devPassword = devPassword;
    }

    public String getDevPassword() {
        return devPassword;
    }

    public String getDevUser() {
        return devUser;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
