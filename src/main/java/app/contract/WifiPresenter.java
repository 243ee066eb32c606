/*
 * Presenter contract for Wi-Fi on a DeviceEntity: it scans using an Android Context, connects to a
 * chosen WifiInfo, and returns the current CurWifiInfo and the device.
 */
package app.contract;

import android.content.Context;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface WifiPresenter extends IBasePresenter {
    void connectWifi(WifiInfo wifiInfo);

    CurWifiInfo getCurrentWifi();

    DeviceEntity getDeviceEntity();

    void scanWifi(Context context);
}
