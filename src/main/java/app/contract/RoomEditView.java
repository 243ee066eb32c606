/*
 * View contract for editing AreaRoomBean rooms: it shows or clears them, shows an empty state,
 * toggles enabled, shows or dismisses a dialog, and reports a boxed Boolean result, which may be
 * null, at a position.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface RoomEditView extends IBaseView {
    void clearRooms();

    void dismissDialog();

    void setEnabled(boolean enabled);

    void showDialog();

    void showEmpty();

    void showResult(Boolean success, int position);

    void showRooms(List<AreaRoomBean> list);
}
