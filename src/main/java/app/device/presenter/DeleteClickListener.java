/*
 * Handles the confirm button of the cloud delete dialog. It shows a wait dialog and then either
 * asks ShareServiceImpl for the device's share list, whose reply ShareQueryHandler uses to decide
 * on unbinding, or unbinds at once. checked is the same AtomicBoolean that the dialog's checkbox
 * listener writes, so the checkbox value is read at click time.
 */
package app.device.presenter;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.db.Device;

import java.util.concurrent.atomic.AtomicBoolean;

import app.contract.DeviceUpgradeView;
import app.devicecontrol.ShareServiceImpl;
import app.resources.StringIds;
import provider.AppContext;

class DeleteClickListener implements CommonAlertDialog.OnClickListener {
    final DeviceSettingsPresenter presenter;

    final Device device;
    final AtomicBoolean checked;


    DeleteClickListener(DeviceSettingsPresenter presenter, Device device, AtomicBoolean checked) {
        this.presenter = presenter;
        this.device = device;
        this.checked = checked;
    }

    @Override
    public void onClick(CommonAlertDialog dialog, int which) {
        ((DeviceUpgradeView) presenter.mView.get()).showProgressDialog(StringIds.common_msg_wait, false);
        // Only login mode 101 checks the shares first. Every other mode goes straight to
        // unbindCloudDevice with the checkbox value.
        if (AppContext.getAppModule().getLoginMode() == 101) {
            ShareServiceImpl shareService = new ShareServiceImpl();

            ShareQueryHandler handler = new ShareQueryHandler(DeleteClickListener.this);
            shareService.queryShareFriends(handler, device.getCloudDevice().getSN());
        } else {
            presenter.unbindCloudDevice(device, checked.get());
        }
    }
}
