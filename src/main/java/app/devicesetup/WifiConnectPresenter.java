/*
 * Reports Wi-Fi state and the stored device SSID to a message view: showDialog checks whether
 * Wi-Fi is connected at that moment, and onAction shows the SSID from DeviceSettings.
 */
package app.devicesetup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.lang.ref.Reference;

import app.device4.DeviceSettings;
import app.ui.ContextActionPresenter;
import app.ui.MessageView;

public class WifiConnectPresenter<T extends MessageView> extends BasePresenter<T> implements ContextActionPresenter {

    public WifiConnectPresenter(T view) {
        super(view);
    }

    private boolean isWifiConnected(Context context) {
        Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = ((ConnectivityManager) systemService).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Only CONNECTED counts; connecting or disconnected states return false, which makes
        // showDialog hide the message.
        return wifiNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    @Override
    public void showDialog(Context context) {
        if (isWifiConnected(context)) {
            mView.get().showSuccess();
        } else {
            mView.get().hideMessage();
        }
    }

    @Override
    public void onAction() {
        // The SSID is read from the shared DeviceSettings instance at each call, so it reflects
        // any later change there.
        String ssid = DeviceSettings.getInstance().getDeviceSsid();
        Reference<T> messageView = mView;
        if (messageView != null) {
            messageView.get().showText(ssid);
        }
    }

}
