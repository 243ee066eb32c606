// Stand-in for the cloud SDK's P2P login manager (com.lorreno.common.login.LoginManager, a native
// library that cannot be had): it keeps the devices, log level and DNS server it is given; with no
// P2P service here it resolves only literal addresses, and its connection test is a plain TCP connect.
package com.lorreno.common.login;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static final Pattern LITERAL = Pattern.compile("^[0-9.]+$|^[0-9a-fA-F:]+$");
    private static String dnsIp = "";
    private static int dnsPort;

    private final Set<String> devices = new LinkedHashSet<>();
    private int logLevel;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Adds the comma-separated device ids; false when none is given. */
    public synchronized boolean addDevices(String deviceIds) {
        if (deviceIds == null || deviceIds.trim().isEmpty()) {
            return false;
        }
        for (String id : deviceIds.split(",")) {
            if (!id.trim().isEmpty()) {
                devices.add(id.trim());
            }
        }
        return true;
    }

    public void setLogLevel(int level) {
        logLevel = level;
    }

    public static synchronized boolean setCustomDNS(String ip, int port) {
        if (ip == null || ip.isEmpty() || port <= 0) {
            return false;
        }
        dnsIp = ip;
        dnsPort = port;
        return true;
    }

    /** The address of a literal name; "" for a host name, which needs the DNS service. */
    public static String address2IpEx(String name, boolean isEx, String dnsServer, int port) {
        return name != null && LITERAL.matcher(name).matches() ? name : "";
    }

    /** The path MTU cannot be probed here: -1. */
    public static int testMtu(String name, int port, int timeoutMs) {
        return -1;
    }

    /** Whether a TCP connection to name:port opens within the timeout. */
    public static boolean connectingTest(String name, int port, boolean isEx, String dnsServer, int timeoutMs) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(name, port), timeoutMs);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }
}
