package com.mm.android.mobilecommon.entity.vto;

import java.io.Serializable;

public class VtoRoomBean implements Serializable {
    private String personNum;
    private String roomName;

    public String getPersonNum() {
        return personNum;
    }

    public String getRoomName() {
        return roomName;
    }
}
