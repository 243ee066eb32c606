/*
 * View contract to set a switch, show a name or a loading state, and show three state flags at
 * once.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ModeSwitchView extends IBaseView {
    void setModeSwitch(boolean isOn);
    void showModeName(String modeName);
    void showModeLoading();
    void showModeStates(boolean isOnline, boolean isFullAuto, boolean isSleep);
}
