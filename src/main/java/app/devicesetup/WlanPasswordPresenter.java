/*
 * Sends the password typed in the view, together with the network chosen on the list screen and
 * read back from DeviceSettings, to the device. It uses WlanApplyTask in soft-AP mode and
 * WlanConfigTask otherwise. Both callbacks hide the progress dialog. Only the apply callback
 * distinguishes success from failure; the config callback toggles the view whatever the result.
 */
package app.devicesetup;

import com.company.NetSDK.NET_WLAN_ACCESSPOINT_INFO;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.buss.commonmodule.device.WlanInfo;

import app.device4.DeviceSettings;
import app.devicesettings.upgrade.WlanApplyTask;
import app.devicesettings.upgrade.WlanConfigTask;
import app.ui.PasswordView;
import app.ui.WlanInfoPresenter;

import com.mm.android.DMSSVDP.R;

public class WlanPasswordPresenter<T extends PasswordView> extends BasePresenter<T> implements WlanInfoPresenter, WlanApplyTask.ApplyCallback, WlanConfigTask.ConfigCallback {
    public WlanPasswordPresenter(T t) {
        super(t);
    }

    @Override
    public void refreshInfo() {
        // An empty password stops here with a toast, before any dialog is shown or task is
        // started.
        if ("".equals(mView.get().getPwd())) {
            mView.get().showToastInfo(R.string.common_msg_pwd_modify_pwd_not_null, 0);
            return;
        }
        mView.get().showProgressDialog(R.string.common_msg_wait, false);

        String ip = DeviceSettings.getInstance().getIp();
        String userName = DeviceSettings.getInstance().getUsername();
        String pwd = DeviceSettings.getInstance().getPassword();

        // Soft-AP mode sends the stored access-point info; otherwise it sends the stored WlanInfo
        // along with the saved login handle.
        if (DeviceSettings.getInstance().isSoftAp()) {
            new WlanApplyTask(this, ip, userName, pwd, getAccessPointInfo(), mView.get().getPwd()).execute(new String[0]);
        } else {
            new WlanConfigTask(DeviceSettings.getInstance().getLoginHandle(), this, ip, userName, pwd, getWlanInfo(), mView.get().getPwd(), !DeviceSettings.getInstance().isSoftAp()).execute(new String[0]);
        }
    }

    @Override
    public void onConfigComplete(int i) {
        // The result code is not checked, so the view toggles even when the config task fails.
        mView.get().hideProgressDialog();
        mView.get().toggle();
    }

    @Override
    public void load() {
        // Only models whose name contains TYPE_DEVICE_11 get strength 8; others leave the view
        // unchanged.
        if (DeviceSettings.getInstance().getModel().contains(DeviceSettings.TYPE_DEVICE_11)) {
            mView.get().setStrength(8);
        }
    }

    @Override
    public WlanInfo getWlanInfo() {
        return DeviceSettings.getInstance().getWlanInfo();
    }

    @Override
    public NET_WLAN_ACCESSPOINT_INFO getAccessPointInfo() {
        return DeviceSettings.getInstance().getAccessPointInfo();
    }

    @Override
    public void onApplyComplete(int i) {
        mView.get().hideProgressDialog();
        if (i == 1) {
            mView.get().showToastInfo(R.string.emap_save_success, 20000);
            mView.get().toggle();
            return;
        }
        // On failure, the typed password is cleared after the toast so the user re-enters it.
        mView.get().showToastInfo(R.string.emap_save_failed, 0);
        mView.get().clearPassword();
    }
}
