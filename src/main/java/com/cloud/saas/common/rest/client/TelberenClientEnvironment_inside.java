/*
 * Holds process-wide client settings as static fields: client type and MAC, user-agent parts,
 * proxy details, API version, URI prefixes, client version, timezone, project, push id and the
 * shared logger. Every member is static and the class is abstract, so there is no instance state.
 * Values are set through the setters and read by whatever code builds requests, and a later setter
 * call replaces the value for every reader at once.
 */
package com.cloud.saas.common.rest.client;

import com.cloud.saas.common.rest.utils.BaseLogger_inside;

/**
 * 用来获取Client的环境信息
 */
public abstract class TelberenClientEnvironment_inside {

    /**
     * Empty strings are the defaults until setClient or setClientUaInfo runs, so these getters
     * return "" rather than null at first.
     */
    private static String clientType   = "";
    private static String client_ua_clientType   = "";
    private static String client_ua_clientOV  = "";
    private static String client_ua_clientVersion  = "";
    private static String client_ua_terminalModel  = "";
    private static String client_ua_appid  = "";
    private static String client_ua_terminalId  = "";
    private static String client_ua_project  = "";
    /**
     * The proxy fields have no default and stay null until setProxy or the single-field setters
     * fill them; the port is a boxed Integer, so it can also be null.
     */
    private static String proxyHost;
    private static Integer proxyPort;
    private static String proxyUser;
    private static String proxyPassword;
    private static String clientMac              = "";
    /**
     * apiVersion, prefixUri and saasPrefixUri are the only string fields with a non-empty default,
     * so they are usable before any setter runs.
     */
    private static String apiVersion             = "1.0";
    private static String prefixUri              = "/civil/api/";
    private static String saasPrefixUri          = "/pcs/v1/";
    private static String clientVersion          = "";
    /**
     * Unlike the other string fields, the timezone starts as null, so getClientTimezone returns
     * null until setClientTimezone is called.
     */
    private static String clientTimezone= null;
    private static String project                = "";
    private static String clientPushId= "";
    /**
     * setLoglevel acts on whichever logger is current, so a logger installed later through
     * setLogger does not inherit a level set earlier.
     */
    private static BaseLogger_inside logger = new BaseLogger_inside();

    public static void setLoglevel(BaseLogger_inside.LOGLEVEL level) {
        logger.setLogLevel(level);
    }
    public static String getApiVersion() {
        return apiVersion;
    }

    public static String getClientMac() {
        return clientMac;
    }

    public static String getClientPushId() {
        return clientPushId;
    }

    public static String getClientTimezone() {
        return clientTimezone;
    }

    public static String getClientType() {
        return clientType;
    }

    public static String getClientUaAppid() {
        return client_ua_appid;
    }

    public static String getClientUaClientOV() {
        return client_ua_clientOV;
    }

    public static String getClientUaClientType() {
        return client_ua_clientType;
    }

    public static String getClientUaClientVersion() {
        return client_ua_clientVersion;
    }

    public static String getClientUaProject() {
        return client_ua_project;
    }

    public static String getClientUaTerminalId() {
        return client_ua_terminalId;
    }

    public static String getClientUaTerminalModel() {
        return client_ua_terminalModel;
    }

    public static String getClientVersion() {
        return clientVersion;
    }

    public static BaseLogger_inside getLogger() {
        return logger;
    }

    public static String getPrefixUri() {
        return prefixUri;
    }

    public static String getProject() {
        return project;
    }

    public static String getProxyPassword() {
        return proxyPassword;
    }

    public static Integer getProxyPort() {
        return proxyPort;
    }

    public static String getProxyUser() {
        return proxyUser;
    }

    public static String getSaasPrefixUri() {
        return saasPrefixUri;
    }

    public static String getproxyHost() {
        return proxyHost;
    }

    public static void setApiVersion(String apiVersion) {
        TelberenClientEnvironment_inside.apiVersion = apiVersion;
    }


    /**
     * 设置客户端类型和MAC地址
     */
    public static void setClient(String clientType, String clientMac) {
        // Both values are replaced together; passing null stores null over the empty default.
        TelberenClientEnvironment_inside.clientType = clientType;
        TelberenClientEnvironment_inside.clientMac  = clientMac;
    }

    public static void setClientPushId(String clientPushId) {
        TelberenClientEnvironment_inside.clientPushId = clientPushId;
    }

    public static void setClientTimezone(String clientTimezone) {
        TelberenClientEnvironment_inside.clientTimezone = clientTimezone;
    }

    /**
     * The parameter order differs from the field declaration order, with the version before the OV
     * and the terminal id before the appid, so callers must follow this signature.
     */
    public static void setClientUaInfo(String client_ua_clientType, String client_ua_clientVersion, String client_ua_clientOV, String client_ua_terminalModel, String client_ua_terminalId,String client_ua_appid, String client_ua_project) {
        TelberenClientEnvironment_inside.client_ua_clientType = client_ua_clientType;
        TelberenClientEnvironment_inside.client_ua_clientVersion = client_ua_clientVersion;
        TelberenClientEnvironment_inside.client_ua_clientOV = client_ua_clientOV;
        TelberenClientEnvironment_inside.client_ua_terminalModel = client_ua_terminalModel;
        TelberenClientEnvironment_inside.client_ua_terminalId = client_ua_terminalId;
        TelberenClientEnvironment_inside.client_ua_appid = client_ua_appid;
        TelberenClientEnvironment_inside.client_ua_project = client_ua_project;
    }

    public static void setClientVersion(String clientVersion) {
        TelberenClientEnvironment_inside.clientVersion = clientVersion;
    }

    public static void setLogger(BaseLogger_inside logger) {
        TelberenClientEnvironment_inside.logger = logger;
    }

    public static void setPrefixUri(String prefixUri) {
        TelberenClientEnvironment_inside.prefixUri = prefixUri;
    }

    public static void setProject(String project) {
        TelberenClientEnvironment_inside.project = project;
    }

    /**
     * Replaces all four proxy values at once; the single-field setters below change one value and
     * leave the others as they were.
     */
    public static void setProxy(String proxyHost, Integer proxyPort, String proxyUser, String proxyPassword){
        TelberenClientEnvironment_inside.proxyHost = proxyHost;
        TelberenClientEnvironment_inside.proxyPort = proxyPort;
        TelberenClientEnvironment_inside.proxyUser = proxyUser;
        TelberenClientEnvironment_inside.proxyPassword = proxyPassword;
    }

    public static void setProxyPassword(String proxyPassword) {
        TelberenClientEnvironment_inside.proxyPassword = proxyPassword;
    }

    public static void setProxyPort(Integer proxyPort) {
        TelberenClientEnvironment_inside.proxyPort = proxyPort;
    }

    public static void setProxyUser(String proxyUser) {
        TelberenClientEnvironment_inside.proxyUser = proxyUser;
    }

    public static void setSaasPrefixUri(String saasPrefixUri) {
        TelberenClientEnvironment_inside.saasPrefixUri = saasPrefixUri;
    }

    public static void setproxyHost(String proxyHost) {
        TelberenClientEnvironment_inside.proxyHost = proxyHost;
    }
}
