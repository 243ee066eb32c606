/*
 * Guides a Wi-Fi step for an action view: start checks the stored device SSID, next continues only
 * while Wi-Fi is connected, and finish shows the phone's current SSID. onAttach registers a
 * connectivity receiver whose callbacks re-run finish, and onDetach removes it, so the two must be
 * called as a pair.
 */
package app.devicesetup;

import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.mm.android.mobilecommon.broadcast.NetworkChangeReceiver;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.device4.DeviceSettings;
import com.mm.android.DMSSVDP.R;
import app.ui.ActionView;
import app.ui.StepPresenter;

public class WifiConfigPresenter<T extends ActionView> extends BasePresenter<T> implements StepPresenter, NetworkChangeReceiver.NetworkChangeListener {

    private Context context;
    private NetworkChangeReceiver receiver;

    public WifiConfigPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }


    /**
     * Shows a no-Wi-Fi toast itself when it returns false, so callers only need to stop.
     */
    private boolean checkWifiConnected() {
        Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = ((ConnectivityManager) systemService).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo.getState() != NetworkInfo.State.CONNECTED) {
            mView.get().showToastInfo(R.string.smartconfig_msg_no_wifi, 0);
            return false;
        }
        return true;
    }

    @Override
    public void start() {
        String deviceSsid = DeviceSettings.getInstance().getDeviceSsid();
        // A stored SSID containing HIDE_KEYWORD sets level 8 on the view; otherwise the view keeps
        // its level.
        if (deviceSsid.contains(DeviceSettings.HIDE_KEYWORD)) {
            mView.get().setLevel(8);
        }
    }

    @Override
    public void next() {
        if (!checkWifiConnected()) {
            return;
        }
        mView.get().showProgress();
    }

    @Override
    public void finish() {
        // From API 27 on, GPS being off only adds a toast; the SSID is still read and shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            Object systemService = context.getSystemService(Context.LOCATION_SERVICE);
            if (!((LocationManager) systemService).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                mView.get().showToastInfo(R.string.add_device_gps_tips, 0);
            }
        }
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        String currentSSID = "";
        if (wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                // The platform reports the SSID wrapped in double quotes, which are stripped here,
                // e.g. "Home" becomes Home; when Wi-Fi is not connected an empty string is shown.
                currentSSID = info.getSSID().replaceAll("\"", "");
            }
            mView.get().showMessage(currentSSID);
        } else {
            mView.get().showMessage(currentSSID);
        }
    }

    @Override
    public void onNetworkChange() {
        finish();
    }


    @Override
    public void onAttach(Context context) {
        receiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // From API 33 on, the receiver is registered with RECEIVER_NOT_EXPORTED, so only
        // broadcasts from the system or this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        receiver.setNetworkChangeListener(this);
    }

    @Override
    public void onDetach(Context context) {
        // With a null context nothing is unregistered and the listener stays set. Otherwise,
        // unregistering a receiver that onAttach did not register throws IllegalArgumentException.
        if (context != null) {
            context.unregisterReceiver(receiver);
            receiver.setNetworkChangeListener(null);
        }
    }

}
