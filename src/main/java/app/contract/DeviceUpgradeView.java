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
 * Alarm-out and upgrade callbacks share one view. getActivity is the only member returning a
 * value, giving the presenter an Activity from the view.
 */
public interface DeviceUpgradeView extends IBaseView {
    void showAlarmOutPosition(int status, int errCode);
    void showShareText(String text);
    /**
     * showAlarmOutRange and showUpgradeRange share the same (position, offset) shape.
     */
    void showAlarmOutRange(int position, int offset);
    void setSubscribeSwitchVisibility(int visibility);
    void showAlarmOutInfo(AllAlarmOutInfo allAlarmOutInfo);
    void setRowVisibility(int row, int visibility);
    void setSubscribeArrowVisibility(int visibility);
    /**
     * Both start calls pass the target Class with the Intent, and only startAlarmOutForResult
     * carries a requestCode.
     */
    void startAlarmOutActivity(Intent intent, Class<?> targetClass);
    void showChannelName(String name);
    /**
     * With loaded false the audio recording row shows its failure text; otherwise its switch,
     * checked as given.
     */
    void showAudioRecordingState(boolean loaded, boolean checked);
    void showAlarmOutDialog();
    void showAlarmOutDone();
    /**
     * Takes the SDK's cloud upgrade check result structure as is.
     */
    void showCloudUpgradeCheck(NET_OUT_CHECK_CLOUD_UPGRADER check_cloud_upgrader);
    void showDeviceVersion(String model, String version, DeviceVersion deviceVersion);
    void showDeviceName(String deviceName);
    void showSubscribeText(String text);
    void showEncryptionText(String text);
    void showAlarmOutEmpty();
    void showAlarmOutCount(int alarmOutCount);
    void startAlarmOutForResult(Intent intent, int requestCode, Class<?> cls);
    void showWifiSettingText(String text);
    void hideAlarmOut();
    void selectAlarmOut(int alarmOutStatus);
    /**
     * The ids are boxed Longs, so list entries can be null.
     */
    void showAlarmIds(List<Long> list);
    void showAlarmOutDevice(SearchCondition searchCondition);
    Activity getActivity();
    void closeAlarmOut();
    void refreshAlarmOut();
    void showDeviceState(boolean offline, boolean shared);
    void setSubscribeChecked(boolean checked);
    void setAlarmOutState(int state);
    /**
     * state and level are raw ints with no range fixed here.
     */
    void showAlarmOutLevel(int level);
    void updateDividers();
}
