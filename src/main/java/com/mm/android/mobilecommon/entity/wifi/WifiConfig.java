/*
 * Pairs a list of WifiInfo entries with an enable flag, both stored exactly as they are set.
 */
package com.mm.android.mobilecommon.entity.wifi;

import java.util.List;
import java.io.Serializable;

public class WifiConfig implements Serializable {
    private List<WifiInfo> wifiInfos;
    /**
     * A Boolean object rather than a boolean, so isEnable returns null when it was never set, and
     * unboxing that null throws NullPointerException.
     */
    private Boolean enable;

    public List<WifiInfo> getWifiInfos() {
        return wifiInfos;
    }

    public void setWifiInfos(List<WifiInfo> wifiInfos) {
        this.wifiInfos = wifiInfos;
    }

    public Boolean isEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }
}
