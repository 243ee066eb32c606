/*
 * Presenter contract with two no-argument calls: check status and reset status.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface StatusPresenter extends IBasePresenter {
    void checkStatus();

    void resetStatus();
}
