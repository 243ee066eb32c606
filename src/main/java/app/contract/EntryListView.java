/*
 * View contract listing AlarmItem2 entries with a hasMore flag, plus an empty list, a search hint
 * and a checked state.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

import model.AlarmItem2;

public interface EntryListView extends IBaseView {
    void setChecked(boolean checked);

    void showEmptyList();

    void showEntries(List<AlarmItem2> list, boolean hasMore);

    void showSearchHint(String hint);
}
