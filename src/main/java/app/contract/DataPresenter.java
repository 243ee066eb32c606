/*
 * Presenter contract with a single no-argument call that loads data.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DataPresenter extends IBasePresenter {
    void loadData();
}
