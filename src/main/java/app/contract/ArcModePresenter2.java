/*
 * Presenter contract with four request-driven calls: add a device, delete an alarm part with its
 * list position, query an area's alarm part list, and set an area mode. Each call takes its own
 * request object from the arc entity package.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.ArcDeleteAlarmPartReq;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceAreaModeReq;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.entity.arc.AreaAlarmPartListReq;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ArcModePresenter2 extends IBasePresenter {
    void addArcDevice(ArcDeviceReq arcDeviceReq);

    void deleteAlarmPart2(ArcDeleteAlarmPartReq arcDeleteAlarmPartReq, int position);

    void queryAlarmPartList(AreaAlarmPartListReq areaAlarmPartListReq);

    void setAreaMode(ArcDeviceAreaModeReq arcDeviceAreaModeReq);
}
