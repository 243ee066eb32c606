/*
 * Presenter contract with a single upgrade call.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface UpgradePresenter extends IBasePresenter {

    void upgrade();

}
