/*
 * Presenter contract for an AreaRoomBean list with selection. It has getters for mode, name,
 * rooms, selected count and indexes, status and index, and setters for title, rooms, status,
 * selected indexes, and a range with minimum and maximum lengths.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface RoomPresenter extends IBasePresenter {
    int getMode();

    String getName();

    ArrayList<AreaRoomBean> getRooms();

    int getSelectedCount();

    ArrayList<Integer> getSelectedIndexes();

    int getStatus();

    void setTitle(String title);

    void setRooms(ArrayList<AreaRoomBean> arrayList);

    void setStatus(int status);

    void setIndexes(ArrayList<Integer> arrayList);

    int getIndex();
    void setRange(int start, int end, int minLength, int maxLength);
}
