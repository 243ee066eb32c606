/*
 * Presenter contract with a single reset call.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ResetPresenter extends IBasePresenter {

    void reset();

}
