package app.contract;

import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface WifiView extends IBaseView {
    /**
     * The SSID comes paired with whether the network is encrypted; showState takes an int state.
     */
    void setSsid(String ssid, boolean encrypt);

    void showCurrentWifi(CurWifiInfo curWifiInfo);

    void showState(int state);

    void showWifiList(List<WifiInfo> list);
}
