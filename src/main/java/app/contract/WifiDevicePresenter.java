package app.contract;

import android.content.Context;
import android.os.Bundle;

import app.devicecontrol.SearchCondition;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Covers configuration, scanning, connection and dialog control. Only the int, boolean and object
 * returns give the caller a result directly.
 */
public interface WifiDevicePresenter extends IBasePresenter {
    /**
     * The int result is the only direct feedback from applying the config; its values are not
     * fixed by this interface.
     */
    int applyWifiConfig(SearchCondition searchCondition, ArrayList<String> wifiList, String[] wifiInfos);
    void pushWifiConfig(ArrayList<String> wifiList, List<Integer> wifiSecurities, String[] wifiInfos);

    void registerWifiReceiver(Context context);
    void checkWifiState();
    void startWifiSetup();

    /**
     * findWifiIndex and findWifiPosition both look up an ssid in the same wifiInfos array. They
     * are distinct members and need not return the same number.
     */
    int findWifiIndex(String ssid, String[] wifiInfos);
    int findWifiPosition(String ssid, String[] wifiInfos);
    int getWifiIndex();

    Device getWifiDevice();
    CurWifiInfo getCurWifiInfo();

    void clearWifiList();
    void showWifiList();
    void showWifiTip(Context context, int tipResId, int msgResId);
    void reconnectWifi();
    void connectWifi();
    void disconnectWifi();
    void forgetWifi();
    void refreshWifi();
    void cancelWifi();
    void setWifiEnabled(boolean enabled);
    void setWifiHidden(boolean hidden);
    void selectWifiChannel(int wifiChannel);
    void selectWifiSecurity(int security);
    void setWifiSsid(String ssid);
    void setWifiSecure(boolean secure);
    void showWifiPassword();
    void openWifiSettings();
    void saveWifiBundle(String name ,Bundle bundle);

    void dismissWifiDialog();
    boolean isWifiConnected();
    boolean isWifiSupported();

    /**
     * Start and stop are separate calls, and nothing here enforces pairing them.
     */
    void startWifiScan();
    void stopWifiScan();
    void updateWifiStatus();
    void requestWifiPermission();
}
