/*
 * Presenter contract that applies a keyword filter chosen by the view.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface FilterPresenter extends IBasePresenter {

    void applyFilter(String keyword);

}
