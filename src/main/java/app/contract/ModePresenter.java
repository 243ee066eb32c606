/*
 * Presenter contract with a single no-argument call that applies a mode.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ModePresenter extends IBasePresenter {
    void applyMode();
}
