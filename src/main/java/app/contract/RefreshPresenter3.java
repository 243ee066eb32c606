/*
 * Presenter contract to set one named item's value and to refresh the whole list.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface RefreshPresenter3 extends IBasePresenter {
    void updateItem(String fullName, String value);

    void refreshList();
}
