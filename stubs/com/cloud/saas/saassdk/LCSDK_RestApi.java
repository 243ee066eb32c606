// Stand-in for the SaaS SDK's REST entry point (com.cloud.saas.saassdk.LCSDK_RestApi): keeps the
// server, the account and the client description it is given.
package com.cloud.saas.saassdk;

/**
 * The SaaS SDK's REST settings, shared by the process.
 */
public final class LCSDK_RestApi {
    private static final LCSDK_RestApi INSTANCE = new LCSDK_RestApi();

    private String host;
    private int protoType;
    private String user;
    private String password;
    private String[] clientUaInfo = new String[0];

    private LCSDK_RestApi() {
    }

    public static LCSDK_RestApi getInstance() {
        return INSTANCE;
    }

    /** @param protoType 1 for https, 0 for http */
    public synchronized void init(String host, int protoType, String user, String password) {
        this.host = host;
        this.protoType = protoType;
        this.user = user;
        this.password = password;
    }

    /** Client type, version, OS version, terminal model and terminal id. */
    public synchronized void setClientUaInfo(String clientType, String clientVersion, String clientOV,
                                             String terminalModel, String terminalId) {
        this.clientUaInfo = new String[]{clientType, clientVersion, clientOV, terminalModel, terminalId};
    }

    public synchronized String getHost() {
        return host;
    }

    public synchronized int getProtoType() {
        return protoType;
    }

    public synchronized String getUser() {
        return user;
    }

    public synchronized String getPassword() {
        return password;
    }

    public synchronized String[] getClientUaInfo() {
        return clientUaInfo.clone();
    }
}
