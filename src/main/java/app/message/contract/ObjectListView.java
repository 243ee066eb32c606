/*
 * View contract for a list of Objects that are inserted, replaced, shown or appended, with
 * no-more, refresh-done, load-complete and empty states, a readable selected count and a
 * select-all switch.
 */
package app.message.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ObjectListView extends IBaseView {
    void showInserted(List<Object> list);

    void showReplaced(List<Object> list);
    void showObjects(List<Object> list);
    void showAppended(List<Object> list);

    void showNoMore();

    void showRefreshDone();

    void showLoadComplete();

    void showEmptyHint();

    int getSelectedCount();

    void setSelectAll(boolean isSelectAll);
}
