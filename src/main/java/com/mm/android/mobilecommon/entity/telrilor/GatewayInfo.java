package com.mm.android.mobilecommon.entity.telrilor;

import java.io.Serializable;

/**
 * A part of a gateway or recorder shown under it in the device list: a camera or USB port
 * (type AlarmPart.CAMERACAP / USBCAP), its id on the device, name and status.
 */
public class GatewayInfo implements Serializable {
    private String sn;
    private String name;
    private int status;
    private int type;
    private String deviceIp;

    public GatewayInfo(String sn, String name, int status, int type, String deviceIp) {
        this.sn = sn;
        this.name = name;
        this.status = status;
        this.type = type;
        this.deviceIp = deviceIp;
    }

    /** A row with only a name and a type, such as a group header (type -1) in a part list. */
    public GatewayInfo(String sn, String name, int type) {
        this(sn, name, 0, type, null);
    }

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    public int getType() {
        return type;
    }

    public String getDeviceIp() {
        return deviceIp;
    }
}
