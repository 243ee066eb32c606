/*
 * Serializable status snapshot of a client local time, a countdown, search-light and white-light
 * flags, and a device id. The first four fields have getters and setters, while deviceId has only
 * a setter. The numbers default to 0 and the flags to false until set.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class SoundCameraStatusInfo implements Serializable {
    private long clientLocalTime;
    private int countDownTime;
    private boolean searchLightOn;
    private boolean whiteLightOn;
    private String deviceId;

    public long getClientLocalTime() {
        return clientLocalTime;
    }

    public int getCountDownTime() {
        return countDownTime;
    }

    public boolean isSearchLightOn() {
        return searchLightOn;
    }

    public boolean isWhiteLightOn() {
        return whiteLightOn;
    }

    /**
     * deviceId can be written and serialized but not read back through this class.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setClientLocalTime(long clientLocalTime) {
        this.clientLocalTime = clientLocalTime;
    }

    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setSearchLightOn(boolean searchLightOn) {
        this.searchLightOn = searchLightOn;
    }

    public void setWhiteLightOn(boolean whiteLightOn) {
        this.whiteLightOn = whiteLightOn;
    }
}
