/*
 * Reads the device SSID from the shared DeviceSettings instance for a title view, and sets
 * TITLE_KEYWORD as the title when the SSID contains it.
 */
package app.devicesetup;

import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.device4.DeviceSettings;
import app.ui.StatusPresenter;
import app.ui.TitleView;

public class WifiSsidPresenter<T extends TitleView> extends BasePresenter<T> implements StatusPresenter {

    public WifiSsidPresenter(T view) {
        super(view);
    }

    @Override
    public void load() {
        String ssid = DeviceSettings.getInstance().getDeviceSsid();
        if (ssid.contains(DeviceSettings.TITLE_KEYWORD)) {
            mView.get().setTitle(DeviceSettings.TITLE_KEYWORD);
        }
    }

    @Override
    public String getStatus() {
        // Read fresh on each call, not cached.
        return DeviceSettings.getInstance().getDeviceSsid();
    }
}
