/*
 * Presenter contract for a switch; isArcSwitchOn returns a boolean, while setArcSwitch takes the
 * on state as an int.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ArcSwitchPresenter extends IBasePresenter {
    void selectArcSwitch(int position);
    boolean isArcSwitchOn();
    boolean isArcSwitchLocked();
    void setArcSwitch(int isOn, String help);
    void toggleArcSwitch();
}
