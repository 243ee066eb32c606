/*
 * Presenter contract that exposes a Device through getDevice, with calls that refresh it and set
 * its name.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DeviceInfoPresenter2 extends IBasePresenter {
    Device getDevice();

    void refreshDevice();

    void setDeviceName(String name);
}
