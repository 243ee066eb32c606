/*
 * View contract for area rooms; the selected and visible setters take boxed Boolean values, so an
 * implementer receives an object that can be null.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface AreaRoomView extends IBaseView {
    void showAreaRoomList();
    void showAreaRoomDetail(AreaRoomBean areaRoomBean);
    void setAreaRoomSelected(Boolean isSelected);
    void setAreaRoomVisible(Boolean isVisible);
    void showAreaRoomEmpty();
    void clearAreaRoom();
    void refreshAreaRoom();
}
