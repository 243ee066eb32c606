package app.contract;

import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

/**
 * View contract with a single callback that receives the room list to show.
 */
public interface RoomListView extends IBaseView {
    void showRoomList(List<AreaRoomBean> list);
}
