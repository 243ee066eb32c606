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
     * Where the text of the fill light config's state (4, 1 or 5, as stateTexts[0], [1] or [2])
     * stands in texts; -1 when it is absent.
     */
    int getLightStatePosition(SearchCondition config, ArrayList<String> texts, String[] stateTexts);
    void addLightStateTexts(ArrayList<String> texts, List<Integer> states, String[] stateTexts);

    void loadFillLightConfig(Context context);
    void checkWifiState();
    void startUpgrade();

    /**
     * getLightStateOfText and getLightModeOfText both look up a text in the given array, the one
     * giving a light state (4, 1, 5), the other a light mode (5, 2, 4).
     */
    int getLightStateOfText(String text, String[] texts);
    int getLightModeOfText(String text, String[] texts);
    int getWifiIndex();

    Device getWifiDevice();
    CurWifiInfo getCurWifiInfo();

    void loadTelriLorConfig();
    void loadTelriLorInfo();
    void setFillLightConfig(Context context, int mode, int state);
    void reconnectWifi();
    void checkDeviceShared();
    void loadAudioEncodeAbility();
    void requestUpgradeState();
    void checkDefenceSettingsAvailable();
    void goRemoteConfig();
    void setDisableLinkageEnabled(boolean enabled);
    void saveAudioEncodeConfig(boolean enabled);
    void openWiredCommonPage(int position);
    void queryTelriLorStatus(int position);
    void setWifiSsid(String ssid);
    void setWifiSecure(boolean secure);
    void loadCurrentWifiInfo();
    void queryDisableLinkageState();
    void saveWifiBundle(String name ,Bundle bundle);

    void dismissWifiDialog();
    boolean isWifiConnected();
    boolean isWifiSupported();

    /**
     * Start and stop are separate calls, and nothing here enforces pairing them.
     */
    void startWifiScan();
    void reloadTelriLorData();
    void updateWifiStatus();
    void queryXvrProtectState();
}
