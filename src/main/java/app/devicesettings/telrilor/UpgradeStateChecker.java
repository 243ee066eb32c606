/*
 * Waits on a background thread for a running cloud upgrade check, then routes its outcome the way
 * checkUpgradeState routes a finished one: a failure toast, the latest-version page for emState 0
 * or 1, or a progress query posted to the handler through ShowUpgradeRunnable. It reads the
 * presenter's shared fields directly once the latch is released.
 */
package app.devicesettings.telrilor;

import android.content.Intent;
import android.os.Handler;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeLatestActivity;
import com.mm.android.mobilecommon.entity.db.Device;

import app.resources.StringIds;

import app.contract.DeviceUpgradeView;

class UpgradeStateChecker implements Runnable {
        final TelriLorSettingsPresenter presenter;
        final Handler handler;
        final Device device;

        UpgradeStateChecker(TelriLorSettingsPresenter presenter, Handler handler, Device device) {
            this.presenter = presenter;
            this.handler = handler;
            this.device = device;
        }

        @Override
        public void run() {
            try {
                // Waits for the running check; each check starts with a new latch.
                presenter.localUpgradeLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ((DeviceUpgradeView) presenter.viewRef.get()).hideProgressDialog();
            // cloudUpgradeChecked false means the awaited check failed; lastErrorCode picks the
            // toast.
            if (!presenter.cloudUpgradeChecked) {
                // -2147483569: the device does not support this function
                if (presenter.lastErrorCode == -2147483569) {
                    ((DeviceUpgradeView) presenter.viewRef.get()).showToastInfo(StringIds.livepreview_function_paas_not_support, 0);
                } else {
                    ((DeviceUpgradeView) presenter.viewRef.get()).showToastInfo(StringIds.common_msg_get_cfg_failed, 0);
                }
                return;
            }
            if (presenter.cloudUpgradeInfo != null && ((presenter.cloudUpgradeInfo.emState == 0) || (presenter.cloudUpgradeInfo.emState == 1))) {
                Intent intent = new Intent();
                intent.putExtra("currentVersion", new String(presenter.cloudUpgradeInfo.szOldVersion).trim());
                ((DeviceUpgradeView) presenter.viewRef.get()).startTargetActivity(intent, CloudUpgradeLatestActivity.class);
                return;
            }
            // Posted so queryUpgradeProgress runs on the thread that created the handler in
            // checkUpgradeState.
            handler.post(new ShowUpgradeRunnable(UpgradeStateChecker.this));
        }
    }
