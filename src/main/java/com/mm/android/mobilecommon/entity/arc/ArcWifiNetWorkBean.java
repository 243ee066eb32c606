/*
 * Serializable record of one Wi-Fi network with its SSID, its encryption text and an integer
 * strength, each stored as given.
 */
package com.mm.android.mobilecommon.entity.arc;

import java.io.Serializable;

public class ArcWifiNetWorkBean implements Serializable {
    private String ssid;
    private String encryption;
    private int strength;

    public String getSsid() {
        return ssid;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }
}
