/*
 * Handles the confirm button of the local delete dialog. A device with getFromCloudLocal() == 1 is
 * first removed from the account's synced list, but only when the OEM module asks for
 * synchronizing and a login password exists. LocalDeleteTask does this off the UI thread, and its
 * result runnables finish the job. Any other case deletes locally at once.
 */
package app.device.presenter;

import android.text.TextUtils;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;

import app.contract.DeviceUpgradeView;
import app.resources.StringIds;
import provider.AppContext;

class LocalDeleteClickListener implements CommonAlertDialog.OnClickListener {
    final DeviceSettingsPresenter presenter;
    final Device device;


    LocalDeleteClickListener(DeviceSettingsPresenter presenter, Device device) {
        this.presenter = presenter;
        this.device = device;
    }

    @Override
    public void onClick(CommonAlertDialog dialog, int which) {
        String password = AppContext.getLoginInfo().getLoginPassword();
        if (device.getFromCloudLocal() == 1
            && OEMMoudle.instance().isNeedSynchronize()
            && !TextUtils.isEmpty(password)) {
            ((DeviceUpgradeView) presenter.mView.get()).showProgressDialog(StringIds.common_msg_wait, false);
            new Thread(new LocalDeleteTask(this)).start();
        } else {
            presenter.deleteLocalDevice(device);
        }
    }
}
