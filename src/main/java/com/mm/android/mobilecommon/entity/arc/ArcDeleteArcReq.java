/*
 * A request naming a device by id with its user and password, plus the numeric room id to delete.
 * All four values are set once in the constructor and exposed only through getters.
 */
package com.mm.android.mobilecommon.entity.arc;

import java.io.Serializable;

public class ArcDeleteArcReq implements Serializable {
    private String devPassword;
    private String devUser;
    private String deviceId;
    /**
     * An int rather than a string like the other ids, so it is never null.
     */
    private int roomId;

    public ArcDeleteArcReq(String deviceId, String devUser, String devPassword, int roomId) {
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

    public int getRoomId() {
        return roomId;
    }
}
