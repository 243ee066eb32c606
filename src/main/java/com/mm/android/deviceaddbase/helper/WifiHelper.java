/*
 * Static Wi-Fi utilities that join a hotspot by SSID, bind or unbind this process's network
 * traffic to Wi-Fi, and read, disconnect or enable the current connection. Joining removes any
 * stored configuration with the same SSID, builds a fresh one, then adds and enables it through
 * WifiManager. Binding asks ConnectivityManager for a non-VPN Wi-Fi network and binds the process
 * once one becomes available. connectToWifi, disconnectWifi, getWifiInfo and enableWifi take their
 * context from AppContext, so it must be set before they are called.
 */
package com.mm.android.deviceaddbase.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.mm.android.mobilecommon.utils.LogHelper;

import provider.AppContext;

import java.lang.reflect.Field;
import java.util.List;

public class WifiHelper {

    /**
     * Security types for createConfiguration; a type other than these three sets no key management
     * at all.
     */
    private static int SECURITY_OPEN = 1;
    private static int SECURITY_WEP = 2;
    private static int SECURITY_WPA = 3;

    /**
     * Returns the first configured network whose stored, quoted SSID equals ssid, quoted when it
     * is bare, so a quoted name and a bare name both match. Returns null for an empty ssid or when the system returns
     * no list.
     */
    private static WifiConfiguration findConfiguredNetwork(String ssid, WifiManager wifiManager) {
        if (TextUtils.isEmpty(ssid)) return null;
        String quotedSsid = ssid.startsWith("\"") ? ssid : "\"" + ssid + "\"";

        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (null == configuredNetworks) return null;

        for (WifiConfiguration configuredNetwork : configuredNetworks) {
            if (quotedSsid.equals(configuredNetwork.SSID)) return configuredNetwork;
        }
        return null;
    }


    /**
     * 调用系统默认接口连接热点
     */
    public static boolean addAndEnableNetwork(WifiConfiguration configuration, WifiManager wifimanager) {
        // addNetwork returns -1 when the system rejects the configuration. The returned flag only
        // reports whether the enable request was accepted, not that a connection was made.
        int wcgID = wifimanager.addNetwork(configuration);
        LogHelper.d("blue", "调用官方api连接热点", null);
        //参数： netid  ，disableOthers (false只连接net id，  true的话关闭其他所有wifi连接，只连接net id)
        boolean bConnect = wifimanager.enableNetwork(wcgID, true);
        LogHelper.d("blue", "调用官方api连接热点结果：" + bConnect, null);
        return bConnect;
    }

    /**
     * 锁定wifi
     */
    public static void bindProcessToWifi(Context context) {
        //获得连接工具类
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        //创建一个网络类型请求，此处以WIFI为例
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        // Requires a Wi-Fi transport that is not a VPN, so a VPN or mobile network never satisfies
        // the request.
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN).addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();


        //开启网络请求
        connectivityManager.requestNetwork(builder.build(), new ConnectivityManager.NetworkCallback() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onAvailable(Network network) {
                LogHelper.d("blue", "指定系统使用wifi网络3", null);
                //将当前进程的网络请求绑定到wifi网络
                connectivityManager.bindProcessToNetwork(null);
                connectivityManager.bindProcessToNetwork(network);
                // Unregistering on the first onAvailable makes the binding one-shot;
                // BindWifiDispatcher calls this method again after a reconnect.
                connectivityManager.unregisterNetworkCallback(this);
            }
        });

    }

    /**
     * 解除绑定
     */
    public static void unbindProcessFromNetwork(Context context) {
        //获得连接工具类
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Passing null returns all of this process's traffic to the system default network.
        connectivityManager.bindProcessToNetwork(null);
    }

    /**
     * 连接Wifi热点
     */
    public static void connectToWifi(String ssid, String password) {
        Context appContext = AppContext.getInstance().getContext();

        WifiManager wifiManager = (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        //先去掉原先的
        WifiConfiguration configuration = findConfiguredNetwork(ssid, wifiManager);
        // If the old entry cannot be removed it is enabled instead, and createConfiguration below
        // tries to remove it once more.
        if (null != configuration) {
            if (!wifiManager.removeNetwork(configuration.networkId)) {
                wifiManager.enableNetwork(configuration.networkId, true);
            }
        }
        //创建配置
        WifiConfiguration config = createConfiguration(ssid, password, SECURITY_OPEN, wifiManager);
        addAndEnableNetwork(config, wifiManager);
    }

    /**
     * 手动创建wifi配置
     */
    public static WifiConfiguration createConfiguration(String ssid, String password, int type, WifiManager wifiManager) {
        WifiConfiguration configuration = new WifiConfiguration();
        // WifiManager expects a plain-text SSID wrapped in double quotes.
        configuration.SSID = "\"" + ssid + "\"";
        WifiConfiguration existedConfig = findConfiguredNetwork(ssid, wifiManager);
        if (null != existedConfig) {
            // The stored network with this SSID is removed here, before the new configuration is
            // added anywhere.
            wifiManager.removeNetwork(existedConfig.networkId);
        }
        if (type == SECURITY_OPEN) {
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        if (type == SECURITY_WEP) {
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            int length = password.length();
            // A key of 10, 26 or 58 hex digits, such as ABCDEF0123, is used as a raw WEP key;
            // other text, such as abc12, is quoted as an ASCII key. A null password throws here
            // and in the WPA branch.
            if ((length == 10 || length == 26 || length == 58) &&
                    password.matches("[0-9A-Fa-f]*")) {
                configuration.wepKeys[0] = password;
            } else {
                configuration.wepKeys[0] = "\"" + password + "\"";
            }
        }
        if (type == SECURITY_WPA) {
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            // Exactly 64 hex digits are taken as a raw pre-shared key; any other text is quoted as
            // a passphrase.
            if (password.matches("[0-9A-Fa-f]{64}")) {
                configuration.preSharedKey = password;
            } else {
                configuration.preSharedKey = '"' + password + '"';
            }
        }
        //设置网络状态
        try {
            // The public field is looked up by reflection. If it is missing or cannot be set, the
            // stack trace is printed and the configuration is still returned.
            Field field = WifiConfiguration.class.getField("validatedInternetAccess");
            field.set(configuration, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configuration;
    }


    /**
     * 断开当前Wifi连接
     */
    public static void disconnectWifi() {
        Context appContext = AppContext.getInstance().getContext();
        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo currentConnectWifiInfo = getWifiInfo();

        if (null != currentConnectWifiInfo) {
            // getSSID already returns the name in quotes, which findConfiguredNetwork accepts as
            // it is. If no stored entry matches, the connection is neither disabled nor dropped.
            WifiConfiguration configuration = findConfiguredNetwork(currentConnectWifiInfo.getSSID(), wifiManager);
            if (null != configuration) {
                wifiManager.disableNetwork(configuration.networkId);
                wifiManager.disconnect();
            }
        }
    }

    public static WifiInfo getWifiInfo() {
        Context appContext = AppContext.getInstance().getContext();
        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        // Not null-checked here; getCurrentSsid and disconnectWifi check the result for null.
        return wifiManager.getConnectionInfo();
    }

    public static void enableWifi() {
        Context appContext = AppContext.getInstance().getContext();
        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        // setWifiEnabled is called only while Wi-Fi is off, so repeated calls do nothing further.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true); // enable wifi
        }
    }
}
