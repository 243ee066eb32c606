/*
 * Presenter contract that loads data for one DeviceConstantHelper.DeviceType chosen by the caller.
 */
package app.main.mvp;

import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DeviceTypePresenter extends IBasePresenter {
    void loadDeviceType(DeviceConstantHelper.DeviceType type);
}
