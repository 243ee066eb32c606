/*
 * Permission callback that, once the permission is granted, requests a non-VPN Wi-Fi network and
 * binds this process to the first one that becomes available, following the same steps as
 * WifiHelper.bindProcessToWifi. Denial, close and finish do nothing.
 */
package com.mm.android.deviceaddbase.helper;

import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import com.mm.android.mobilecommon.utils.LogHelper;

import me.weyye.hipermission.PermissionCallback;

class WifiNetworkPermissionCallback implements PermissionCallback {
    /**
     * Used both to make the request and, inside the network callback, to bind and unregister.
     */
    final ConnectivityManager connectivityManager;

    WifiNetworkPermissionCallback(ConnectivityManager manager) {
        this.connectivityManager = manager;
    }

    @Override
    public void onGuarantee(String permission, int position) {
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        // 15 and 1 are the values of NetworkCapabilities.NET_CAPABILITY_NOT_VPN and
        // TRANSPORT_WIFI.
        builder.addCapability(15).addTransportType(1).build();
        this.connectivityManager.requestNetwork(builder.build(), new ConnectivityManager.NetworkCallback() {
            @Override
            @TargetApi(23)
            public void onAvailable(Network network) {
                LogHelper.d("blue", "指定系统使用wifi网络2", null);
                // Clearing first drops any earlier binding; unregistering afterwards limits the
                // binding to the first available network.
                connectivityManager.bindProcessToNetwork(null);
                connectivityManager.bindProcessToNetwork(network);
                connectivityManager.unregisterNetworkCallback(this);
            }
        });
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onDeny(String permission, int position) {
    }

    @Override
    public void onClose() {
    }
}
