/*
 * Presenter contract with one call that sets the page index.
 */
package app.message.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface PagePresenter extends IBasePresenter {
    void setPageIndex(int index);
}
