package com.mm.android.mobilecommon.entity.telrilor;

import java.io.Serializable;

/**
 * A gateway of a recorder shown under it in the device list: a camera's wireless gateway (type 0)
 * or the recorder's USB one (type 1), stored as AlarmPart.CAMERACAP / USBCAP (its part type), with
 * its id on the device and name.
 */
public class GatewayInfo implements Serializable {
    private String sn;
    private String name;
    private int type;
    private int partType;
    private String deviceIp;

    public GatewayInfo(String sn, String name, int type, int partType, String deviceIp) {
        this.sn = sn;
        this.name = name;
        this.type = type;
        this.partType = partType;
        this.deviceIp = deviceIp;
    }

    /** A row with only a name and a type, such as a group header (type -1) in a part list. */
    public GatewayInfo(String sn, String name, int type) {
        this(sn, name, type, 0, null);
    }

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    /** 0 a camera's gateway, 1 the USB gateway (-1 a group header). */
    public int getType() {
        return type;
    }

    /** How the gateway is stored: AlarmPart.CAMERACAP or USBCAP. */
    public int getPartType() {
        return partType;
    }

    public String getDeviceIp() {
        return deviceIp;
    }
}
