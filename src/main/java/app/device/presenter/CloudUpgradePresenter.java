/*
 * Drives a device's cloud firmware upgrade and polls its progress. dispatchIntentData loads the
 * device and the upgrade check result and shows the versions and attention text; when the intent
 * also carries a running upgrade's state, it shows that state and starts polling. resetPassword
 * starts the upgrade, a zero result starts polling, and checkPassword stops it. Polling runs a
 * Timer that launches a QueryProgressTask every 3 seconds, and that task's callback,
 * onUpgradeProgress, turns each reported state into view updates and stops polling on the final
 * states. The fields polling, pollCount and progressTimer are shared between the timer thread and
 * these callers.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.contract.DeviceSettingView;
import app.contract.PasswordPresenter2;
import app.devicesettings.upgrade.ExecuteUpgradeTask;
import app.devicesettings.upgrade.QueryProgressTask;
import app.resources.StringIds;

import com.company.NetSDK.NET_OUT_CHECK_CLOUD_UPGRADER;
import com.company.NetSDK.NET_OUT_GET_CLOUD_UPGRADER_STATE;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringUtility;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 设备云升级
 */
public class CloudUpgradePresenter<T extends DeviceSettingView> extends BasePresenter<T> implements PasswordPresenter2, ExecuteUpgradeTask.UpgradeTaskListener, QueryProgressTask.QueryProgressListener {
    /*設備對象*/
    private Device device;

    /**
     * Check result from the intent; it supplies the shown versions and the string getPassword
     * returns, and it is handed to ExecuteUpgradeTask.
     */
    private NET_OUT_CHECK_CLOUD_UPGRADER upgradeInfo;

    /**
     * 指明正在輪詢獲取進度
     */
    private boolean polling = true;

    /**
     * Counts timer ticks since the last start; it is used only in the log line.
     */
    private int pollCount = 0;

    /**
     * At most one timer is kept, because each start cancels the previous one before making a new
     * one.
     */
    private Timer progressTimer;

    private Context context;

    /**
     * Instantiates a new Cloud upgrade presenter.
     *
     * @param view    the view
     * @param context the context
     */
    public CloudUpgradePresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    /**
     * Resets the counter and flag, cancels any old timer, then schedules ticks with no initial
     * delay and a 3000 ms period, so queries go out at about 0, 3, 6 seconds and so on.
     */
    private void startPolling() {
        pollCount = 0;
        polling = true;
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        progressTimer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                // A tick that runs after stopPolling cleared the flag skips its query, which
                // covers a tick already under way when the timer is cancelled.
                if (polling) {
                    LogHelper.d("blue", "getUpgradeProgress loop" + (pollCount++), null);
                    new QueryProgressTask(device, 0, CloudUpgradePresenter.this).execute();
                }
            }
        }, 0, 3000);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {

            // -1 marks a missing id; in that case device is not reassigned.
            int deviceID = intent.getIntExtra("deviceId", -1);
            upgradeInfo = (NET_OUT_CHECK_CLOUD_UPGRADER) intent.getSerializableExtra("upgradeInfo");
            if (deviceID != -1) {
                device = DeviceManager.instance().getDeviceByID(deviceID);
            }

            // Versions and attention text are shown only for check states other than 0 and 1;
            // those two leave the fields untouched.
            if (upgradeInfo != null && upgradeInfo.emState != 0 && upgradeInfo.emState != 1) {
                String szOldVersion = StringUtility.byteArray2String(upgradeInfo.szOldVersion);
                String szNewVersion = StringUtility.byteArray2String(upgradeInfo.szNewVersion);
                String szAttention = StringUtility.byteArray2String(upgradeInfo.szAttention);

                mView.get().showName(szOldVersion);
                mView.get().showMessage(szNewVersion);
                mView.get().showAddress(szAttention);
                mView.get().showCount(0);
            }
            // Only states 2, 3 and 5 (labelled preparing, downloading and upgrading) update the
            // screen, set count 2 and resume polling; any other state leaves the screen as it is.
            if (intent.getBooleanExtra("stout_state", false)) {
                NET_OUT_GET_CLOUD_UPGRADER_STATE state = (NET_OUT_GET_CLOUD_UPGRADER_STATE) intent.getSerializableExtra("stout");

                switch (state.emState) {
                    case 2:// 准备中
                        mView.get().showErrorCode(0);
                        mView.get().showTip("Preparing");
                        mView.get().showCount(2);
                        startPolling();
                        break;
                    case 3://下载中
                        mView.get().showErrorCode(state.nProgress);
                        // For example, progress 40 gives the download label followed by " 40%".
                        mView.get().showTip(context.getString(StringIds.device_settings_cloud_upgrade_download) + " " + state.nProgress + "%");
                        mView.get().showCount(2);
                        startPolling();
                        break;
                    case 5://升级中
                        mView.get().showErrorCode(state.nProgress);
                        mView.get().showTip(context.getString(StringIds.device_settings_cloud_upgrade_upgrading) + " " + state.nProgress + "%");

                        mView.get().showCount(2);
                        startPolling();
                        break;
                    default:
                        break;
                }
            }
        }

    }

    @Override
    public void checkPassword() {
        // Only stops polling.
        stopPolling();
    }

    @Override
    public void resetPassword() {
        LogHelper.d("blue", "executeUpgrade", null);
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        // ExecuteUpgradeTask reports back through onUpgradeResult, which hides this dialog.
        new ExecuteUpgradeTask(device, upgradeInfo, this).execute();
    }

    @Override
    public String getPassword() {
        // Returns the new version text from the check result.
        return StringUtility.byteArray2String(upgradeInfo.szNewVersion);
    }

    @Override
    public void onUpgradeResult(int param) {
        mView.get().hideProgressDialog();
        LogHelper.d("blue", "executeUpgrade result = " + param, null);
        // A zero result sets count 1 and starts polling; any other value shows the failure toast
        // and resets count to 0.
        if (param == 0) {
            mView.get().showCount(1);
            startPolling();
        } else {
            mView.get().showToastInfo(StringIds.device_settings_cloud_upgrade_faild);
            mView.get().showCount(0);
        }
    }

    public void stopPolling() {
        // The flag is cleared before the timer is cancelled, so a tick that already began skips
        // its query; calling this again only cancels an already cancelled timer, which has no
        // effect.
        polling = false;
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    @Override
    public void onUpgradeProgress(int retValue, int nRet, NET_OUT_GET_CLOUD_UPGRADER_STATE progress) {
        // A non-zero retValue is only logged; polling goes on and the next tick queries again.
        if (retValue == 0) {
            LogHelper.d("blue", "getUpgradeProgress loop state = " + progress.emState + ", progress = " + progress.nProgress, null);

            switch (progress.emState) {
                // States 0, 1, 4, 6 and 7 each show a retry label through showNameAndIndex and
                // stop polling; states 2 and 3 only update the tip and keep polling; any unlisted
                // state changes nothing and polling goes on.
                case 0:
                    mView.get().showErrorCode(0);
                    mView.get().showTip("Unknown");
                    mView.get().showNameAndIndex(context.getString(StringIds.smartconfig_retry), 0);
                    stopPolling();
                    break;

                case 1:
                    mView.get().showErrorCode(0);
                    mView.get().showTip("Noupgrade");
                    mView.get().showNameAndIndex(context.getString(StringIds.smartconfig_retry), 0);
                    stopPolling();
                    break;

                case 2:
                    mView.get().showErrorCode(0);
                    mView.get().showTip("Preparing");
                    break;

                case 3:
                    mView.get().showErrorCode(progress.nProgress);
                    mView.get().showTip(context.getString(StringIds.device_settings_cloud_upgrade_download) + " " + progress.nProgress + "%");
                    break;

                case 4:
                    mView.get().showErrorCode(progress.nProgress);
                    mView.get().showTip("DownloadFailed");
                    mView.get().showNameAndIndex(context.getString(StringIds.smartconfig_retry), 0);
                    stopPolling();
                    break;

                case 5:
                    mView.get().showErrorCode(progress.nProgress);
                    mView.get().showTip(context.getString(StringIds.device_settings_cloud_upgrade_upgrading) + " " + progress.nProgress + "%");
                    // State 5 stops polling at a progress of 99 or more, so 98 keeps polling while
                    // 99 stops it with the upgrading tip still showing.
                    if (progress.nProgress >= 99) {
                        stopPolling();
                    }
                    break;

                case 6:
                    mView.get().showErrorCode(progress.nProgress);
                    mView.get().showTip("Invalid");
                    mView.get().showNameAndIndex(context.getString(StringIds.smartconfig_retry), 0);
                    stopPolling();
                    break;

                case 7:
                    mView.get().showErrorCode(progress.nProgress);
                    mView.get().showTip("Failed");
                    mView.get().showNameAndIndex(context.getString(StringIds.smartconfig_retry), 0);
                    stopPolling();
                    break;

                case 8:
                    // State 8 shows 100, stops polling, sets count 3, posts DEVICE_CLOUD_UPGRAD
                    // with the device id, and shows the success toast with 20 * 1000 = 20000 as
                    // its second argument.
                    mView.get().showErrorCode(100);
                    mView.get().showTip(context.getString(StringIds.device_settings_cloud_upgrade_complete));
                    stopPolling();
                    mView.get().showCount(3);

                    Bundle bundle = new Bundle();
                    bundle.putInt("deviceId", device.getId());
                    CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_CLOUD_UPGRAD, bundle);
                    mView.get().showToastInfo(StringIds.device_settings_cloud_upgrade_success, 20 * 1000);
                    break;

            }
        } else {
            LogHelper.d("blue", "CloudUpdateQueryProgress failed", null);
        }
    }
}
