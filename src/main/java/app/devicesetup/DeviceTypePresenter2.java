/*
 * Turns the device type string in DeviceSettings into a short display name for the view.
 */
package app.devicesetup;

import app.device4.DeviceSettings;
import app.ui.PasswordView2;
import app.ui.ResetPresenter;
import com.mm.android.mobilecommon.mvp.BasePresenter;

public class DeviceTypePresenter2<T extends PasswordView2> extends BasePresenter<T> implements ResetPresenter{

    public DeviceTypePresenter2(T view) {
        super(view);
    }

    @Override
    public void reset() {
        String type = DeviceSettings.getInstance().getDeviceType();
        // Groups are tested in order and the first match wins, so a type containing both a DB and
        // an L26 substring shows "DB". The VTO test uses isVtoDevice rather than a substring and
        // comes before the alarm-box test; anything unmatched shows "Other".
        if(type.contains(DeviceSettings.DB_TYPE_A)||type.contains(DeviceSettings.DB_TYPE_B)){
            mView.get().showDeviceName("DB");
        } else if (type.contains(DeviceSettings.L26_TYPE_A)||type.contains(DeviceSettings.L26_TYPE_B)) {
            mView.get().showDeviceName("L26");
        }else if (type.contains(DeviceSettings.C26_TYPE_A)||type.contains(DeviceSettings.C26_TYPE_B)||type.contains(DeviceSettings.C26_TYPE_C)) {
            mView.get().showDeviceName("C26");
        }else if (DeviceSettings.getInstance().isVtoDevice()) {
            mView.get().showDeviceName("VTO");
        }else if (type.contains(DeviceSettings.ALARM_BOX_TYPE)) {
            mView.get().showDeviceName("TELRILOR");
        }else {
            mView.get().showDeviceName("Other");
        }
    }
}
