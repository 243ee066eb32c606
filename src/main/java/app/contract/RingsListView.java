/*
 * View contract that shows a list of RingsInfo entries or an empty state.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface RingsListView extends IBaseView {
    void showRingsListItems(List<RingsInfo> ringsInfoList);
    void showRingsListEmpty();
}
