package com.mm.android.mobilecommon.entity.arc;

import java.io.Serializable;

public class ArcWiredNetWorkBean implements Serializable {
    private String defaultGateway;
    private String dnsServers;
    private String ipAddress;
    private String subnetMask;
    private boolean dhcpEnable;

    public String getDefaultGateway() {
        return defaultGateway;
    }

    public String getDnsServers() {
        return dnsServers;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public boolean isDhcpEnable() {
        return dhcpEnable;
    }
}
