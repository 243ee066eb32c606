/*
 * Presenter contract with one call that hands an ArcDeviceAreaModeReq request object to the
 * implementer.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.ArcDeviceAreaModeReq;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ArcAreaModePresenter extends IBasePresenter {
    void setAreaMode(ArcDeviceAreaModeReq arcDeviceAreaModeReq);
}
