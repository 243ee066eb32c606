/*
 * View contract for choosing an area's mode: the presenter drives loading and error states,
 * supplies rooms and alarm parts, shows a no-area tip, and asks the view to select a position,
 * apply a mode request together with a mode bean, confirm a save or close the dialog.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.ArcDeviceAreaModeReq;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.arc.mode.ArcSetModeBean;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface AreaModeView extends IBaseView {
    void selectAreaMode(int position);
    void showAreaLoading();
    void showAreaError(String message);
    void showAreaRooms(List<AreaRoomBean> rooms);
    void showModeSaved();
    void hideAreaLoading();
    void applyAreaMode(ArcDeviceAreaModeReq req, ArcSetModeBean currentModeBean);

    void dismissAreaDialog();
    void showNoAreaTip();

    void showAlarmParts(List<AlarmPartEntity> alarmPartEntities);
}
