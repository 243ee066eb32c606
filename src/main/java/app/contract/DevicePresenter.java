/*
 * Presenter contract acting on one Device per call: remove it, set its visibility, or update it
 * with an int state and an online flag.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DevicePresenter extends IBasePresenter {
    void removeDevice(Device device);
    void setDeviceVisible(Device device, boolean visible);
    void updateDeviceState(Device device, int state, boolean online);
}
