/*
 * Serializable settings of a wired network link: gateway, subnet mask and IP address as strings, a
 * list of DNS server strings and a DHCP flag. Each is read and written directly, with no address
 * validation.
 */
package com.mm.android.mobilecommon.entity.arc;

import java.util.List;
import java.io.Serializable;

public class ArcWiredNetWorkBean implements Serializable {
    private String defaultGateway;
    /**
     * Stored and returned by reference. The list must be Serializable for the bean to serialize.
     */
    private List<String> dnsServers;
    private String ipAddress;
    private String subnetMask;
    /**
     * Defaults to false when unset.
     */
    private boolean dhcpEnable;

    public String getDefaultGateway() {
        return defaultGateway;
    }

    public List<String> getDnsServers() {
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

    public void setDefaultGateway(String defaultGateway) {
        this.defaultGateway = defaultGateway;
    }

    public void setDhcpEnable(boolean dhcpEnable) {
        this.dhcpEnable = dhcpEnable;
    }

    public void setDnsServers(List<String> dnsServers) {
        this.dnsServers = dnsServers;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }
}
