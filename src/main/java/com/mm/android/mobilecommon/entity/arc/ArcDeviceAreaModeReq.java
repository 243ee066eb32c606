/*
 * A request to set a mode on one or more rooms of a device. It carries the device id and
 * credentials, a profile, a mode string, the list of room ids and, optionally, an area name. The
 * short constructor leaves areaName null, and the long one builds on it and then sets areaName.
 */
package com.mm.android.mobilecommon.entity.arc;

import java.io.Serializable;
import java.util.List;

public class ArcDeviceAreaModeReq implements Serializable {
    private String areaName;
    private String devPassword;
    private String devUser;
    private String deviceId;
    private String mode;
    private String profile;
    /**
     * The caller's list is stored and returned by reference, so changing it after construction
     * changes what this request carries.
     */
    private List<Integer> roomIds;

    /**
     * Fills every field but areaName, which stays null.
     */
    public ArcDeviceAreaModeReq(String deviceId, String devUser, String devPassword, String profile, String mode,
                                List<Integer> roomIds) {
        this.deviceId = deviceId;
        this.devUser = devUser;
        this.devPassword = devPassword;
        this.profile = profile;
        this.mode = mode;
        this.roomIds = roomIds;
    }

    /**
     * Delegates to the six-argument constructor first, because this(...) must be the first
     * statement, and then adds areaName.
     */
    public ArcDeviceAreaModeReq(String deviceId, String devUser, String devPassword, String profile, String mode,
                                List<Integer> roomIds, String areaName) {
        this(deviceId, devUser, devPassword, profile, mode, roomIds);
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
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

    public String getMode() {
        return mode;
    }

    public String getProfile() {
        return profile;
    }

    public List<Integer> getRoomIds() {
        return roomIds;
    }
}
