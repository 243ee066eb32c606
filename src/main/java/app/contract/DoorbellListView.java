/*
 * View contract to show a list of AboutDSInfo entries, a count, or an empty state.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.doorbell.AboutDSInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface DoorbellListView extends IBaseView {
    void showEmptyDoorbell();
    void showDoorbellList(List<AboutDSInfo> list);
    void showDoorbellCount(int count);
}
