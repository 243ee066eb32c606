/*
 * Presenter contract that loads and refreshes WLAN details, exposing a WlanInfo and a
 * NET_WLAN_ACCESSPOINT_INFO for the access point.
 */
package app.ui;

import com.company.NetSDK.NET_WLAN_ACCESSPOINT_INFO;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.buss.commonmodule.device.WlanInfo;

public interface WlanInfoPresenter extends IBasePresenter {

    WlanInfo getWlanInfo();

    NET_WLAN_ACCESSPOINT_INFO getAccessPointInfo();

    void refreshInfo();

    void load();

}
