/*
 * Presenter contract with paired calls to refresh a list or to cancel that refresh.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface RefreshPresenter extends IBasePresenter {

    void refreshList();

    void cancelRefresh();

}
