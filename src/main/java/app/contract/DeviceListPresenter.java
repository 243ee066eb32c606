/*
 * Presenter contract for a selectable device list. It turns Device lists into ListElement rows,
 * exposes selected indexes and their count, and takes an index, a text filter and a visibility
 * flag, with checked and enabled queries and a clearSelection call.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;
import java.util.List;

public interface DeviceListPresenter extends IBasePresenter {
    ArrayList<Integer> getIndexes();

    int getCount();

    boolean isEnabledState();

    boolean isChecked();

    List<ListElement> buildListElements(List<Device> list);

    void clearSelection();

    void setIndex(int index);

    void setVisible(boolean visible);

    void setFilter(String filter);
}
