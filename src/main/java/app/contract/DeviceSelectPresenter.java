/*
 * Presenter contract for picking one DeviceEntity: it returns the devices and their count, takes a
 * selected index, and accepts names.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface DeviceSelectPresenter extends IBasePresenter {
    int getDeviceCount();

    List<DeviceEntity> getDevices();

    void setDeviceIndex(int index);

    void setNames(List<String> list);
}
