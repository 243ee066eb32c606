/*
 * Presenter contract that only exposes the Device it works on.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DeviceHolderPresenter extends IBasePresenter {

    Device getDevice();

}
