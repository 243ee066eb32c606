/*
 * Ability statuses of a device: one string map for the device itself and one string map per
 * channel, keyed by an int in a SparseArray.
 */
package com.mm.android.mobilecommon.entity.user;

import android.util.SparseArray;
import java.util.HashMap;
import java.io.Serializable;

public class AbilityStatusInfo implements Serializable {
    /**
     * The getter returns the stored SparseArray itself, and get gives null for a key that is
     * missing.
     */
    private SparseArray<HashMap<String,String>> channelArray;
    private HashMap<String,String> deviceMap;

    public SparseArray<HashMap<String,String>> getChannelArray() {
        return channelArray;
    }

    public HashMap<String,String> getDeviceMap() {
        return deviceMap;
    }
    public void setChannelArray(SparseArray<HashMap<String,String>> channelArray) {
        this.channelArray = channelArray;
    }

    public void setDeviceMap(HashMap<String,String> deviceMap) {
        this.deviceMap = deviceMap;
    }
}
