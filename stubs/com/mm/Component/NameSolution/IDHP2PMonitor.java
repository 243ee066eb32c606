// Stand-in for the P2P relay component's monitor callback (vendor native library, not available).
package com.mm.Component.NameSolution;

/** Told the relay policy chosen for a device and the outcome of each P2P connection. */
public interface IDHP2PMonitor {
    void onGetPolicy(String serial, int strategy);

    void onP2PFinish(String serial, String address, int port, String detail, int type, int result, int cost,
                     long start, long end);
}
