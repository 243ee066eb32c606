package app.devicesetup;

import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.device4.DeviceSettings;
import app.ui.DisplayPresenter;
import app.ui.NameView;

/**
 * Presenter of a device's type, simply show device type.
 *
 */
public class DeviceTypePresenter<T extends NameView> extends BasePresenter<T> implements DisplayPresenter {

    public DeviceTypePresenter(T view) {
        super(view);
    }

    @Override
    public void toggleDisplay() {
        String deviceType = DeviceSettings.getInstance().getDeviceType();
        // deviceType must not be null. Checks run in order and the first match wins, so isVto() is
        // reached only when no DB, L26 or C26 type matches, and ahead of TELRILOR and DS.
        if (deviceType.contains(DeviceSettings.DB_TYPE_1) || deviceType.contains(DeviceSettings.DB_TYPE_2)) {
            mView.get().showName("DB");
        } else if (deviceType.contains(DeviceSettings.L26_TYPE_1) || deviceType.contains(DeviceSettings.L26_TYPE_2)) {
            mView.get().showName("L26");
        } else if (deviceType.contains(DeviceSettings.C26_TYPE_1) || deviceType.contains(DeviceSettings.C26_TYPE_2)
                || deviceType.contains(DeviceSettings.C26_TYPE_3)) {
            mView.get().showName("C26");
        } else if (DeviceSettings.getInstance().isVto()) {
            mView.get().showName("VTO");
        } else if (deviceType.contains(DeviceSettings.TELRILOR_TYPE)) {
            mView.get().showName("TELRILOR");
        } else if (deviceType.contains(DeviceSettings.DS_TYPE_1) || deviceType.contains(DeviceSettings.DS_TYPE_2)) {
            mView.get().showName("DS");
        } else {
            // Unmatched types are shown as the raw type string.
            mView.get().showName(deviceType);
        }
    }

    @Override
    public boolean isDisplayed() {
        String deviceType = DeviceSettings.getInstance().getDeviceType();
        // Covers DB, L26, C26 and DS only; a VTO or TELRILOR device gets a name from toggleDisplay
        // but returns false here.
        return deviceType.contains(DeviceSettings.DB_TYPE_1) || deviceType.contains(DeviceSettings.DB_TYPE_2)
                || deviceType.contains(DeviceSettings.L26_TYPE_1) || deviceType.contains(DeviceSettings.L26_TYPE_2)
                || deviceType.contains(DeviceSettings.C26_TYPE_1) || deviceType.contains(DeviceSettings.C26_TYPE_2)
                || deviceType.contains(DeviceSettings.C26_TYPE_3) || deviceType.contains(DeviceSettings.DS_TYPE_1)
                || deviceType.contains(DeviceSettings.DS_TYPE_2);
    }
}
