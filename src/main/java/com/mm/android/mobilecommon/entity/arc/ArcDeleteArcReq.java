package com.mm.android.mobilecommon.entity.arc;

import java.io.Serializable;

public class ArcDeleteArcReq implements Serializable {
    private String devPassword;
    private String devUser;
    private String deviceId;
    private String roomId;

    public String getDevPassword() {
        return devPassword;
    }

    public String getDevUser() {
        return devUser;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRoomId() {
        return roomId;
    }
}
