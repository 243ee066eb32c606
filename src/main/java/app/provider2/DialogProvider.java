package app.provider2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mm.android.mobilecommon.base.IBaseProvider;

import java.util.List;

/**
 * The app's calls for the play and device pages: opening pages and device pickers, media file
 * paths, push alarm and account set-up, and a few switches.
 */
public interface DialogProvider extends IBaseProvider {
    Class getTelrilorActivityClass();

    Class getUpgradePlatformActivityClass();

    String getTelrilorPath();

    /**
     * The device id comes before the source here, as in openDevicePicker.
     */
    void openDevicePickerForFragment(Fragment fragment, int deviceId, String source);

    DialogFragment getDialogFragment();

    /**
     * The device id comes before the source.
     */
    void openDevicePicker(Activity activity, int deviceId, String source);

    void startPlaybackActivity(Activity activity, Bundle params, int indexType);

    void showDialogInActivity(FragmentActivity fragmentActivity, String dialogTag, int containerId);

    /**
     * Channel id first, then device type.
     */
    void startAddGroup(Activity activity, int channelId, int deviceType);

    void dismissFragmentDialog(Fragment fragment);

    void returnToTelrilor(Activity activity, Bundle arguments);

    String getAppName();

    void setServiceAddress(String address);

    void dismissDialog(Activity activity);

    void showPurchaseInfo(Activity activity, String deviceSn, int channelNum);

    void finishAllActivities();

    String[] getRecordFilePaths(String mediaName, boolean isDav);

    String getSnapshotPath(String mediaName);

    /**
     * Takes one byte array per entry.
     */
    void setMotionRegion(Bundle bundle, byte[][] regions);

    boolean isCloudQueryOver();

    void finishActivity(Fragment fragment);

    void attachVkForDevice(String deviceId);

    void addPushMessage(String uid, String msg);

    void openChannelPicker(Fragment fragment, List<Integer> openChannels, String type, boolean isPlayback);

    boolean isDialogPending();

    /**
     * Five Strings are mixed with two longs and an int, so argument order is easy to get wrong.
     * The order is login handle, register id, app id, period of validity, ret, device id, device
     * name, push profile list.
     */
    boolean startPushAlarmCfg(long loginHandle, String registerId, String appId, long periodOfValidity,
     int ret, String deviceId, String deviceName, String pushProfileList);

    boolean isDialogHidden();

    void openMessagePlayback(Bundle bundle);

    void resetAccessKeys();

    void openPlayback(Bundle bundle);

    /**
     * This spelling and isDialogCancellable below are separate methods, and implementations must
     * provide both.
     */
    boolean isDialogCancelable();

    String getErrorMessage(Context context, int errorCode, String errorType);

    boolean isDialogCancellable();

    boolean isDialogFocused();

    String getRegisterInfo();

    boolean isDialogActive();

    boolean isDialogModal();

    boolean isDialogShowing();

    boolean isDialogEnabled();
}
