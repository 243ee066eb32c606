package com.mm.android.mobilecommon.mm.db;

import java.io.Serializable;

/** One door of an access controller on the door-access push page: its name and whether it pushes. */
public class PushDoorAccessInfo implements Serializable {
    private String doorName;
    private boolean pushEnabled;

    public String getDoorName() {
        return doorName;
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }
}
