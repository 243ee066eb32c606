/*
 * Presenter contract that returns its Device list as an ArrayList and offers a reload call.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface DevicePresenter2 extends IBasePresenter {
    ArrayList<Device> getDevices();

    void reload();
}
