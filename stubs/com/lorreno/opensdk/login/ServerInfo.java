// Stand-in for the P2P component's server address (com.lorreno.opensdk.login.ServerInfo).
package com.lorreno.opensdk.login;

/**
 * One server: host, port and type.
 */
public class ServerInfo {
    public String host;
    public int port;
    public int type;
}
