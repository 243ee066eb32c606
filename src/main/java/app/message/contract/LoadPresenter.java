/*
 * Presenter contract with calls to load the first page and the next.
 */
package app.message.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface LoadPresenter extends IBasePresenter {
    void loadFirstPage();

    void loadNextPage();
}
