/*
 * Presenter contract that refreshes and releases devices, returns a Device and maps a device id to
 * a name.
 */
package app.message.contract;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DevicePresenter extends IBasePresenter {
    void refreshDevices();

    void release();

    Device getDevice();

    String resolveDeviceName(String deviceId);
}
