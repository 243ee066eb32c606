/*
 * Presenter contract that loads steps, starts, and advances to the next one.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface StepPresenter2 extends IBasePresenter {
    public void loadSteps();

    public void next();

    public void onStart();
}
