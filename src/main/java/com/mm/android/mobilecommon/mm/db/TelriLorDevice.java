package com.mm.android.mobilecommon.mm.db;

import com.mm.android.mobilecommon.entity.db.Device;

import java.util.ArrayList;

/**
 * An alarm hub (devices row of type 2 or 3) with the alarm parts found on it.
 */
public class TelriLorDevice extends Device {
    private ArrayList<AlarmPart> childDevices = new ArrayList<>();

    public ArrayList<AlarmPart> getChildDevices() {
        return childDevices;
    }

    public void setChildDevices(ArrayList<AlarmPart> childDevices) {
        this.childDevices = childDevices;
    }
}
