// Stand-in for the SaaS SDK's sign-in settings (com.cloud.saas.saassdk.LCSDK_Login): keeps the
// server and the app's key and secret it is given.
package com.cloud.saas.saassdk;

/**
 * The SaaS SDK's sign-in settings, shared by the process.
 */
public final class LCSDK_Login {
    private static final LCSDK_Login INSTANCE = new LCSDK_Login();

    private String host;
    private int port;
    private String appId;
    private String appSecret;

    private LCSDK_Login() {
    }

    public static LCSDK_Login getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String host, int port, String appId, String appSecret) {
        this.host = host;
        this.port = port;
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public synchronized String getHost() {
        return host;
    }

    public synchronized int getPort() {
        return port;
    }

    public synchronized String getAppId() {
        return appId;
    }

    public synchronized String getAppSecret() {
        return appSecret;
    }
}
