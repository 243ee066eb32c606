/*
 * Checks Wi-Fi for the setup flow and shows the stored device model as a hint. checkPermission
 * returns true only when the Wi-Fi network reports CONNECTED; otherwise it shows a no-Wi-Fi toast
 * and returns false.
 */
package app.devicesetup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.device4.DeviceSettings;
import com.mm.android.DMSSVDP.R;
import app.ui.CheckPresenter;
import app.ui.HintView;

public class WifiCheckPresenter<T extends HintView> extends BasePresenter<T> implements CheckPresenter {

    public WifiCheckPresenter(T view) {
        super(view);
    }

    @Override
    public boolean checkPermission(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // States such as CONNECTING or DISCONNECTED all count as not connected.
        if (wifi.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        } else {
            mView.get().showToastInfo(R.string.smartconfig_msg_no_wifi, 0);
            return false;
        }
    }

    @Override
    public void check() {
        // Reads the model from the shared DeviceSettings singleton, so the hint shows whatever an
        // earlier step stored there.
        String hint = DeviceSettings.getInstance().getDeviceModel();
        if (mView != null) {
            mView.get().showHint(hint);
        }
    }
}
