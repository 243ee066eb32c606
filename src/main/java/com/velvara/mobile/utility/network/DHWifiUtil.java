/*
 * Wraps the Android WifiManager to find the scan result for the network the device is connected
 * to. The constructor fetches the manager and an initial connection snapshot.
 * findCurrentScanResult refreshes that snapshot, triggers a scan only when no results are cached,
 * and then matches by SSID. Scan results stay cached after the first scan and are replaced only by
 * another call to scanWifiNetworks.
 */
package com.velvara.mobile.utility.network;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * wifi工具类
 *
 */

public class DHWifiUtil {

    /**
     * WIFI加密类型
     *
     */
    public enum WifiCipherType {

        /**
         * wifi wep加密类型
         */
        WIFICIPHER_WEP,
        /**
         * wifi wpa加密类型
         */
        WIFICIPHER_WPA,
        /**
         * wifi无密码加密类型
         */
        WIFICIPHER_NOPASS,
        /**
         * wifi无效加密类型
         */
        WIFICIPHER_INVALID
    }

    private WifiManager wifiManager;
    private List<ScanResult> scanResults;
    private List<WifiConfiguration> configuredNetworks;
    private WifiInfo connectionInfo;

    /**
     * WIFI操作工具类构造函数
     *
     * @param context
     *            用于获取WifiManager
     */
    public DHWifiUtil(Context context) {
        wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        connectionInfo = wifiManager.getConnectionInfo();
    }

    /**
     * 刷新当前链接的WIFI信息
     *
     * @return 连接WIFI状态输出
     */
    public WifiInfo refreshConnectionInfo() {
        connectionInfo = wifiManager.getConnectionInfo();
        return connectionInfo;
    }

    /**
     * 找到当前链接的WIFI网络
     *
     * @return 当前链接的WIFI网络扫描结果
     */
    public ScanResult findCurrentScanResult() {
        if (wifiManager == null) {
            return null;
        }
        refreshConnectionInfo();
        // With no SSID nothing can match, so null is returned before any scan is started.
        if (connectionInfo.getSSID() == null) {
            return null;
        }
        ScanResult result = null;
        try {
            if (scanResults == null) {
                scanWifiNetworks();
            }
            if (scanResults == null) {
                return null;
            }
            for (ScanResult item : scanResults) {
                // Double quotes are stripped from both sides because WifiInfo.getSSID can return
                // the SSID wrapped in quotes while ScanResult.SSID is bare; "\"Home\"" and Home
                // both become Home. The first match wins.
                if (item.SSID.replaceAll("\"", "")
                        .equals(connectionInfo.getSSID().replaceAll("\"", ""))) {
                    result = item;
                    break;
                }
            }
        } catch (Exception e) {
            // failures are ignored; null is returned
        }
        return result;
    }

    /**
     * 实现WIFI网络扫描
     */
    public void scanWifiNetworks() {
        // startScan only requests a scan; getScanResults returns the latest results the system
        // holds, which may come from an earlier scan.
        wifiManager.startScan();
        scanResults = wifiManager.getScanResults();
        configuredNetworks = wifiManager.getConfiguredNetworks();
    }
}
