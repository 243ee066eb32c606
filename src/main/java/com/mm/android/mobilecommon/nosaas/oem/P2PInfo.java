package com.mm.android.mobilecommon.nosaas.oem;

/**
 * The P2P server of the OEM configuration: address, port and the key devices register with.
 */
public class P2PInfo {
    private final String p2PServer;
    private final int port;
    private final String password;

    public P2PInfo(String p2PServer, int port, String password) {
        this.p2PServer = p2PServer;
        this.port = port;
        this.password = password;
    }

    public String getP2PServer() {
        return p2PServer;
    }

    public int getPort() {
        return port;
    }

    public String getPassword() {
        return password;
    }
}
