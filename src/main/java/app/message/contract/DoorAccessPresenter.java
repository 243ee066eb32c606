/*
 * Presenter contract that loads door access records and takes a PushDoorAccessInfo list to handle.
 */
package app.message.contract;

import com.mm.android.mobilecommon.mm.db.PushDoorAccessInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface DoorAccessPresenter extends IBasePresenter {
    void loadAccessList();
    void handleAccessList(List<PushDoorAccessInfo> result);
}
