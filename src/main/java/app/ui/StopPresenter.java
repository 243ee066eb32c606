/*
 * Presenter contract with a single stop call.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface StopPresenter extends IBasePresenter {

    void stop();

}
