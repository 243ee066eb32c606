package app.devicesetup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.ui.ConfirmView;
import app.ui.PermissionPresenter;

import com.mm.android.mobilecommon.mvp.BasePresenter;

/**
 * The screen shown instead of the online search while the phone is not on Wi-Fi: the search may
 * open again once the Wi-Fi network is connected (the check the add-device activity makes before
 * opening the search).
 */
public class NoWifiPresenter<T extends ConfirmView> extends BasePresenter<T> implements PermissionPresenter {

    public NoWifiPresenter(T view) {
        super(view);
    }

    @Override
    public boolean checkPermission(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;
    }
}
