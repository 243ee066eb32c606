/*
 * Joins the device's own Wi-Fi hotspot, recognised by an SSID that contains the device serial,
 * then searches the device to learn whether it still needs initialization. Three paths can detect
 * the join: reconnect checks at once, the receiver registered in onAttach calls onNetworkChange,
 * and a task fires 15 seconds after a connect attempt. All three go through markHotspotConnected,
 * where the hotspotConnected flag lets only the first one start the search until the result clears
 * the flag. The search result sets the needInit flag in DeviceSettings and then either moves the
 * view on or resets it.
 */
package app.devicesetup;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.deviceaddbase.helper.WifiHelper;
import com.mm.android.mobilecommon.broadcast.NetworkChangeReceiver;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.NetWorkHelper;

import app.device4.DeviceSettings;
import com.mm.android.DMSSVDP.R;
import app.ui.NetworkView;
import app.ui.ReconnectPresenter;
import device.PreInitSearcher;

/**
 * Presenter that joins the device hotspot and then searches the device for initialization
 *
 */
public class WifiHotspotPresenter<T extends NetworkView> extends BasePresenter<T>
        implements ReconnectPresenter, NetworkChangeReceiver.NetworkChangeListener  {
    private PreInitSearcher searchManager;
    /**
     * True from the moment a search starts until initHandler handles its result; it keeps repeated
     * network events from starting a second search.
     */
    private boolean hotspotConnected;
    private NetworkChangeReceiver networkReceiver;
    private Context context;

    /**
     * @param view view interface of this presenter
     * @param context context used for the wifi operations
     */
    public WifiHotspotPresenter(T view, Context context) {
        super(view);
        this.context = context;
        // initHandler is declared below, but field initializers run before the constructor body,
        // so it is already set here.
        searchManager = new PreInitSearcher(initHandler);
    }

    /**
     * notify result of device search (pre init)
     */
    private Handler initHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            // The search is stopped and the flag cleared for every reply, including what values
            // that none of the cases handle.
            searchManager.stopSearch();
            hotspotConnected = false;
            switch (msg.what) {
                case 1:
                    LogHelper.d("blue", "need init", null);
                    // What 1 means the device needs initialization and carries its network info; 3
                    // means it does not; 2 means the search failed.
                    DeviceSettings.getInstance().setNeedInit(true);
                    mView.get().showNetwork((DEVICE_NET_INFO_EX) msg.obj);
                    break;
                case 3:
                    LogHelper.d("blue", "not need init", null);
                    DeviceSettings.getInstance().setNeedInit(false);
                    mView.get().apply();
                    break;
                case 2:
                    mView.get().showToastInfo(R.string.device_init_search_failed, Toast.LENGTH_SHORT);
                    mView.get().reset();
                    break;
            }
        }
    };

    /**
     * This handler also runs the delayed connect and the timeout task that reconnect posts.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            // Removing timeoutTask drops any pending check, so it cannot report a failure after
            // this message.
            timeoutHandler.removeCallbacks(timeoutTask);
            if (0 == msg.what) {
                // failed to join the hotspot
                mView.get().reset();
            }
        }
    };

    /**
     * checks whether the hotspot was joined once the timeout expires
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Runs 15 seconds after reconnect, so a join that no network event reported still
            // starts the search here.
            if (isOnHotspotWifi()) {
                markHotspotConnected();
            } else {
                // failed to join the hotspot
                timeoutHandler.obtainMessage(0).sendToTarget();
            }
        }
    };

    private boolean isOnHotspotWifi() {
        WifiInfo wifiInfo = WifiHelper.getWifiInfo();
        if (wifiInfo == null) {
            return false;
        }

        // contains works whether or not the SSID is wrapped in quotes. Example: serial ABC123
        // matches an SSID reported as 'X-ABC123' in quotes.
        return wifiInfo.getSSID().contains(DeviceSettings.getInstance().getDeviceSn());
    }

    private void markHotspotConnected() {
        // Returns at once while a search is running, so repeated calls from the three paths start
        // only one search.
        if (hotspotConnected) {
            return;
        }

        LogHelper.d("blue", "已连上设备热点", null);
        // Cancels the pending timeout so that it cannot later reset the view.
        timeoutHandler.removeCallbacks(timeoutTask);
        // Binding happens before startSearch, so the search starts only after it.
        WifiHelper.bindProcessToWifi(context);
        hotspotConnected = true;
        searchManager.startSearch();
    }

    /**
     * Parental interface implementation, try connecting to a hotspot, timeout after 15 seconds, attempt once only.
     */
    @Override
    public void reconnect() {
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        LogHelper.d("blue", "openWifi", null);
        WifiHelper.enableWifi();
        // Already on the hotspot, so the search starts without disconnecting the current network.
        if (isOnHotspotWifi()) {
            markHotspotConnected();
        } else {
            LogHelper.d("blue", "未连上设备热点 断开当前wifi", null);
            WifiHelper.disconnectWifi();
            // The connect is posted 200 ms after the disconnect call, so it runs after it on this
            // handler's thread.
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WifiHelper.connectToWifi(DeviceSettings.getHotspotSsid(), "");
                }
            }, 200);
            // A single timeout check with no retry; if the hotspot is still not joined by then,
            // the view is reset.
            timeoutHandler.postDelayed(timeoutTask, 15 * 1000);
        }
    }

    /**
     * Shows the device type and the port state on the view.
     */
    @Override
    public void start() {
        String type = DeviceSettings.getInstance().getDeviceType();
        // type must not be null and the first match wins, so the VTO check is reached only when no
        // DB, L26 or C26 constant matches.
        if (type.contains(DeviceSettings.DB_TYPE_1) || type.contains(DeviceSettings.DB_TYPE_2)) {
            mView.get().showAddress("DB");
        } else if (type.contains(DeviceSettings.L26_TYPE_1) || type.contains(DeviceSettings.L26_TYPE_2)) {
            mView.get().showAddress("L26");
        } else if (type.contains(DeviceSettings.C26_TYPE_1) || type.contains(DeviceSettings.C26_TYPE_2)
                || type.contains(DeviceSettings.C26_TYPE_3)) {
            mView.get().showAddress("C26");
        } else if (DeviceSettings.getInstance().isVto()) {
            mView.get().showAddress("VTO");
        } else if (type.contains(DeviceSettings.SELF_NAMED_TYPE)) {
            mView.get().showAddress(DeviceSettings.SELF_NAMED_TYPE);
        } else {
            mView.get().showAddress("Other");
        }

        // port
        if (!TextUtils.isEmpty(DeviceSettings.getInstance().getPort())) {
            // A non-empty port makes the view receive 0.
            mView.get().setPort(0);
        }
    }

    /**
     * Parental interface implementation, called by receiver,
     * starts the device search once the device hotspot is joined.
     */
    @Override
    public void onNetworkChange() {
        // Network events are ignored once the view is no longer valid.
        if (!mView.get().isValid()) {
            return;
        }

        // The steps up to the hotspot check only log the current Wi-Fi state; the decision rests
        // on isOnHotspotWifi alone.
        boolean wifiEnabled = NetWorkHelper.isWifiNetworkAvailable(context);
        WifiInfo wifiInfo = WifiHelper.getWifiInfo();
        if ((wifiInfo == null) || (!wifiEnabled)) {
            if (!wifiEnabled) {
                LogHelper.d("blue",
                        "isWifiConnected：" + wifiEnabled + ", wifiInfo是否为空:" + ((wifiInfo == null) ? "空" : "不为空"), null);
            }
            if (wifiInfo != null) {
                LogHelper.d("blue", "当前热点1：" + wifiInfo.getSSID(), null);
            }
        } else {
            LogHelper.d("blue", "当前热点2：" + wifiInfo.getSSID(), null);
        }


        if (isOnHotspotWifi()) {
            markHotspotConnected();
        }
    }


    /**
     * Parental interface implementation, registers the network change receiver.
     * @param context context to register the receiver with
     */
    @Override
    public void onAttach(Context context) {
        networkReceiver = new NetworkChangeReceiver();
        // wifi changed
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // API 33 and later use the registerReceiver overload that takes a flags value; 4 is passed
        // as is.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(networkReceiver, filter, 4);
        } else {
            context.registerReceiver(networkReceiver, filter);
        }

        // onNetworkChange is reached through this listener until onDetach clears it.
        networkReceiver.setNetworkChangeListener(this);
    }


    /**
     * Parental interface implementation, unregisters the network change receiver.
     * @param context context to unregister the receiver from
     */
    @Override
    public void onDetach(Context context) {
        // A null context skips both the unregistering and the clearing of the listener.
        if (null != context) {
            context.unregisterReceiver(networkReceiver);
            networkReceiver.setNetworkChangeListener(null);
        }
    }
}
