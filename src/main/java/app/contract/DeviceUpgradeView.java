package app.contract;

import android.app.Activity;
import android.content.Intent;

import com.company.NetSDK.NET_OUT_CHECK_CLOUD_UPGRADER;
import app.devicecontrol.SearchCondition;
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.entity.telrilor.AllAlarmOutInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

/**
 * The device settings screen: its rows, switches and texts, the fill light, protect, storage,
 * alarm-out and upgrade results, and the pages it opens. getActivity is the only member returning
 * a value, giving the presenter an Activity from the view.
 */
public interface DeviceUpgradeView extends IBaseView {
    void showFillLightConfigSet(int mode, int state);
    void showShareText(String text);
    /** The recorder protect switch: selected as state says when result is 0 and state is not -1. */
    void showXvrProtectState(int result, int state);
    void setSubscribeSwitchVisibility(int visibility);
    void showAlarmOutInfo(AllAlarmOutInfo allAlarmOutInfo);
    void setRowVisibility(int row, int visibility);
    void setSubscribeArrowVisibility(int visibility);
    /**
     * Both start calls pass the target Class with the Intent, and only startTargetActivityForResult
     * carries a requestCode.
     */
    void startTargetActivity(Intent intent, Class<?> targetClass);
    void showChannelName(String name);
    /**
     * With loaded false the audio recording row shows its failure text; otherwise its switch,
     * checked as given.
     */
    void showAudioRecordingState(boolean loaded, boolean checked);
    void showConfigFailed();
    void closePage();
    /**
     * Takes the SDK's cloud upgrade check result structure as is.
     */
    void showCloudUpgradeCheck(NET_OUT_CHECK_CLOUD_UPGRADER check_cloud_upgrader);
    void showDeviceVersion(String model, String version, DeviceVersion deviceVersion);
    void showDeviceName(String deviceName);
    void showSubscribeText(String text);
    void showEncryptionText(String text);
    void loadFillLightConfig();
    void onXvrProtectSet(int result);
    void startTargetActivityForResult(Intent intent, int requestCode, Class<?> cls);
    void showWifiSettingText(String text);
    void showNotSupported();
    void showErrorCode(int errorCode);
    /**
     * Index 0 is the total and index 1 the used space; they are boxed Longs, so entries can be null.
     */
    void showStorageSpace(List<Long> totalAndUsed);
    void showFillLightConfig(SearchCondition config);
    Activity getActivity();
    void hideFillLightView();
    void openArcDeviceSettings();
    void showDeviceState(boolean offline, boolean shared);
    void setSubscribeChecked(boolean checked);
    void showXvrProtectRow(int status);
    /**
     * errorCode is a raw int with no range fixed here.
     */
    void showStorageError(int errorCode);
    void updateDividers();
}
