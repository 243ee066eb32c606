/*
 * Presenter contract to toggle one item by index or all items at once.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ToggleListPresenter extends IBasePresenter {
    void toggleItem(int index);
    void toggleAll();
}
