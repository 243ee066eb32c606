/*
 * A request that names a device by id together with its user name and password, and gives the room
 * name to create. All four are fixed by the constructor and read back only through getters.
 */
package com.mm.android.mobilecommon.entity.arc;

import java.io.Serializable;

public class ArcCreateAreaReq implements Serializable {
    /**
     * Kept as a plain string and handed back unchanged by getDevPassword.
     */
    private String devPassword;
    private String devUser;
    private String deviceId;
    private String roomName;

    /**
     * Parameter order is deviceId, devUser, devPassword, roomName, unlike the field order; all
     * four are strings, so a swapped call still compiles.
     */
    public ArcCreateAreaReq(String deviceId, String devUser, String devPassword, String roomName) {
        this.deviceId = deviceId;
        this.devUser = devUser;
        this.devPassword = devPassword;
        this.roomName = roomName;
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

    public String getRoomName() {
        return roomName;
    }
}
