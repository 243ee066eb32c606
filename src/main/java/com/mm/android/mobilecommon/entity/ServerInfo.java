/*
 * Serializable server endpoint with an ip, a port and a type, each readable and writable.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class ServerInfo implements Serializable {
    private String ip;
    private int port;
    private String type;
    /**
     * p2pKey has a setter but no getter, so it can be stored and serialized but not read back
     * through this class.
     */
    private String p2pKey;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setP2pKey(String p2pKey) {
        this.p2pKey = p2pKey;
    }
}
