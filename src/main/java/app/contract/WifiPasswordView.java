/*
 * View contract that shows the current CurWifiInfo, a password, or an SSID with its password, and
 * returns a password string through getPwd.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface WifiPasswordView extends IBaseView {
    void showCurrentWifi(CurWifiInfo curWifiInfo);

    void showPassword(String password);

    String getPwd();

    void showCredentials(String ssid, String password);
}
