/*
 * Presenter contract for device disks: it updates a named value on a Device, sets an indexed
 * NET_DEV_DISKSTATE, and updates a named index.
 */
package app.contract;

import com.company.NetSDK.NET_DEV_DISKSTATE;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DiskPresenter extends IBasePresenter {
    void updateDevice(Device device, String name, String value);

    void updateDiskState(int index, Device device, NET_DEV_DISKSTATE diskState);

    void updateIndex(String name, int index);
}
