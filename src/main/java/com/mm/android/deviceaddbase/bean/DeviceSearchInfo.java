package com.mm.android.deviceaddbase.bean;

/**
 * A device the LAN search found: the name it is listed under, its serial number, its address (left
 * empty unless the device gave a dotted IPv4 address), and the type and detailed model it reports.
 */
public class DeviceSearchInfo {
    private String name;
    private String sn;
    private String ip;
    private String deviceType;
    private String detailType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }
}
