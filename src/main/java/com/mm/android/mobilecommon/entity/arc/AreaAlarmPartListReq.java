/*
 * Request holding a device id, a device user and password, and an optional room id, all fixed at
 * construction. It has no setters, so a change means building a new request.
 */
package com.mm.android.mobilecommon.entity.arc;

import java.io.Serializable;

public class AreaAlarmPartListReq implements Serializable {
    private String devPassword;
    private String devUser;
    private String deviceId;
    /**
     * Boxed, so getRoomId may return null. Unboxing that into an int throws NullPointerException.
     */
    private Integer roomId;

    /** roomId null asks for the parts of every room. */
    public AreaAlarmPartListReq(String deviceId, String devUser, String devPassword, Integer roomId) {
        this.deviceId = deviceId;
        this.devUser = devUser;
        this.devPassword = devPassword;
        this.roomId = roomId;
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

    public Integer getRoomId() {
        return roomId;
    }
}
