/*
 * View contract that shows a list of PushDoorAccessInfo records or an error message.
 */
package app.message.contract;

import com.mm.android.mobilecommon.mm.db.PushDoorAccessInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface DoorAccessView extends IBaseView {
    void showAccessError(String errMessage);

    void showAccessList(List<PushDoorAccessInfo> result);
}
