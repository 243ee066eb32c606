/*
 * Presenter contract with one call that takes a boolean to enable Wi-Fi.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface WifiSwitchPresenter extends IBasePresenter {
    void setWifiEnabled(boolean enabled);
}
