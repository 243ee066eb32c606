/*
 * Drives the soft-AP step of device setup. It makes sure the phone is joined to the device's own
 * Wi-Fi hotspot, binds the process to that Wi-Fi and starts a PreInitSearcher that looks for the
 * device. The searcher is built with the handler field, whose messages lead to one of three
 * outcomes: opening network configuration for a device that needs initialisation, reporting a
 * failed search, or continuing when no initialisation is needed. Each outcome's choice is recorded
 * in DeviceSettings. refreshNetworkState, also run on each network change, shows the current Wi-Fi
 * name or a no-Wi-Fi message.
 */
package app.devicesetup;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.deviceaddbase.helper.WifiHelper;
import com.mm.android.mobilecommon.broadcast.NetworkChangeReceiver;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;

import app.ui.NetConfigView;
import app.ui.WizardPresenter;
import app.device4.DeviceSettings;
import com.mm.android.DMSSVDP.R;
import device.PreInitSearcher;

public class SoftApPresenter2<T extends NetConfigView> extends BasePresenter<T> implements WizardPresenter, NetworkChangeReceiver.NetworkChangeListener {
    private PreInitSearcher connector;
    private Context context;
    /**
     * Field initialisers run before the constructor body, so this handler exists when it is passed
     * to PreInitSearcher. Every message hides the dialog and stops the search before acting on
     * what: 1 carries the found DEVICE_NET_INFO_EX, 2 is a search failure, and 3 means no
     * initialisation is needed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            mView.get().hideProgressDialog();
            SoftApPresenter2.this.connector.stopSearch();
            switch(message.what) {
                case 1:
                    LogHelper.d("blue", "need init", null);
                    DeviceSettings.getInstance().setNeedInit(true);
                    mView.get().showNetConfig((DEVICE_NET_INFO_EX)message.obj);
                    break;
                case 2:
                    mView.get().showToastInfo( R.string.device_init_search_failed, 0);
                    break;
                case 3:
                    LogHelper.d("blue", "not need init", null);
                    DeviceSettings.getInstance().setNeedInit(false);
                    mView.get().apply();
            }

        }
    };
    private String ssid;

    public SoftApPresenter2(T view, Context context) {
        super(view);
        this.context = context;
        this.connector = new PreInitSearcher(this.handler);
    }

    private boolean checkSsidMatch() {
        WifiInfo info = WifiHelper.getWifiInfo();
        if (info == null) {
            return false;
        } else {
            // getSSID usually returns the name wrapped in double quotes, so a substring match is
            // used instead of equality.
            return info.getSSID().contains(DeviceSettings.getInstance().getSsid());
        }
    }

    @Override
    public void start() {
        // Types are matched by substring in a fixed order (DB, L26, C26, then the VTO flag,
        // TELRILOR, DS), and the first hit wins. Anything else shows "Other".
        String type = DeviceSettings.getInstance().getDeviceType();
        if (!type.contains(DeviceSettings.DB_TYPE_1) && !type.contains(DeviceSettings.DB_TYPE_2)) {
            if (!type.contains(DeviceSettings.L26_TYPE_1) && !type.contains(DeviceSettings.L26_TYPE_2)) {
                if (!type.contains(DeviceSettings.C26_TYPE_1) && !type.contains(DeviceSettings.C26_TYPE_2) && !type.contains(DeviceSettings.C26_TYPE_3)) {
                    if (DeviceSettings.getInstance().isVto()) {
                        mView.get().showAddress("VTO");
                    } else if (type.contains(DeviceSettings.TELRILOR_TYPE)) {
                        mView.get().showAddress("TELRILOR");
                    } else if (!type.contains(DeviceSettings.DS_TYPE_1) && !type.contains(DeviceSettings.DS_TYPE_2)) {
                        mView.get().showAddress("Other");
                    } else {
                        mView.get().showAddress("DS");
                    }
                } else {
                    mView.get().showAddress("C26");
                }
            } else {
                mView.get().showAddress("L26");
            }
        } else {
            mView.get().showAddress("DB");
        }


    }

    public String getGatewayIp() {
        WifiManager wifiManager = (WifiManager)this.context.getApplicationContext().getSystemService("wifi");
        // With no DHCP info available, the gateway is returned as an empty string.
        if (wifiManager.getDhcpInfo() == null) {
            return "";
        } else {
            // DhcpInfo holds the IPv4 address with its first octet in the lowest byte, so octets
            // are read from the low end: gateway 0x0101A8C0 gives 192.168.1.1. Widening to long
            // and masking each shifted byte with 255 keeps each octet right even when the int is
            // negative.
            long gateway = (long)wifiManager.getDhcpInfo().gateway;
            StringBuffer buffer = new StringBuffer();
            buffer.append(String.valueOf(gateway & 255L)).append('.').append(String.valueOf(gateway >> 8 & 255L)).append('.').append(String.valueOf(gateway >> 16 & 255L)).append('.').append(String.valueOf(gateway >> 24 & 255L));
            return buffer.toString();
        }
    }

    @Override
    public void next() {
        Runnable connectTask = new Runnable() {
            @Override
            public void run() {
                // If the phone is already on the device hotspot, the gateway is saved and the
                // search starts at once. Otherwise Wi-Fi is dropped, the hotspot is joined with an
                // empty password after 200 ms, and the check runs once more after 15000 ms.
                if (SoftApPresenter2.this.checkSsidMatch()) {
                    DeviceSettings.getInstance().setGatewayIp(SoftApPresenter2.this.getGatewayIp());
                    WifiHelper.bindProcessToWifi(SoftApPresenter2.this.context);
                    SoftApPresenter2.this.connector.startSearch();
                } else {
                    LogHelper.d("blue", "error fragment 未连上设备热点 断开当前wifi", null);

                    // fragment 未连上设备热点 断开当前wifi
                    WifiHelper.disconnectWifi();
                    SoftApPresenter2.this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WifiHelper.connectToWifi(DeviceSettings.getSoftApSsid(), "");
                        }
                    }, 200L);
                    SoftApPresenter2.this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (SoftApPresenter2.this.checkSsidMatch()) {
                                DeviceSettings.getInstance().setGatewayIp(SoftApPresenter2.this.getGatewayIp());
                                WifiHelper.bindProcessToWifi(SoftApPresenter2.this.context);
                                SoftApPresenter2.this.connector.startSearch();
                                return;
                            }
                            // If the phone is still not on the hotspot after the wait, the dialog
                            // closes with no message and no search starts.
                            mView.get().hideProgressDialog();
                        }
                    }, 15000L);
                }
            }
        };
        mView.get().showProgressDialog(R.string.common_msg_wait,false);
        (new Handler()).postDelayed(connectTask, 2000L);
    }

    @Override
    public void onNetworkChange() {
        this.refreshNetworkState();
    }

    public void refreshNetworkState() {
        // From API level 27, Android needs location turned on to report the Wi-Fi SSID, so a
        // disabled GPS provider gets a warning toast.
        if (Build.VERSION.SDK_INT >= 27) {
            LocationManager locationManager = (LocationManager)this.context.getSystemService("location");
            if (!locationManager.isProviderEnabled("gps")) {
                mView.get().showToastInfo(R.string.add_device_gps_tips, 0);
            }
        }

        ConnectivityManager connectivityManager = (ConnectivityManager)this.context.getSystemService("connectivity");
        // Type 1 is ConnectivityManager.TYPE_WIFI.
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(1);
        if (wifiNetworkInfo.getState() != NetworkInfo.State.CONNECTED) {
            mView.get().showMessage(this.context.getString(R.string.device_soft_ap_step2_no_wifi_state));
        }

        WifiManager wifiManager = (WifiManager)this.context.getApplicationContext().getSystemService("wifi");
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        // ssid is reset on each call. The "<unknown ssid>" placeholder that Android reports when
        // the name cannot be read counts as empty, so both cases show the no-Wi-Fi message.
        this.ssid = "";
        if (connectionInfo != null) {
            this.ssid = connectionInfo.getSSID().replaceAll("\"", "");
        }

        if (this.ssid.equals("<unknown ssid>")) {
            this.ssid = "";
        }

        if ("".equals(this.ssid)) {
            mView.get().showMessage(this.context.getString(R.string.device_soft_ap_step2_no_wifi_state));
        } else {
            mView.get().showMessage(this.ssid);
        }

    }
}
