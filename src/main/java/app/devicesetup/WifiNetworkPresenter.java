/*
 * Waits for Wi-Fi on behalf of a loading view. clearCache registers a connectivity receiver with
 * this presenter as listener, each change that finds Wi-Fi connected calls showLoading, and
 * confirmClear unregisters the receiver.
 */
package app.devicesetup;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.mm.android.mobilecommon.broadcast.NetworkChangeReceiver;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;

import app.ui.LoadingView;
import app.ui.StoragePresenter;

public class WifiNetworkPresenter<T extends LoadingView> extends BasePresenter<T> implements StoragePresenter, NetworkChangeReceiver.NetworkChangeListener {

    private Context context;
    private NetworkChangeReceiver receiver;

    public WifiNetworkPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }


    @Override
    public void onNetworkChange() {
        ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Runs on every connectivity broadcast, so showLoading is called again for each one that
        // finds Wi-Fi connected; other states do nothing.
        if (wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
            LogHelper.d("blue", "wifi connected", null);
            mView.get().showLoading();
        }
    }

    @Override
    public void clearCache(Context context) {
        // Each call creates a new receiver and overwrites the field, so confirmClear can
        // unregister only the latest one.
        receiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        receiver.setNetworkChangeListener(this);
    }

    @Override
    public void confirmClear(Context context) {
        // Must follow clearCache with the same context; a null context skips unregistering.
        if (context != null) {
            context.unregisterReceiver(receiver);
            receiver.setNetworkChangeListener(null);
        }
    }

}
