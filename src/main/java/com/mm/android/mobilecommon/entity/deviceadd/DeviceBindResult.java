/*
 * Serializable result of binding a device: bind status, device name, record save days, service
 * time, stream type and user account, all as strings. Only bindStatus has a getter; the others are
 * filled through setters.
 */
package com.mm.android.mobilecommon.entity.deviceadd;

import java.io.Serializable;

public class DeviceBindResult implements Serializable {
    /**
     * Null until setBindStatus runs or deserialization fills it.
     */
    private String bindStatus;
    private String deviceName;
    private String recordSaveDays;
    private String serviceTime;
    private String streamType;
    private String userAccount;

    public String getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setRecordSaveDays(String recordSaveDays) {
        this.recordSaveDays = recordSaveDays;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
