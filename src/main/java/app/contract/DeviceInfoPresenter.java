/*
 * Presenter contract to refresh device info and to return it as a Device.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DeviceInfoPresenter extends IBasePresenter {
    void refreshDeviceInfo();

    Device getDeviceInfo();

}
