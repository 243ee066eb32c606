/*
 * Sets up the device SDKs after login through one process-wide singleton. initEasy4Ip builds a
 * JSON server configuration from OEMMoudle and starts the Easy4Ip SDK. It then sets SSL, client
 * info and a user-agent JSON, and notifies the device module. initDevice reads the logged-in user
 * and sets the Easy4Ip token. It then applies stored per-service addresses through
 * applyServerAddresses and initializes the cloud REST SDK and the app's REST client. Both paths
 * read Android package info for the version name, and initEasy4Ip keeps it in the shared
 * clientVersion field.
 */
package com.mm.android.base.devicemain;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.cloud.saas.saassdk.LCSDK_RestApi;
import com.mm.android.mobilecommon.entity.ServiceAddressInfo;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.verifylogin.common.SharedPreferAppUtility;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import org.json.JSONException;
import org.json.JSONObject;

import provider.AppContext;
import app.common.util.PushIdSentState;

public class DeviceSdkInitializer {

    /**
     * Default version reported in client info. initEasy4Ip overwrites it with the package
     * versionName whenever the package is found, and the singleton keeps it for later calls, so a
     * failed lookup reuses the last version seen.
     */
    private String clientVersion = "2.22.000";

    /**
     * The JVM creates instance only when getInstance first loads this holder class, and class
     * initialization is thread-safe, so no locking is needed.
     */
    private static class SingletonHolder {
        private static final DeviceSdkInitializer instance = new DeviceSdkInitializer();

        static DeviceSdkInitializer getInstance() {
            return instance;
        }
    }

    public static DeviceSdkInitializer getInstance() {
        return SingletonHolder.getInstance();
    }

    private DeviceSdkInitializer() {
    }

    /**
     * Passes the CA text straight to Easy4Ip with its first argument set to true; nothing here
     * parses or checks it.
     */
    public void setCaInfo(String caStr) {
        Easy4IpComponentApi.instance().SetCaInfo(true, caStr);
    }

    /**
     * Returns true once every step has run and false on a JSONException. That exception can come
     * after InitEasy4IpSDK has already run, leaving the SDK initialized without client info or
     * user agent.
     */
    public boolean initEasy4Ip(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            // useSSL picks which port is sent for the us, token and third-access servers and also
            // sets the later SetUseSSL flag; the other servers have one port each regardless.
            boolean useSSL = Boolean.valueOf(OEMMoudle.instance().getHttpsEnable());
            jsonObject.put("usaddr", OEMMoudle.instance().getUsServerAddr());
            jsonObject.put("usport", Integer.valueOf(useSSL ? OEMMoudle.instance().getUsServerAddrPortHttps() : OEMMoudle.instance().getUsServerAddrPortHttp()));
            jsonObject.put("tokenSvrAddr", OEMMoudle.instance().getTokenSvrAddr());
            jsonObject.put("tokenSvrPort", Integer.valueOf(useSSL ? OEMMoudle.instance().getTokenSvrAddrPortHttps() : OEMMoudle.instance().getTokenSvrAddrPortHttp()));
            jsonObject.put("thirdAccessSvrAddr", OEMMoudle.instance().getThirdAccessSvrAddr());
            jsonObject.put("thirdAccessSvrPort", Integer.valueOf(useSSL ? OEMMoudle.instance().getThirdAccessSvrAddrPortHttps() : OEMMoudle.instance().getThirdAccessSvrAddrPortHttp()));
            jsonObject.put("dusaddr", OEMMoudle.instance().getDusServerAddr());
            jsonObject.put("dusport", Integer.valueOf(OEMMoudle.instance().getDusServerAddrPort()));
            jsonObject.put("deviceaddr", OEMMoudle.instance().getDeviceServerAddr());
            jsonObject.put("deviceport", Integer.valueOf(OEMMoudle.instance().getDeviceServerAddrPort()));
            jsonObject.put("mssDataCenterAddr", OEMMoudle.instance().getMSSDataCenterAddr());
            jsonObject.put("mssDataCenterPort", Integer.valueOf(OEMMoudle.instance().getMSSDataCenterAddrPort()));
            jsonObject.put("mtsLBaddr", OEMMoudle.instance().getTSLBAddr());
            jsonObject.put("mtsLBport", Integer.valueOf(OEMMoudle.instance().getTSLBAddrPort()));
            jsonObject.put("WebServerAddr", OEMMoudle.instance().getShareWebServer());
            jsonObject.put("WebServerPort", Integer.valueOf(OEMMoudle.instance().getShareWebServerPort()));
            // These two endpoints are fixed literals here rather than values read from OEMMoudle.
            jsonObject.put("dhsAddr", "mobileapi.vendor.example");
            jsonObject.put("dhsPort", 443);
            jsonObject.put("fcvAddr", "fcv-show.cloud.example");
            jsonObject.put("fcvPort", 18008);
            // All addresses must be in jsonObject before this call, because the SDK receives them
            // as one JSON string.
            Easy4IpComponentApi.instance().InitEasy4IpSDK(jsonObject.toString());
            if (useSSL) {
                Easy4IpComponentApi.instance().SetUseSSL(true);
            } else {
                Easy4IpComponentApi.instance().SetUseSSL(false);
            }

            JSONObject clientInfoJson = new JSONObject();
            clientInfoJson.put("fakeUsername", OEMMoudle.instance().getFakeUsername());
            clientInfoJson.put("fakePasswd", OEMMoudle.instance().getFakePasswd());
            clientInfoJson.put("clientId", OEMMoudle.instance().getClientId());
            // clientVer feeds the user agent and the field clientVersion feeds client info. If the
            // package is missing, clientVer stays at the literal while clientVersion keeps
            // whatever it held before.
            String clientVer = "2.22.000";
            try {
                PackageInfo pi = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                clientVer = pi.versionName;
                clientVersion = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            clientInfoJson.put("version", clientVersion);


            Easy4IpComponentApi.instance().SetClientInfo(clientInfoJson.toString());
            JSONObject eyJson = new JSONObject();
            eyJson.put("clientType", "phone");
            eyJson.put("clientVersion", clientVer);
            eyJson.put("clientOV", Build.VERSION.RELEASE);
            eyJson.put("terminalModel", Build.MODEL);
            eyJson.put("terminalId", Build.SERIAL);
            Easy4IpComponentApi.instance().SetUserAgent(eyJson.toString());

            // The device module is told only after SSL, client info and user agent are all set.
            AppContext.getDeviceModule().onEasy4IpInit();
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public void applyServerAddresses(ServiceAddressInfo serviceAddressInfo) {
        // Each getter's result must be non-null, since length() is called before any other check.
        String cfsAddress = serviceAddressInfo.getCFS_Addr();
        if (cfsAddress.length() > 0 && cfsAddress.contains(":")) {
            int endIndex = cfsAddress.indexOf(":");
            String ipStr = cfsAddress.substring(0, endIndex);
            String portStr = cfsAddress.substring(endIndex + 1, cfsAddress.length());
            // The port text must parse as an int, or Integer.valueOf throws NumberFormatException
            // and every later server in this method stays unset.
            Easy4IpComponentApi.instance().SetCfsSvrInfo(ipStr, Integer.valueOf(portStr).intValue());
        }

        String asAddress = serviceAddressInfo.getAS_Addr();
        if (asAddress.length() > 0 && asAddress.contains(":")) {
            int endIndex = asAddress.indexOf(":");
            String ipStr = asAddress.substring(0, endIndex);
            String portStr = asAddress.substring(endIndex + 1, asAddress.length());
            Easy4IpComponentApi.instance().SetApsSvrInfo(ipStr, Integer.valueOf(portStr).intValue());
        }

        String csAddress = serviceAddressInfo.getCS_Addr();
        if (csAddress.length() > 0 && csAddress.contains(":")) {
            int endIndex = csAddress.indexOf(":");
            String ipStr = csAddress.substring(0, endIndex);
            String portStr = csAddress.substring(endIndex + 1, csAddress.length());
            Easy4IpComponentApi.instance().SetCSSvrInfo(ipStr, Integer.valueOf(portStr).intValue());
        }

        String faqAddress = serviceAddressInfo.getFAQ_Addr();
        if (faqAddress.length() > 0 && faqAddress.contains(":")) {
            int endIndex = faqAddress.indexOf(":");
            String ipStr = faqAddress.substring(0, endIndex);
            String portStr = faqAddress.substring(endIndex + 1, faqAddress.length());
            Easy4IpComponentApi.instance().SetFaqSvrInfo(ipStr, Integer.valueOf(portStr).intValue());
        }

        String vqsAddress = serviceAddressInfo.getVQS_Addr();
        if (vqsAddress.length() > 0 && vqsAddress.contains(":")) {
            int endIndex = vqsAddress.indexOf(":");
            String ipStr = vqsAddress.substring(0, endIndex);
            String portStr = vqsAddress.substring(endIndex + 1, vqsAddress.length());
            Easy4IpComponentApi.instance().SetVqsSvrInfo(ipStr, Integer.valueOf(portStr).intValue());
        }

        String uadAddress = serviceAddressInfo.getUAD_Addr();
        if (uadAddress.length() > 0 && uadAddress.contains(":")) {
            int endIndex = uadAddress.indexOf(":");
            String ipStr = uadAddress.substring(0, endIndex);
            String portStr = uadAddress.substring(endIndex + 1, uadAddress.length());
            Easy4IpComponentApi.instance().SetUadSvrInfo(ipStr, Integer.valueOf(portStr).intValue());
        }

        String shareWebAddress = serviceAddressInfo.getShareWeb_Addr();
        if (shareWebAddress.length() > 0 && shareWebAddress.contains(":")) {
            int endIndex = shareWebAddress.indexOf(":");
            String ipStr = shareWebAddress.substring(0, endIndex);
            String portStr = shareWebAddress.substring(endIndex + 1, shareWebAddress.length());
            Easy4IpComponentApi.instance().SetWebSvrInfo(ipStr, Integer.valueOf(portStr).intValue());
        }

        String dusAddress = serviceAddressInfo.getDUS_Addr();
        if (dusAddress.length() > 0 && dusAddress.contains(":")) {
            int endIndex = dusAddress.indexOf(":");
            String ipStr = dusAddress.substring(0, endIndex);
            String portStr = dusAddress.substring(endIndex + 1, dusAddress.length());
            Easy4IpComponentApi.instance().SetDusSvrInfo(ipStr, Integer.valueOf(portStr).intValue());
        }

        String mssLBAddress = serviceAddressInfo.getMSSLB_Addr();
        if (mssLBAddress.length() > 0 && mssLBAddress.contains(":")) {
            int endIndex = mssLBAddress.indexOf(":");
            String ipStr = mssLBAddress.substring(0, endIndex);
            String portStr = mssLBAddress.substring(endIndex + 1, mssLBAddress.length());
            Easy4IpComponentApi.instance().SetMssSvrInfo(ipStr, Integer.valueOf(portStr).intValue());
        }

        String usvAddress = serviceAddressInfo.getUSV_Addr();
        if (usvAddress.length() > 0 && usvAddress.contains(":")) {
            int endIndex = usvAddress.indexOf(":");
            String ipStr = usvAddress.substring(0, endIndex);
            String portStr = usvAddress.substring(endIndex + 1, usvAddress.length());
            Easy4IpComponentApi.instance().SetUsvSvrInfo(ipStr, Integer.valueOf(portStr).intValue());
        }
    }


    private static void restoreLastToken(String lastToken, String deviceSn) {
    }

    /**
     * Needs a logged-in user: the username names the SD card directory and, lowercased,
     * initializes PushIdSentState, so a null name throws at toLowerCase before any SDK is touched.
     */
    public void initDevice(Context context, boolean isAppForeground) {
        String loginName = AppContext.getUserModule().getUsername(3);
        String loginPassword = AppContext.getAccountModule().getLoginPassword();
        SDCardUtil.createDir(loginName);
        PushIdSentState.init(loginName.toLowerCase(), context);
        Easy4IpComponentApi.instance().SetToken(loginName, "", loginPassword);
        // Addresses come from stored preferences, so the servers applied here are whatever the
        // last saved ServiceAddressInfo held.
        ServiceAddressInfo easy4IpServiceAddressInfo = SharedPreferAppUtility.getServiceAddress();
        applyServerAddresses(easy4IpServiceAddressInfo);
        initCloudSdk(context, easy4IpServiceAddressInfo);
        if (!isAppForeground) {
            restoreLastToken(SharedPreferAppUtility.getLastToken(loginName), loginPassword);
        }
    }

    /**
     * Starts LCSDK_RestApi with the DSS server address and account credentials, then gives the
     * same address and the app version to the REST module, and finally sets its login info.
     * setClientUaInfo and initRestClient both need the version resolved first.
     */
    private void initCloudSdk(Context context, ServiceAddressInfo serviceAddressInfo) {
        String dssServerAddress = AppContext.getAppModule().getDssServerAddress();
        String jzUsername = AppContext.getAccountModule().getLoginUserName();
        String jzPassword = AppContext.getAccountModule().getLoginPassword();
        LCSDK_RestApi.getInstance().init(dssServerAddress, 1, jzUsername, jzPassword);
        String appVersionName;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Fallback version used only when the package lookup fails; it differs from the
            // default used in initEasy4Ip.
            appVersionName = "2.60";
            e.printStackTrace();
        }
        // This user agent sends Build.BRAND, where initEasy4Ip sends Build.MODEL, and leaves its
        // last field empty.
        LCSDK_RestApi.getInstance().setClientUaInfo("phone", appVersionName, Build.VERSION.RELEASE, Build.BRAND, "");
        AppContext.getRestModule().initRestClient(dssServerAddress, "", "phone", "", "", "", appVersionName, 1);
        AppContext.getRestModule().setLoginInfo(AppContext.getUserModule().getUsername(4), jzPassword);
    }
}
