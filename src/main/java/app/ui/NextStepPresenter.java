/*
 * Presenter contract with a single next() call that advances a step.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface NextStepPresenter extends IBasePresenter {
    public void next();
}
