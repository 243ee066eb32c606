/*
 * View contract for a device search: show or hide the searching state, show an empty result, a
 * result count, or the DeviceSearchInfo list found.
 */
package app.ui;

import com.mm.android.deviceaddbase.bean.DeviceSearchInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface SearchResultView extends IBaseView {
    public void showResultCount(int i);

    public void showSearching();

    public void hideSearching();

    public void showSearchEmpty();

    public void showSearchResults(List<DeviceSearchInfo> list);
}
