/*
 * Presenter contract whose three calls each take request objects from the arc entity package;
 * adding a device also passes the AreaRoomBean it goes with.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.ArcCreateAreaReq;
import com.mm.android.mobilecommon.entity.arc.ArcDeleteArcReq;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ArcAreaPresenterExt extends IBasePresenter {
    void addDeviceToArea(ArcDeviceReq arcDeviceReq, AreaRoomBean areaRoomBean);
    void createArea(ArcCreateAreaReq arcCreateAreaReq);
    void deleteArc(ArcDeleteArcReq arcDeleteArcReq);
}
