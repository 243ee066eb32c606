/*
 * Loads the channel list of one device and shows it in the view. dispatchIntentData reads the
 * device id from the intent extra "deviceId", defaulting to -1, then calls loadDeviceList, which
 * shows an empty list for -1 without asking the model.
 */
package app.device.presenter;

import android.content.Intent;

import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import app.contract.ArcPartPresenter;
import app.contract.ChannelListView;
import app.devicecontrol.ChannelQuery;
import app.devicecontrol.ChannelQueryImpl;

public class DeviceListPresenter<T extends ChannelListView, M extends ChannelQuery> extends BasePresenter<T> implements ArcPartPresenter {
    /**
     * Stays 0, not -1, until dispatchIntentData runs, so an earlier loadDeviceList queries id 0.
     */
    int deviceId;

    public DeviceListPresenter(T view) {
        super(view);
    }

    protected M model = (M) new ChannelQueryImpl();

    public void loadDeviceList() {
        List channels = new ArrayList<>();
        if (deviceId != -1) {
            channels = model.getChannels(deviceId);
        }
        mView.get().showChannelList(channels);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            deviceId = intent.getIntExtra("deviceId", -1);
            loadDeviceList();
        }
    }
}
