/*
 * Prepares a device's wireless setup by recording the phone's Wi-Fi gateway address and then
 * starting one of two scans on the device, picked by the soft-AP flag. Both scan callbacks store
 * the returned login handle in DeviceSettings. On success they store the scan result, either an
 * access-point structure or a WlanInfo list, and show the preview; on failure they pass the code
 * to showStep.
 */
package app.devicesetup;

import android.content.Context;
import android.net.wifi.WifiManager;

import app.device4.DeviceSettings;
import app.devicesettings.upgrade.WlanApScanTask;
import app.devicesettings.upgrade.WlanSearchTask;
import app.ui.CheckPresenter2;
import app.ui.SettingView;

import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.buss.commonmodule.device.WlanInfo;

import java.util.List;

public class SoftApPresenter3<T extends SettingView> extends BasePresenter<T> implements CheckPresenter2, WlanApScanTask.ScanCallback, WlanSearchTask.WlanSearchListener {
    private Context context;

    public SoftApPresenter3(T t, Context context) {
        super(t);
        this.context = context;
    }

    @Override
    public void onWlanListResult(int ret, List<WlanInfo> wlanInfos, long loginHandle) {
        LogHelper.d("blue", "onGetDeviceSSIDBySupportResult =" + ret, null);
        LogHelper.d("blue", "setSoftap_loginhandle = " + loginHandle, null);
        // The handle is stored before the result is checked, so a failed scan still replaces the
        // previous handle.
        DeviceSettings.getInstance().setLoginHandle(loginHandle);
        if (ret == 0) {
            DeviceSettings.getInstance().setWlanList(wlanInfos);
            ((SettingView) mView.get()).showPreview();
        } else {
            ((SettingView) mView.get()).showStep(ret);
        }
    }

    @Override
    public void showConfirm() {
        // The gateway is recorded before either scan starts; an empty string is stored when DHCP
        // info is unavailable.
        DeviceSettings.getInstance().setGatewayIp(getGatewayIp());
        LogHelper.d("blue", "current ip = " + DeviceSettings.getInstance().getIp(), null);

        if (DeviceSettings.getInstance().isSoftAp()) {
            new WlanApScanTask(this, DeviceSettings.getInstance().getIp(), DeviceSettings.getInstance().getUsername(), DeviceSettings.getInstance().getPassword()).execute(new String[0]);
        } else {
            // Reached only when isSoftAp is false, so the last argument is always true here.
            new WlanSearchTask(this, DeviceSettings.getInstance().getIp(), DeviceSettings.getInstance().getUsername(), DeviceSettings.getInstance().getPassword(), !DeviceSettings.getInstance().isSoftAp()).execute(new String[0]);
        }
    }

    private String getGatewayIp() {
        // The application context is used so the WifiManager is not tied to the given context's
        // lifetime.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
        if (wifiManager.getDhcpInfo() == null) {
            return "";
        }
        long gateway = wifiManager.getDhcpInfo().gateway;
        return new StringBuffer().append(String.valueOf((int) (gateway & 255))).append('.').append(String.valueOf((int) ((gateway >> 8) & 255))).append('.').append(String.valueOf((int) ((gateway >> 16) & 255))).append('.').append(String.valueOf((int) ((gateway >> 24) & 255))).toString();
    }

    @Override
    public boolean isChecked() {
        return DeviceSettings.getInstance().isWlanEnabled();
    }

    @Override
    public void onScanComplete(int ret, NET_OUT_WLAN_ACCESSPOINT ap, long loginHandle) {
        LogHelper.d("blue", "onGetDeviceSSIDResult =" + ret, null);
        LogHelper.d("blue", "setSoftap_loginhandle = " + loginHandle, null);
        // As in the list callback, the login handle is saved whatever the result code.
        DeviceSettings.getInstance().setLoginHandle(loginHandle);
        if (ret == 0) {
            DeviceSettings.getInstance().setAccessPoint(ap);
            ((SettingView) mView.get()).showPreview();
            return;
        }
        ((SettingView) mView.get()).showStep(ret);
    }
}
