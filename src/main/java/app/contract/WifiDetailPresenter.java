/*
 * Presenter contract that returns the WifiInfo it presents and offers a disconnect call.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface WifiDetailPresenter extends IBasePresenter {
    void disconnect();

    WifiInfo getWifi();
}
