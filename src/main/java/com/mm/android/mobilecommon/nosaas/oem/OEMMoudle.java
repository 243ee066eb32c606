/*
 * Keeps the OEM settings in one process-wide instance that ConfigParser fills once and every
 * caller reads afterwards. Each string or flag getter looks up a single key by its exact name, so
 * a renamed or misspelt key quietly yields its default rather than an error. The cloud host and
 * its app id and secret are chosen again on every call from the server config and a key saved in
 * private preferences. A newly saved key therefore takes effect on the next call without the
 * config being read again.
 */
package com.mm.android.mobilecommon.nosaas.oem;

import android.content.Context;
import android.content.SharedPreferences;

import com.mm.android.mobilecommon.entity.DCloudServerConfig;
import com.mm.android.mobilecommon.entity.Host;

import java.util.HashMap;
import java.util.Map;

/**
 * The OEM build configuration, as ConfigParser read it from the bundled files: the servers the
 * app talks to, push ids and the features this build has. A setting the file lacks reads as ""
 * (false, 0). The cloud host in use is the one whose key the user picked (saveServerKey), else
 * the first of the server config.
 */
public class OEMMoudle {
    /**
     * Name of the private preference file and the entry in it that holds the chosen host key.
     */
    private static final String PREFS = "oem_server";
    private static final String KEY_SERVER = "server_key";
    /**
     * Created when the class loads, so instance() is never null; it holds only defaults until
     * ConfigParser runs.
     */
    private static final OEMMoudle INSTANCE = new OEMMoudle();
    /**
     * Starts empty, so a getter called before the config is read returns its default instead of
     * throwing.
     */
    private Map<String, String> values = new HashMap<>();
    private DCloudServerConfig serverConfig;

    public static OEMMoudle instance() {
        return INSTANCE;
    }

    /**
     * Package-private, so only code in this package can replace the settings; the map is kept as
     * given.
     */
    void setValues(Map<String, String> values) {
        this.values = values;
    }

    void setServerConfig(DCloudServerConfig serverConfig) {
        this.serverConfig = serverConfig;
    }

    /** The cloud hosts to choose from, null before the config is read. */
    public DCloudServerConfig getServerConfig() {
        return serverConfig;
    }

    /** The key of the cloud host the user picked, null when none was. */
    public static String getServerKey(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SERVER, null);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so
     * getServerKey sees the new key right away.
     */
    public static void saveServerKey(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_SERVER, key);
        editor.apply();
    }

    /**
     * Gives "" when the server config is unread or has no hosts.
     */
    public String getDcloudHost(Context context) {
        Host host = currentHost(context);
        return host == null ? "" : host.getHost();
    }

    public String getOpenApiAPPID(Context context) {
        Host host = currentHost(context);
        return host == null ? "" : host.getAk();
    }

    public String getOpenApiAPPSECRECT(Context context) {
        Host host = currentHost(context);
        return host == null ? "" : host.getSk();
    }

    /**
     * Gives 0 until the server config is read.
     */
    public int getOpenPort() {
        return serverConfig == null ? 0 : serverConfig.getOpenPort();
    }

    /**
     * Gives the text "true" only when the server config is read and enables HTTPS; otherwise
     * "false". getHttpsEnable reads the separate httpsEnable key of the XML instead.
     */
    public String getHttpsEnableDCloud() {
        return String.valueOf(serverConfig != null && serverConfig.getHttpsEnable());
    }

    public int getTokenSvrAddrPortHttpDCloud() {
        return serverConfig == null ? 0 : serverConfig.getTokenSvrAddrHttpPort();
    }

    public int getTokenSvrAddrPortHttpsDCloud() {
        return serverConfig == null ? 0 : serverConfig.getTokenSvrAddrHttpsPort();
    }

    /**
     * Builds a new P2PInfo on each call; a missing or non-numeric p2pPort becomes 0.
     */
    public P2PInfo getP2pInfo() {
        return new P2PInfo(value("p2pServer"), intValue("p2pPort"), value("p2pPassword"));
    }

    public String getSenderID() {
        return value("senderID");
    }

    public String getApiKey() {
        return value("apiKey");
    }

    public String getHuaweiID() {
        return value("huaweiID");
    }

    public String getTopic() {
        return value("topic");
    }

    public String getClientId() {
        return value("clientId");
    }

    public String getFakeUsername() {
        return value("fakeUsername");
    }

    public String getFakePasswd() {
        return value("fakePasswd");
    }

    public String getDefaultChnName() {
        return value("defaultChnName");
    }

    public String getIsOSVersion() {
        return value("isOSVersion");
    }

    public String getHttpsEnable() {
        return value("httpsEnable");
    }

    public String getTokenSvrAddr() {
        return value("tokenSvrAddr");
    }

    public String getTokenSvrAddrPortHttp() {
        return value("tokenSvrAddrPortHttp");
    }

    public String getTokenSvrAddrPortHttps() {
        return value("tokenSvrAddrPortHttps");
    }

    public String getUsServerAddr() {
        return value("usServerAddr");
    }

    public String getUsServerAddrPortHttp() {
        return value("usServerAddrPortHttp");
    }

    public String getUsServerAddrPortHttps() {
        return value("usServerAddrPortHttps");
    }

    public String getThirdAccessSvrAddr() {
        return value("thirdAccessSvrAddr");
    }

    public String getThirdAccessSvrAddrPortHttp() {
        return value("thirdAccessSvrAddrPortHttp");
    }

    public String getThirdAccessSvrAddrPortHttps() {
        return value("thirdAccessSvrAddrPortHttps");
    }

    public String getDusServerAddr() {
        return value("dusServerAddr");
    }

    public String getDusServerAddrPort() {
        return value("dusServerAddrPort");
    }

    public String getDeviceServerAddr() {
        return value("deviceServerAddr");
    }

    public String getDeviceServerAddrPort() {
        return value("deviceServerAddrPort");
    }

    public String getMSSDataCenterAddr() {
        return value("MSSDataCenterAddr");
    }

    public String getMSSDataCenterAddrPort() {
        return value("MSSDataCenterAddrPort");
    }

    public String getTSLBAddr() {
        return value("TSLBAddr");
    }

    public String getTSLBAddrPort() {
        return value("TSLBAddrPort");
    }

    public String getShareWebServer() {
        return value("shareWebServer");
    }

    public String getShareWebServerPort() {
        return value("shareWebServerPort");
    }

    public String getReportServerAddr() {
        return value("reportServerAddr");
    }

    public String getTraceReportServerAddr() {
        return value("traceReportServerAddr");
    }

    public String getIOSPushServer() {
        return value("IOSPushServer");
    }

    public String getIOSPushPort() {
        return value("IOSPushPort");
    }

    public String getAndroidPushServer() {
        return value("androidPushServer");
    }

    public String getAndroidPushPort() {
        return value("androidPushPort");
    }

    /**
     * Read through intValue, so a missing or malformed port gives 0.
     */
    public int getReportServerPort() {
        return intValue("reportServerPort");
    }

    public int getTraceReportServerPort() {
        return intValue("traceReportServerPort");
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any letter case; "", "1" and "yes" all give
     * false.
     */
    public boolean isNeedCloudAccount() {
        return Boolean.parseBoolean(value("needCloudAccount"));
    }

    public boolean isNeedCloudStorage() {
        return Boolean.parseBoolean(value("needCloudStorage"));
    }

    public boolean isNeedSynchronize() {
        return Boolean.parseBoolean(value("needSynchronize"));
    }

    public boolean isCustomVersion() {
        return Boolean.parseBoolean(value("customVersion"));
    }

    public boolean isEnableDoorAlarm() {
        return Boolean.parseBoolean(value("enableDoorAlarm"));
    }

    public boolean isNeutralVersion() {
        return Boolean.parseBoolean(value("neutralVersion"));
    }

    public boolean isOemVersion() {
        return Boolean.parseBoolean(value("oemVersion"));
    }

    public boolean isWideSplash() {
        return Boolean.parseBoolean(value("wideSplash"));
    }

    /** Whether the play pages a device add opens take the "seria_param" page extra. */
    public boolean isSeriaParamEnabled() {
        return Boolean.parseBoolean(value("seriaParamEnabled"));
    }

    /** Whether the build is the one for Huawei phones (their own scan and wait page layouts). */
    public boolean isHuaweiVersion() {
        return Boolean.parseBoolean(value("huaweiVersion"));
    }

    /** Whether the build leaves the vendor's DDNS add mode out (restricted or not supported). */
    public boolean isDdnsRestricted() {
        return Boolean.parseBoolean(value("ddnsRestricted"));
    }

    /**
     * Example: hosts [a, b] with saved key "b" gives b; with no saved key, or the key "c" that
     * matches no host, it gives a, the first host.
     */
    private Host currentHost(Context context) {
        if (serverConfig == null || serverConfig.getHosts() == null || serverConfig.getHosts().isEmpty()) {
            return null;
        }
        String key = getServerKey(context);
        for (Host host : serverConfig.getHosts()) {
            if (host.getKey().equals(key)) {
                return host;
            }
        }
        return serverConfig.getHosts().get(0);
    }

    private String value(String key) {
        // A missing key gives "", never null, so callers can parse the result without a null
        // check.
        String value = values.get(key);
        return value == null ? "" : value;
    }

    private int intValue(String key) {
        try {
            // Example: "8080" gives 8080; "", "80a" or a number beyond the int range throws
            // NumberFormatException and gives 0.
            return Integer.parseInt(value(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
