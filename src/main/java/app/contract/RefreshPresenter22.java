/*
 * Presenter contract with one onRefresh callback that takes no arguments and returns nothing.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface RefreshPresenter22 extends IBasePresenter {
    void onRefresh();
}
