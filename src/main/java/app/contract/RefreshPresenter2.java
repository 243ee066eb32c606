/*
 * Presenter contract with a single no-argument refresh call.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface RefreshPresenter2 extends IBasePresenter {
    void refresh();
}
