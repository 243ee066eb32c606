/*
 * Serializable pair of a door id and a door name, both strings read and written as given, with no
 * validation or default other than null.
 */
package com.mm.android.mobilecommon.entity.doorbell;

import java.io.Serializable;

public class DoorInfo implements Serializable {
    private String doorId;
    private String doorName;

    public String getDoorId() {
        return doorId;
    }

    public String getDoorName() {
        return doorName;
    }

    public void setDoorId(String doorId) {
        this.doorId = doorId;
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }
}
