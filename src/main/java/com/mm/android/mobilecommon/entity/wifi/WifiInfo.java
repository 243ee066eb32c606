package com.mm.android.mobilecommon.entity.wifi;

import java.io.Serializable;

public class WifiInfo implements Serializable {
    private String auth;
    private String bSSID;
    private int intensity;
    private String sSID;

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
}
