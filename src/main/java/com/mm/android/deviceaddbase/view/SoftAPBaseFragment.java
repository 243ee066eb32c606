/*
 * Reads the SSID of the Wi-Fi the phone is on and, while creating any fragment built on this base,
 * binds the process to Wi-Fi through WifiHelper when that SSID contains the device SSID stored in
 * DeviceSettings. Subclasses inherit both steps; the presenter type passes straight through to
 * BaseMvpFragment.
 */
package com.mm.android.deviceaddbase.view;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.os.Bundle;

import com.mm.android.deviceaddbase.helper.WifiHelper;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.NetWorkHelper;

import app.device4.DeviceSettings;

public abstract class SoftAPBaseFragment<T extends IBasePresenter> extends BaseMvpFragment<T>{


    /**
     * Returns null unless NetWorkHelper reports a Wi-Fi network and WifiHelper yields a WifiInfo;
     * otherwise returns its raw SSID after logging it.
     */
    public String getCurrentWifiSsid(Context context) {
        boolean isWifi = NetWorkHelper.isWifiNetworkAvailable(context);
        WifiInfo wifiInfo = WifiHelper.getWifiInfo();
        if (wifiInfo != null && isWifi) {
            LogHelper.d("blue", "softapbase 当前热点：" + wifiInfo.getSSID(), null);
            return wifiInfo.getSSID();
        } else {
            return null;
        }

    }


    // 连接在设备热点上时，需要进行绑定
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            String ssid = getCurrentWifiSsid(getActivity());
            String targetSsid = DeviceSettings.getInstance().getDeviceSsid();
            LogHelper.d("blue", "softapbase current ssid = " + ssid + ", ssid = " + targetSsid, null);
            // contains rather than equals lets a quoted SSID such as "\"Cam01\"" still match a
            // stored Cam01.
            if (ssid != null && targetSsid != null && ssid.contains(targetSsid)) {
                LogHelper.d("blue", "softapbase bindnetwork", null);
                WifiHelper.bindProcessToWifi(getActivity());
            }
        }

    }

}
