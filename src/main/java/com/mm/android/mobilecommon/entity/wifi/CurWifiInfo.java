/*
 * Describes the current Wi-Fi link: its SSID, whether the link is enabled, and two integer
 * readings, intensity and sigStrength.
 */
package com.mm.android.mobilecommon.entity.wifi;

import java.io.Serializable;

public class CurWifiInfo implements Serializable {
    /**
     * The int fields read 0 and linkEnable reads false until they are set; sSID reads null.
     */
    private int intensity;
    private String sSID;
    private boolean linkEnable;
    private int sigStrength;

    public int getIntensity() {
        return intensity;
    }

    public String getSSID() {
        return sSID;
    }

    public boolean isLinkEnable() {
        return linkEnable;
    }

    public void setLinkEnable(boolean linkEnable) {
        this.linkEnable = linkEnable;
    }
    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setSSID(String sSID) {
        this.sSID = sSID;
    }

    public void setSigStrength(int sigStrength) {
        this.sigStrength = sigStrength;
    }
}
