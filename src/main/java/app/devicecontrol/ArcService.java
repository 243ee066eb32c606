/*
 * Contract for asynchronous area operations on a device; each call reports its result to the given
 * handler.
 */
package app.devicecontrol;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.arc.ArcCreateAreaReq;
import com.mm.android.mobilecommon.entity.arc.ArcDeleteArcReq;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;

public interface ArcService {


    /**
     * The implementation sends the single room bean as a one-element list.
     */
    void addDeviceToArea(ArcDeviceReq arcDeviceReq, AreaRoomBean areaRoomBean, LCBusinessHandler handler);

    void createArea(ArcCreateAreaReq arcCreateAreaReq, LCBusinessHandler handler);

    void deleteArc(ArcDeleteArcReq arcDeleteArcReq, LCBusinessHandler handler);

}
