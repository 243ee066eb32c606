/*
 * Presenter contract with a single parameterless refresh call.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface RefreshPresenter extends IBasePresenter {
    void refreshData();
}
