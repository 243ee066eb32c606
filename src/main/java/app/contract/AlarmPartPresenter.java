/*
 * Presenter contract with two request-driven calls: delete an alarm part given its request and
 * list position, and query an area's alarm parts.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.ArcDeleteAlarmPartReq;
import com.mm.android.mobilecommon.entity.arc.AreaAlarmPartListReq;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface AlarmPartPresenter extends IBasePresenter {
    void deleteAlarmPart(ArcDeleteAlarmPartReq arcDeleteAlarmPartReq, int position);

    void queryAlarmParts(AreaAlarmPartListReq areaAlarmPartListReq);
}
