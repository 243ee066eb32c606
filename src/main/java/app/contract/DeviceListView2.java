/*
 * View contract for a paged, refreshable device list. showDevices takes the Device list, a
 * forceUpdate flag and a total count, while other calls set editing, selection count, page count,
 * page, load-more and refreshing, and update one ListElement at a position.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface DeviceListView2 extends IBaseView {
    void clearDevices();

    void setEditable(boolean editable);

    void setLoadMore(boolean loadMore);

    void setPageCount(int pageCount);

    void setRefreshing(boolean refreshing);

    void setSelectCount(int selectCount);

    void showDevices(List<Device> list, boolean forceUpdate, int totalCount);

    void showNoMore();

    void showPage(int page);

    void showTotal(int total);

    void updateItem(ListElement listElement, int position);
}
