/*
 * Presenter contract that reads, sets and toggles one boolean switch state.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface SwitchPresenter extends IBasePresenter {
    boolean isSwitchOn();

    void setSwitchOn(boolean on);

    void toggleSwitch();
}
