// Stand-in for the cloud SDK's media stream factory (com.lorreno.common.mediastream, native, cannot be
// had): it keeps the DNS server its streams would resolve through; no stream is opened here.
package com.lorreno.common.mediastream;

public class MediaStreamFactory {
    private static String dnsIp = "";
    private static int dnsPort;

    public static synchronized void setCustomDNS(String ip, int port) {
        dnsIp = ip == null ? "" : ip;
        dnsPort = port;
    }
}
