// Stand-in for the open SDK's client settings (com.lorreno.opensdk.api.client.ClientEnvironment):
// the values com.lorreno.opensdk.api.client.Client puts into each request's headers.
package com.lorreno.opensdk.api.client;

/**
 * Process-wide settings of the open SDK client; each setter replaces the value for all later
 * requests.
 */
public final class ClientEnvironment {
    private static String dcloudUser = "";
    private static String dcloudPwd = "";
    private static String clientUaInfo = "";
    private static String cosAuth = "";
    private static String cosReqVer = "";
    private static String prefixUri = "/openapi/";
    private static String dolynkToken = "";
    private static String authorization = "";

    private ClientEnvironment() {
    }

    public static String getDcloudUser() {
        return dcloudUser;
    }

    public static void setDcloudUser(String user) {
        dcloudUser = user;
    }

    public static String getDclouPwd() {
        return dcloudPwd;
    }

    public static void setDclouPwd(String pwd) {
        dcloudPwd = pwd;
    }

    public static String getClientUaInfo() {
        return clientUaInfo;
    }

    public static void setClientUaInfo(String uaInfo) {
        clientUaInfo = uaInfo;
    }

    public static String getCosAuth() {
        return cosAuth;
    }

    public static String getCosReqVer() {
        return cosReqVer;
    }

    public static String getPrefixUri() {
        return prefixUri;
    }

    public static void setDolynkToken(String token) {
        dolynkToken = token;
    }

    public static String getDolynkToken() {
        return dolynkToken;
    }

    public static void setAuthorization(String auth) {
        authorization = auth;
    }

    public static String getAuthorization() {
        return authorization;
    }
}
