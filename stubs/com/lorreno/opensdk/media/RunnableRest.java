// Stand-in for the open SDK's server-config fetch (com.lorreno.opensdk.media.RunnableRest).
package com.lorreno.opensdk.media;

/**
 * Reads the P2P server configuration from the cloud. No P2P service stands in here, so no
 * configuration is ever had.
 */
public final class RunnableRest {
    private RunnableRest() {
    }

    /** Returns false: there is no P2P server configuration to fetch. */
    public static boolean checkServerConfig(String serverAddress) {
        return false;
    }
}
