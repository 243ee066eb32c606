/*
 * Presenter contract for adding an AreaRoomBean room to a selection or removing it.
 */
package app.ui;

import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface AreaRoomSelectPresenter extends IBasePresenter {
    public void selectRoom(AreaRoomBean areaRoomBean);

    public void removeRoom(AreaRoomBean areaRoomBean);
}
