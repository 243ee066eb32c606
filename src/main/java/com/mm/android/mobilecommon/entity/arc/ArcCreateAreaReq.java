package com.mm.android.mobilecommon.entity.arc;

import java.io.Serializable;

public class ArcCreateAreaReq implements Serializable {
    private String devPassword;
    private String devUser;
    private String deviceId;
    private String roomName;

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
