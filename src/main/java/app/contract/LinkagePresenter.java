/*
 * Presenter contract that saves a Device, and saves a NET_CFG_DISABLE_LINKAGE_TIME_SECTION for a
 * device together with an enabled flag.
 */
package app.contract;

import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE_TIME_SECTION;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface LinkagePresenter extends IBasePresenter {
    void saveDevice(Device device);

    void saveLinkageTime(NET_CFG_DISABLE_LINKAGE_TIME_SECTION timeSection, Device device, boolean enabled);
}
