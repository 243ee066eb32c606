/*
 * Listens for Wi-Fi network state broadcasts and keeps this process bound to the device hotspot
 * across drops. A disconnect clears the process binding and records the drop. A later connect
 * re-binds through WifiHelper only when the current SSID contains the SSID held in DeviceSettings.
 * register() must run before any broadcast can arrive, and unregister() both stops listening and
 * clears the binding.
 */
package com.mm.android.deviceaddbase.dispatcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Parcelable;

import com.mm.android.deviceaddbase.helper.WifiHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.NetWorkHelper;

import app.device4.DeviceSettings;

/**
 * 将热点与进程绑定，但是网络波动后，进程绑定会失效，因此在热点的变化回调中对其网络进行重连处理
 */
public class BindWifiDispatcher extends BroadcastReceiver {

    /**
     * Used for registration, SSID lookup and binding, in place of the context handed to onReceive.
     */
    private Context context;
    /**
     * Set on the first DISCONNECTED state and never reset in this class, so after any drop every
     * later CONNECTED broadcast goes through the SSID check.
     */
    private boolean wasDisconnected = false;

    public BindWifiDispatcher(Context context) {
        this.context = context;
    }

    /**
     * Returns null unless Wi-Fi is reported available and the system returns connection info. The
     * SSID is returned as WifiManager reports it, normally wrapped in double quotes.
     */
    public String getCurrentSsid(Context context) {
        String ssid = null;
        boolean wifiAvailable = NetWorkHelper.isWifiNetworkAvailable(context);
        WifiInfo wifiInfo = WifiHelper.getWifiInfo();
        if (wifiInfo != null && wifiAvailable) {
            LogHelper.d("blue", "BindWifiDispatcher 当前热点：" + wifiInfo.getSSID(), null);
            ssid = wifiInfo.getSSID();
        }
        return ssid;
    }


    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // From API 33 the receiver is registered with the not-exported flag; older versions take
        // no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    public void unregister() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so pair
        // each call with exactly one register().
        context.unregisterReceiver(this);
        WifiHelper.unbindProcessFromNetwork(context);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                if (state == NetworkInfo.State.DISCONNECTED) {
                    WifiHelper.unbindProcessFromNetwork(this.context);
                    wasDisconnected = true;
                } else if (wasDisconnected && state == NetworkInfo.State.CONNECTED) {
                    String ssid = getCurrentSsid(this.context);
                    String nowSsid = DeviceSettings.getInstance().getSsid();
                    LogHelper.d("blue", "BindWifiDispatcher ssid = " + ssid + ", ssid = " + nowSsid, null);
                    // contains rather than equals lets the quoted form match: "Cam_01" with its
                    // quotes contains Cam_01. If either SSID is null, nothing is bound.
                    if (nowSsid != null && ssid != null && ssid.contains(nowSsid)) {
                        LogHelper.d("blue", "BindWifiDispatcher bindnetwork", null);
                        WifiHelper.bindProcessToWifi(this.context);
                    }
                }
            }
        }
    }
}
