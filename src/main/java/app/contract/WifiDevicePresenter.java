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
 * The device settings screen's calls: the device's settings, fill light, push subscription,
 * upgrade, preview and delete. Only the int, boolean and object returns give the caller a result
 * directly.
 */
public interface WifiDevicePresenter extends IBasePresenter {
    /**
     * Where the text of the fill light config's state (4, 1 or 5, as stateTexts[0], [1] or [2])
     * stands in texts; -1 when it is absent.
     */
    int getLightStatePosition(SearchCondition config, ArrayList<String> texts, String[] stateTexts);
    void addLightStateTexts(ArrayList<String> texts, List<Integer> states, String[] stateTexts);

    void loadFillLightConfig(Context context);
    void openPushSettings();
    void startUpgrade();

    /**
     * getLightStateOfText and getLightModeOfText both look up a text in the given array, the one
     * giving a light state (4, 1, 5), the other a light mode (5, 2, 4).
     */
    int getLightStateOfText(String text, String[] texts);
    int getLightModeOfText(String text, String[] texts);
    int getChannelNum();

    Device getDevice();
    CurWifiInfo getCurWifiInfo();

    void loadTelriLorConfig();
    void loadTelriLorInfo();
    void setFillLightConfig(Context context, int mode, int state);
    void showDeviceSettings();
    void checkDeviceShared();
    void loadAudioEncodeAbility();
    void requestUpgradeState();
    void checkDefenceSettingsAvailable();
    void goRemoteConfig();
    void setDisableLinkageEnabled(boolean enabled);
    void saveAudioEncodeConfig(boolean enabled);
    void openWiredCommonPage(int position);
    void queryTelriLorStatus(int position);
    void queryAlarmChannelIds(String deviceSn);
    void setPushSubscribed(boolean subscribed);
    void loadCurrentWifiInfo();
    void queryDisableLinkageState();
    void onSubscribeResult(String action ,Bundle bundle);

    void showDeleteDialog();
    boolean isWifiConnected();
    boolean hasConfigureFunction();

    void startPreview();
    void reloadTelriLorData();
    void reloadDevice();
    void queryXvrProtectState();
}
