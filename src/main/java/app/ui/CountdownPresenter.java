/*
 * Presenter contract with paired calls to start and cancel a countdown.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface CountdownPresenter extends IBasePresenter {
    void startCountdown();

    void cancelCountdown();
}
