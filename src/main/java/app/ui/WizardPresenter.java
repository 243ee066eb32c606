/*
 * Presenter contract for a wizard with start and next calls.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface WizardPresenter extends IBasePresenter {

    void next();

    void start();

}
