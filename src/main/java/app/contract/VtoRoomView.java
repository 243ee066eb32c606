/*
 * View contract for a room list: loading, empty and error states, clearing, and applying an
 * enabled or checked flag to a given list of rooms.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.vto.VtoRoomBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface VtoRoomView extends IBaseView {
    void showRoomLoading();

    void hideRoomLoading();

    void showRoomEmpty();

    void showRoomsEnabled(boolean enabled, List<VtoRoomBean> rooms);

    void clearRooms();

    void showRoomsChecked(boolean checked, List<VtoRoomBean> rooms);

    void showRoomError();
}
