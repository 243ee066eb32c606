/*
 * Keeps process-wide client settings in static fields and forwards a few of them to the native
 * library. addCa, cleanAll, refreshLongLives, setLoglevel and setCaInfo call the static natives of
 * HttpUrlConnectProxy inside blocks that catch Throwable, so a library that failed to load shows
 * up as a logged error rather than a thrown one. The remaining members are plain getters and
 * setters that store values as given, with no checks, and return them unchanged.
 * HttpUrlConnectProxy and HttpUrlConnectProxyResponse read the logger held here when each of their
 * instances is created.
 */
package com.telberen.client;

/**
 * api环境变量
 */
public abstract class TelberenClientEnvironment {
    /**
     * Most string settings start as "", so their getters return an empty string rather than null
     * until something is set.
     */
    private static String gCos_request_version = "";
    private static String gCosAuth= "";
    /**
     * These defaults stay in use until setSaasPrefixUri or setPrefixUri replaces them.
     */
    private static String saasPrefixUri = "/pcs/v1/";
    private static String saasSuffix = "";
    private static String prefixUri = "/civil/api/";
    /**
     * This is the default logger. Call setLogger before creating proxies or responses, because
     * those objects copy the logger into a field when they are built.
     */
    private static BaseLogger logger = new BaseLogger();
    /**
     * Defaults to "1.0" until setApiVersion is called.
     */
    private static String apiVersion = "1.0";
    private static String gAppVersion = "";
    private static String clientVersion = "";
    private static String clientType = "";
    private static String clientMac = "";
    private static String clientPushId = "";
    /**
     * The proxy settings have no initializer, so their getters return null until setProxy or one
     * of the single setters runs.
     */
    private static String proxyHost;
    private static Integer proxyPort;
    private static String proxyUser;
    private static String proxyPassword;
    private static String openUserId = "";
    private static String gCos_signKey = "";
    private static String appSource = "";
    private static String project = "";
    private static String oldVAppid = "";
    private static String oldVProject = "";
    /**
     * These mirror the last values passed to setCaInfo. iSwitch starts at 1, which setCaInfo would
     * turn into true.
     */
    private static String sCaPath = "";
    private static int    iSwitch = 1;

    /**
     * These fields are filled only by the setClientUaInfo overloads.
     */
    private static String client_ua_clientType = "";
    private static String client_ua_clientVersion = "";
    private static String client_ua_clientOV = "";
    private static String client_ua_clientOS = "";
    private static String client_ua_terminalId = "";
    private static String client_ua_appid = "";
    private static String client_ua_project = "";
    private static String client_ua_clientProtocolVersion = "";
    private static String client_ua_terminalModel = "";
    private static String client_ua_language = "";
    private static String client_ua_timezoneOffset = "";
    /**
     * Unlike the other client_ua fields, this one starts as null, and only the 12- and 13-argument
     * overloads set it.
     */
    private static String client_ua_terminalBrand;    // brand
    /**
     * Only the 13-argument overload sets this field.
     */
    private static String client_ua_phoneArea = "";    // phoneArea

    private static String gDolynkDeviceId = "";
    private static String gPhoneId = "";
    private static String gDolynkToken = "";
    /**
     * Starts as null, unlike most of the string settings above.
     */
    private static String clientTimezone;

    /**
     * Returns -1 for a null path or when the native call throws, for example because the
     * TelberenClient library did not load; any other value is whatever the native side returns.
     */
    public static int addCa(String caPath) {
        // A null path never reaches the native side and is reported as -1.
        if (caPath == null) {
            return -1;
        }
        try {
            // The native return value is passed through unchanged, and failures are turned into
            // the -1 below.
            return HttpUrlConnectProxy.addCa(caPath);
        } catch (Throwable e) {
            TelberenClientEnvironment.getLogger().e("TelberenClient----addCa " + e.toString());
        }
        return -1;
    }

    /**
     * Failures are logged and swallowed, so callers cannot tell whether the native cleanup ran.
     */
    public static void cleanAll() {
        try {
            HttpUrlConnectProxy.cleanAll();
        } catch (Throwable e) {
            TelberenClientEnvironment.getLogger().e("TelberenClient----cleanAll " + e.toString());
        }
    }

    /**
     * Follows the same pattern as cleanAll: there is no result, and any Throwable from the native
     * side is only logged.
     */
    public static void refreshLongLives() {
        try {
            HttpUrlConnectProxy.refreshLongLives();
        } catch (Throwable e) {
            TelberenClientEnvironment.getLogger().e("TelberenClient----refreshLongLives " + e.toString());
        }
    }

    public static void setLoglevel(BaseLogger.LOGLEVEL loglevel) {
        // The Java logger is changed first, so it takes the new level even when the native call
        // below fails.
        logger.setLogLevel(loglevel);
        try {
            // getLevel supplies the int form that the native method takes.
            HttpUrlConnectProxy.setLogLevel(loglevel.getLevel());
        } catch (Throwable e) {
            TelberenClientEnvironment.getLogger().e("TelberenClient----setLogLevel " + e.toString());
        }
    }

    public static void setCaInfo(int iSwitch, String sCaPath) {
        // The values are stored before the native call, so getCaSwitch and getCaPath report them
        // even if that call throws.
        TelberenClientEnvironment.iSwitch = iSwitch;
        TelberenClientEnvironment.sCaPath = sCaPath;
        // Any positive value turns checking on: 1 gives true, while 0 or -1 gives false.
        boolean bSwitch = iSwitch > 0 ? true : false;
        try {
            HttpUrlConnectProxy.setCaInfo(bSwitch, sCaPath);
        } catch (Throwable e) {
            TelberenClientEnvironment.getLogger().e("TelberenClient----setCaInfo " + e.toString());
        }
    }

    /**
     * This overload leaves terminalBrand and phoneArea as they were; the longer overloads set
     * those too.
     */
    public static void setClientUaInfo(String client_ua_clientType,
                                       String client_ua_clientVersion,
                                       String client_ua_clientOV,
                                       String client_ua_clientOS,
                                       String client_ua_terminalModel,
                                       String client_ua_terminalId,
                                       String client_ua_appid,
                                       String client_ua_project,
                                       String client_ua_language,
                                       String client_ua_clientProtocolVersion,
                                       String client_ua_timezoneOffset) {
        TelberenClientEnvironment.client_ua_clientType = client_ua_clientType;
        TelberenClientEnvironment.client_ua_clientVersion = client_ua_clientVersion;
        TelberenClientEnvironment.client_ua_clientOV = client_ua_clientOV;
        TelberenClientEnvironment.client_ua_clientOS = client_ua_clientOS;
        TelberenClientEnvironment.client_ua_terminalModel = client_ua_terminalModel;
        TelberenClientEnvironment.client_ua_terminalId = client_ua_terminalId;
        TelberenClientEnvironment.client_ua_appid = client_ua_appid;
        TelberenClientEnvironment.client_ua_project = client_ua_project;
        TelberenClientEnvironment.client_ua_language = client_ua_language;
        TelberenClientEnvironment.client_ua_clientProtocolVersion = client_ua_clientProtocolVersion;
        TelberenClientEnvironment.client_ua_timezoneOffset = client_ua_timezoneOffset;
    }

    /**
     * Works like the 11-argument form but also sets terminalBrand, while phoneArea keeps its
     * previous value.
     */
    public static void setClientUaInfo(String client_ua_clientType,
                                       String client_ua_clientVersion,
                                       String client_ua_clientOV,
                                       String client_ua_clientOS,
                                       String client_ua_terminalModel,
                                       String client_ua_terminalId,
                                       String client_ua_appid,
                                       String client_ua_project,
                                       String client_ua_language,
                                       String client_ua_clientProtocolVersion,
                                       String client_ua_timezoneOffset,
                                       String client_ua_terminalBrand) {
        TelberenClientEnvironment.client_ua_clientType = client_ua_clientType;
        TelberenClientEnvironment.client_ua_clientVersion = client_ua_clientVersion;
        TelberenClientEnvironment.client_ua_clientOV = client_ua_clientOV;
        TelberenClientEnvironment.client_ua_clientOS = client_ua_clientOS;
        TelberenClientEnvironment.client_ua_terminalModel = client_ua_terminalModel;
        TelberenClientEnvironment.client_ua_terminalId = client_ua_terminalId;
        TelberenClientEnvironment.client_ua_appid = client_ua_appid;
        TelberenClientEnvironment.client_ua_project = client_ua_project;
        TelberenClientEnvironment.client_ua_language = client_ua_language;
        TelberenClientEnvironment.client_ua_clientProtocolVersion = client_ua_clientProtocolVersion;
        TelberenClientEnvironment.client_ua_timezoneOffset = client_ua_timezoneOffset;
        TelberenClientEnvironment.client_ua_terminalBrand = client_ua_terminalBrand;
    }

    /**
     * This is the only overload that sets every client_ua field in one call.
     */
    public static void setClientUaInfo(String client_ua_clientType,
            String client_ua_clientVersion,
            String client_ua_clientOV,
            String client_ua_clientOS,
            String client_ua_terminalModel,
            String client_ua_terminalId,
            String client_ua_appid,
            String client_ua_project,
            String client_ua_language,
            String client_ua_clientProtocolVersion,
            String client_ua_timezoneOffset,
            String client_ua_terminalBrand,
            String client_ua_phoneArea) {
        TelberenClientEnvironment.client_ua_clientType = client_ua_clientType;
        TelberenClientEnvironment.client_ua_clientVersion = client_ua_clientVersion;
        TelberenClientEnvironment.client_ua_clientOV = client_ua_clientOV;
        TelberenClientEnvironment.client_ua_clientOS = client_ua_clientOS;
        TelberenClientEnvironment.client_ua_terminalModel = client_ua_terminalModel;
        TelberenClientEnvironment.client_ua_terminalId = client_ua_terminalId;
        TelberenClientEnvironment.client_ua_appid = client_ua_appid;
        TelberenClientEnvironment.client_ua_project = client_ua_project;
        TelberenClientEnvironment.client_ua_language = client_ua_language;
        TelberenClientEnvironment.client_ua_clientProtocolVersion = client_ua_clientProtocolVersion;
        TelberenClientEnvironment.client_ua_timezoneOffset = client_ua_timezoneOffset;
        TelberenClientEnvironment.client_ua_terminalBrand = client_ua_terminalBrand;
        TelberenClientEnvironment.client_ua_phoneArea = client_ua_phoneArea;
    }

    /**
     * The wrappers in this class call this method each time they log, so they follow a setLogger
     * change at once.
     */
    public static BaseLogger getLogger() {
        return logger;
    }

    /**
     * Existing HttpUrlConnectProxy and HttpUrlConnectProxyResponse objects keep the logger they
     * captured; only objects created afterwards use the new one.
     */
    public static void setLogger(BaseLogger logger) {
        TelberenClientEnvironment.logger = logger;
    }

    public static String getPrefixUri() {
        return prefixUri;
    }

    public static void setPrefixUri(String prefixUri) {
        TelberenClientEnvironment.prefixUri = prefixUri;
    }

    public static String getSaasPrefixUri() {
        return saasPrefixUri;
    }

    public static void setSaasPrefixUri(String h_saasPrefixUri) {
        saasPrefixUri = h_saasPrefixUri;
    }

    public static String getSaasSuffix() {
        return saasSuffix;
    }

    /**
     * The value is stored in saasSuffix and read back through getSaasSuffix, whose name lacks the
     * Uri ending that this setter has.
     */
    public static void setSaasSuffixUri(String h_saasSuffixUri) {
        saasSuffix = h_saasSuffixUri;
    }

    public static String getApiVersion() {
        return apiVersion;
    }

    public static void setApiVersion(String apiVersion) {
        TelberenClientEnvironment.apiVersion = apiVersion;
    }

    public static String getAppVersion() {
        return gAppVersion;
    }

    public static void setAppVersion(String appVersion) {
        gAppVersion = appVersion;
    }

    public static String getClientVersion() {
        return clientVersion;
    }

    public static void setClientVersion(String ClientVersion) {
        clientVersion = ClientVersion;
    }

    /**
     * Sets the client type and MAC together; neither has a separate setter.
     */
    public static void setClient(String h_devclient, String h_devmac) {
        clientType = h_devclient;
        clientMac = h_devmac;
    }

    public static String getClientType() {
        return clientType;
    }

    public static String getClientMac() {
        return clientMac;
    }

    /**
     * Uses the lower-case "proxy" spelling, matching getproxyHost.
     */
    public static void setproxyHost(String proxyHost) {
        TelberenClientEnvironment.proxyHost = proxyHost;
    }

    public static void setProxyPort(Integer proxyPort) {
        TelberenClientEnvironment.proxyPort = proxyPort;
    }

    public static void setProxyUser(String proxyUser) {
        TelberenClientEnvironment.proxyUser = proxyUser;
    }

    public static void setProxyPassword(String proxyPassword) {
        TelberenClientEnvironment.proxyPassword = proxyPassword;
    }

    /**
     * Sets all four proxy fields at once. Passing null clears a field, and getProxyPort then
     * returns null instead of a port number.
     */
    public static void setProxy(String proxyHost, Integer proxyPort, String proxyUser, String proxyPassword) {
        TelberenClientEnvironment.proxyHost = proxyHost;
        TelberenClientEnvironment.proxyPort = proxyPort;
        TelberenClientEnvironment.proxyUser = proxyUser;
        TelberenClientEnvironment.proxyPassword = proxyPassword;
    }

    public static String getproxyHost() {
        return proxyHost;
    }

    /**
     * The result is a boxed Integer that is null until set, so unboxing it to int before setting a
     * port throws NullPointerException.
     */
    public static Integer getProxyPort() {
        return proxyPort;
    }

    public static String getProxyUser() {
        return proxyUser;
    }

    public static String getProxyPassword() {
        return proxyPassword;
    }

    public static String getCosAuth() {
        return gCosAuth;
    }

    /**
     * Stored as given, with no check for null or empty values.
     */
    public static void setCosAuth(String h_Cos_auth) {
        gCosAuth = h_Cos_auth;
    }

    public static String getCosRequestVersion() {
        return gCos_request_version;
    }

    public static void setCosRequestVersion(String h_Cos_request_version) {
        gCos_request_version = h_Cos_request_version;
    }

    public static String getOpenUserId() {
        return openUserId;
    }

    public static void setOpenUserId(String h_openUserId) {
        openUserId = h_openUserId;
    }

    public static String getCosSignKey() {
        return gCos_signKey;
    }

    public static void setCosSignKey(String h_Cos_signKey) {
        gCos_signKey = h_Cos_signKey;
    }

    public static String getAppSource() {
        return appSource;
    }

    public static void setAppSource(String h_appSource) {
        appSource = h_appSource;
    }

    public static String getProject() {
        return project;
    }

    public static void setProject(String h_project) {
        project = h_project;
    }

    public static String getClientPushId() {
        return clientPushId;
    }

    public static void setClientPushId(String clientPushId) {
        TelberenClientEnvironment.clientPushId = clientPushId;
    }

    public static String getOldvAppid() {
        return oldVAppid;
    }

    public static void setOldvAppid(String oldvAppid) {
        oldVAppid = oldvAppid;
    }

    public static String getOldvProject() {
        return oldVProject;
    }

    public static void setOldvProject(String oldvProject) {
        oldVProject = oldvProject;
    }

    /**
     * Returns the path last stored by setCaInfo, not state read back from the native library.
     */
    public static String getCaPath() {
        return sCaPath;
    }

    /**
     * Returns the raw int passed to setCaInfo, so a value such as 2 or -1 shows here although the
     * native side only saw true or false.
     */
    public static int getCaSwitch() {
        return iSwitch;
    }

    public static String getClientUaClientType() {
        return client_ua_clientType;
    }

    public static String getClientUaClientVersion() {
        return client_ua_clientVersion;
    }

    public static String getClientUaClientOV() {
        return client_ua_clientOV;
    }

    public static String getClientUaClientOS() {
        return client_ua_clientOS;
    }

    public static String getClientUaTerminalId() {
        return client_ua_terminalId;
    }

    public static String getClientUaAppid() {
        return client_ua_appid;
    }

    public static String getClientUaProject() {
        return client_ua_project;
    }

    public static String getClientUaClientProtocolVersion() {
        return client_ua_clientProtocolVersion;
    }

    public static String getClientUaTerminalModel() {
        return client_ua_terminalModel;
    }

    public static String getClientUaLanguage() {
        return client_ua_language;
    }

    public static String getClientUaTimezoneOffset() {
        return client_ua_timezoneOffset;
    }

    public static String getDolynkDeviceId() {
        return gDolynkDeviceId;
    }

    /**
     * Stored as given; the getter returns "" until this is called.
     */
    public static void setDolynkDeviceId(String dolynkDeviceId) {
        gDolynkDeviceId = dolynkDeviceId;
    }

    public static String getPhoneId() {
        return gPhoneId;
    }

    public static void setPhoneId(String phoneId) {
        gPhoneId = phoneId;
    }

    public static String getDolynkToken() {
        return gDolynkToken;
    }

    public static void setDolynkToken(String dolynkToken) {
        gDolynkToken = dolynkToken;
    }

    /**
     * Returns null until setClientTimezone is called.
     */
    public static String getClientTimezone() {
        return clientTimezone;
    }

    public static void setClientTimezone(String clientTimezone) {
        TelberenClientEnvironment.clientTimezone = clientTimezone;
    }

    /**
     * Returns null until a 12- or 13-argument setClientUaInfo call has run.
     */
    public static String getClientUaTerminalBrand() { return client_ua_terminalBrand;}

    /**
     * Returns "" until the 13-argument setClientUaInfo runs, since the shorter overloads never
     * touch this field.
     */
    public static String getClientUaPhoneArea() { return client_ua_phoneArea;}
}
