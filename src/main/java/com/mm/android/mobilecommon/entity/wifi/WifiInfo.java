/*
 * Describes one Wi-Fi network, such as an entry in WifiConfig's list: its auth text, BSSID, SSID,
 * status and an integer intensity.
 */
package com.mm.android.mobilecommon.entity.wifi;

import java.io.Serializable;

public class WifiInfo implements Serializable {
    private String auth;
    private String bSSID;
    /**
     * intensity reads 0 until setIntensity runs, and the string fields read null; the setters
     * store their values without any checks.
     */
    private int intensity;
    private String sSID;
    private String status;

    public String getAuth() {
        return auth;
    }

    public String getBSSID() {
        return bSSID;
    }

    public int getIntensity() {
        return intensity;
    }

    public String getSSID() {
        return sSID;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setBSSID(String bSSID) {
        this.bSSID = bSSID;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setSSID(String sSID) {
        this.sSID = sSID;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
