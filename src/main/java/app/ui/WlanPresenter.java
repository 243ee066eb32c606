/*
 * Presenter contract for choosing a WLAN. It refreshes, lists WlanInfo entries, selects one by
 * index and connects, and it exposes an enabled flag and NET_OUT_WLAN_ACCESSPOINT data.
 */
package app.ui;

import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.buss.commonmodule.device.WlanInfo;

import java.util.List;

public interface WlanPresenter extends IBasePresenter {

    NET_OUT_WLAN_ACCESSPOINT getAccessPoint();

    boolean isEnabled();

    void refreshWlan();

    void selectWlan(int index);

    void connectWlan();

    List<WlanInfo> getWlanList();

}
