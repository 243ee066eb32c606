/*
 * Presenter contract with one no-argument load call that returns nothing.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface LoadPresenter extends IBasePresenter {
    void load();
}
