package com.mm.buss.commonmodule.device;

/**
 * One Wi-Fi network a device sees, as its Wi-Fi search reports it: the SSID, the authentication
 * mode and the encryption algorithm (0 and 0 for an open network), and the encryption code that
 * the Wi-Fi config call sends back to the device.
 */
public class WlanInfo {
    private final String wlanSSID;
    private final int wlanAuthMode;
    private final int wlanEncrAlgr;
    private final int wlanEncry;

    public WlanInfo(String wlanSSID, int wlanAuthMode, int wlanEncrAlgr, int wlanEncry) {
        this.wlanSSID = wlanSSID;
        this.wlanAuthMode = wlanAuthMode;
        this.wlanEncrAlgr = wlanEncrAlgr;
        this.wlanEncry = wlanEncry;
    }

    public String getWlanSSID() {
        return wlanSSID;
    }

    public int getWlanAuthMode() {
        return wlanAuthMode;
    }

    public int getWlanEncrAlgr() {
        return wlanEncrAlgr;
    }

    public int getWlanEncry() {
        return wlanEncry;
    }
}
