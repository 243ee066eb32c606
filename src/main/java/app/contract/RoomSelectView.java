/*
 * View contract with one callback that shows a list of AreaRoomBean rooms.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface RoomSelectView extends IBaseView {
    void showRooms(List<AreaRoomBean> list);
}
