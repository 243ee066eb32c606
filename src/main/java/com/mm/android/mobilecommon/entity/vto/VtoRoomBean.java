/*
 * Describes a room by its id, its name and a person count. personNum is a primitive int, so it
 * reads 0 until it is set, while the two strings read null.
 */
package com.mm.android.mobilecommon.entity.vto;

import java.io.Serializable;

public class VtoRoomBean implements Serializable {
    private int personNum;
    private String roomName;
    private String roomId;

    public int getPersonNum() {
        return personNum;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
