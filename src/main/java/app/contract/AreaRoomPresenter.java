/*
 * Presenter contract that saves an area name together with a list of room names and a list of
 * device names.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface AreaRoomPresenter extends IBasePresenter {
    void saveAreaRooms(String areaName, List<String> roomNames, List<String> deviceNames);
}
