/*
 * Lists the Wi-Fi networks a device can see and connects it to one. When DeviceSettings reports
 * soft-AP, WlanApScanTask fills an access-point structure and WlanApplyTask applies a choice;
 * otherwise WlanSearchTask fills a WlanInfo list and WlanConfigTask applies it. All results live
 * in the DeviceSettings singleton. connectWlan shows the progress dialog and each callback hides
 * it. An open network is applied at once, while a secured one is stored for the password screen,
 * which reads it back from DeviceSettings.
 */
package app.devicesetup;

import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.buss.commonmodule.device.WlanInfo;

import app.device4.DeviceSettings;
import app.ui.SwitchView;
import app.ui.WlanPresenter;
import app.devicesettings.upgrade.WlanApScanTask;
import app.devicesettings.upgrade.WlanApplyTask;
import app.devicesettings.upgrade.WlanConfigTask;
import app.devicesettings.upgrade.WlanSearchTask;

import com.mm.android.DMSSVDP.R;

import java.util.List;

public class WlanListPresenter<T extends SwitchView> extends BasePresenter<T> implements WlanPresenter, WlanApplyTask.ApplyCallback, WlanConfigTask.ConfigCallback, WlanApScanTask.ScanCallback, WlanSearchTask.WlanSearchListener {
    public WlanListPresenter(T t) {
        super(t);
    }

    @Override
    public void onWlanListResult(int ret, List<WlanInfo> wlanInfos, long loginHandle) {
        LogHelper.d("blue", "onGetDeviceSSIDBySupportResult =" + ret, null);
        LogHelper.d("blue", "setSoftap_loginhandle = " + loginHandle, null);
        // Hides the dialog that connectWlan showed before the login handle and result are stored.
        mView.get().hideProgressDialog();
        DeviceSettings.getInstance().setLoginHandle(loginHandle);
        if (ret == 0) {
            DeviceSettings.getInstance().setWlanList(wlanInfos);
            // The list path marks the switch checked (true); the soft-AP path marks it false,
            // matching refreshWlan.
            mView.get().setChecked(true);
            return;
        }
        mView.get().showToastInfo(R.string.solar_getdata_error);
    }

    @Override
    public void onConfigComplete(int i) {
        ((SwitchView) this.mView.get()).hideProgressDialog();
        // The config task reports success as 0, unlike the apply task below, which uses 1.
        if (i == 0) {
            ((SwitchView) this.mView.get()).showToastInfo(R.string.emap_save_success, 20000);
            ((SwitchView) this.mView.get()).toggle();
            return;
        }
        ((SwitchView) this.mView.get()).showToastInfo(R.string.emap_save_failed, 0);
    }

    @Override
    public List<WlanInfo> getWlanList() {
        return DeviceSettings.getInstance().getWlanList();
    }

    @Override
    public void refreshWlan() {
        // Without a model, nothing is refreshed and no scan starts.
        if (DeviceSettings.getInstance().getModel() == null) {
            return;
        }

        if (DeviceSettings.getInstance().isSoftAp()) {
            // A non-empty scan only sets the switch. An empty one (nCount 0) rescans when wireless
            // is enabled or shows the off state. A null access point does nothing.
            if (getAccessPoint() != null && getAccessPoint().nCount > 0) {
                ((SwitchView) this.mView.get()).setChecked(false);
            }

            if (getAccessPoint() != null && getAccessPoint().nCount == 0) {
                if (DeviceSettings.getInstance().isWlanEnabled()) {
                    connectWlan();
                } else {
                    mView.get().showOff();
                }
            }
        } else {
            // The same rule for the list path: a non-empty list checks the switch, and an empty
            // list rescans when enabled or shows off. A null list does nothing.
            if (getWlanList() != null && getWlanList().size() > 0) {
                ((SwitchView) this.mView.get()).setChecked(true);
            }

            if (getWlanList() != null && getWlanList().size() <= 0) {
                if (DeviceSettings.getInstance().isWlanEnabled()) {
                    connectWlan();
                } else {
                    mView.get().showOff();
                }
            }
        }
    }

    @Override
    public void connectWlan() {
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        if (DeviceSettings.getInstance().isSoftAp()) {
            new WlanApScanTask(this, DeviceSettings.getInstance().getIp(), DeviceSettings.getInstance().getUsername(), DeviceSettings.getInstance().getPassword()).execute(new String[0]);
        } else {
            // Reached only when isSoftAp is false, so the last argument is always true.
            new WlanSearchTask(this, DeviceSettings.getInstance().getIp(), DeviceSettings.getInstance().getUsername(), DeviceSettings.getInstance().getPassword(), !DeviceSettings.getInstance().isSoftAp()).execute(new String[0]);
        }
    }

    @Override
    public NET_OUT_WLAN_ACCESSPOINT getAccessPoint() {
        return DeviceSettings.getInstance().getAccessPoint();
    }

    @Override
    public boolean isEnabled() {
        return DeviceSettings.getInstance().isWlanEnabled();
    }

    @Override
    public void onApplyComplete(int i) {
        mView.get().hideProgressDialog();
        // The apply task reports success as 1, whereas the config callback above uses 0.
        if (i == 1) {
            mView.get().showToastInfo(R.string.emap_save_success, 20000);
            mView.get().toggle();
            return;
        }
        mView.get().showToastInfo(R.string.emap_save_failed, 0);
    }

    @Override
    public void onScanComplete(int ret, NET_OUT_WLAN_ACCESSPOINT ap, long loginHandle) {
        LogHelper.d("blue", "onGetDeviceSSIDResult =" + ret, null);
        LogHelper.d("blue", "setSoftap_loginhandle = " + loginHandle, null);
        mView.get().hideProgressDialog();
        DeviceSettings.getInstance().setLoginHandle(loginHandle);
        if (ret == 0) {
            DeviceSettings.getInstance().setAccessPoint(ap);
            // A successful scan replaces the access point stored by any earlier scan.
            mView.get().setChecked(false);
            return;
        }
        mView.get().showToastInfo(R.string.solar_getdata_error);

    }

    @Override
    public void selectWlan(int currentPosition) {
        if (DeviceSettings.getInstance().isSoftAp()) {
            // Auth mode 0 with encryption 0 is treated as an open network and applied at once with
            // an empty password.
            if (getAccessPoint().stuInfo[currentPosition].nAuthMode == 0 && getAccessPoint().stuInfo[currentPosition].nEncrAlgr == 0) {
                mView.get().showProgressDialog(R.string.common_msg_wait, false);
                String ip = DeviceSettings.getInstance().getIp();
                String userName = DeviceSettings.getInstance().getUsername();
                String pwd = DeviceSettings.getInstance().getPassword();
                new WlanApplyTask(this, ip, userName, pwd, getAccessPoint().stuInfo[currentPosition], "").execute(new String[0]);
                return;
            }

            // Secured entries are stored so WlanPasswordPresenter can read them via
            // getAccessPointInfo once showOn opens the password step.
            DeviceSettings.getInstance().setAccessPointInfo(getAccessPoint().stuInfo[currentPosition]);
            mView.get().showOn();
        } else if (getWlanList().get(currentPosition).getWlanAuthMode() == 0 && getWlanList().get(currentPosition).getWlanEncrAlgr() == 0) {
            mView.get().showProgressDialog(R.string.common_msg_wait, false);

            String ip = DeviceSettings.getInstance().getIp();
            String userName = DeviceSettings.getInstance().getUsername();
            String pwd = DeviceSettings.getInstance().getPassword();
            // Uses the login handle saved by the last search callback.
            new WlanConfigTask(DeviceSettings.getInstance().getLoginHandle(), this, ip, userName, pwd, getWlanList().get(currentPosition), "", !DeviceSettings.getInstance().isSoftAp()).execute(new String[0]);
        } else {
            DeviceSettings.getInstance().setWlanInfo(getWlanList().get(currentPosition));
            mView.get().showOn();
        }
    }
}
