/*
 * Presenter contract with a single call taking an ArcDeviceReq to add a device.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ArcDevicePresenter extends IBasePresenter {
    void addArcDevice(ArcDeviceReq arcDeviceReq);
}
