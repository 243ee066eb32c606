/*
 * View contract with one callback that shows a list of strings.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface ItemListView extends IBaseView {
    void showItems(List<String> list);
}
