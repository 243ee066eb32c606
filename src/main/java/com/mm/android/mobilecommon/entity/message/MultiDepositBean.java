/*
 * Serializable description of one device as catalog, name, model and serial-number strings, each
 * set directly. Catalog and name also have getters.
 */
package com.mm.android.mobilecommon.entity.message;

import java.io.Serializable;

public class MultiDepositBean implements Serializable {
    /**
     * All four fields default to null, and no setter checks its input.
     */
    private String deviceCatalog;
    private String deviceName;
    private String deviceModel;
    private String deviceSN;

    public String getDeviceCatalog() {
        return deviceCatalog;
    }

    public void setDeviceCatalog(String deviceCatalog) {
        this.deviceCatalog = deviceCatalog;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }
}
