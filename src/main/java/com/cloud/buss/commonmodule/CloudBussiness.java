package com.cloud.buss.commonmodule;

/**
 * The cloud business module's reset parameters: the token server the app provider points it at
 * (host, port, 1 for HTTPS) and the device whose name is set there. One instance per process.
 */
public class CloudBussiness {
    private static final CloudBussiness INSTANCE = new CloudBussiness();

    private String host;
    private int port;
    private int https;
    private String deviceId;
    private String alias;

    private CloudBussiness() {
    }

    public static CloudBussiness getInstance() {
        return INSTANCE;
    }

    /** Keeps the server and the device name to set; the last call wins. */
    public synchronized void setResetParams(String host, int port, int https, String deviceId, String alias) {
        this.host = host;
        this.port = port;
        this.https = https;
        this.deviceId = deviceId;
        this.alias = alias;
    }
}
