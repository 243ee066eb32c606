/*
 * Shows the Wi-Fi networks a device can see and asks the device to join one. dispatchIntentData
 * fixes the DeviceEntity (from the intent, else looked up by serial number in the per-account
 * DeviceDao) and the current Wi-Fi. scanWifi checks the phone's network, then on an RxThread
 * worker fetches the device's add info and rejects devices whose status does not allow a scan. It
 * then loads the current Wi-Fi and the Wi-Fi config into fields that wifiHandler reads on the
 * handler's thread. connectWifi asks the device service to connect with an empty password and
 * reports through connectHandler, which updates the shared curWifiInfo.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.devicemodule.devicebase.helper.InterfaceConstant;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiConfig;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.NetWorkUtility;

import java.util.ArrayList;
import java.util.List;

import app.contract.WifiPresenter;
import app.contract.WifiView;
import provider.AppContext;
import app.resources.StringIds;

public class WifiListPresenter<T extends WifiView> extends BasePresenter<T> implements WifiPresenter {

    private DeviceEntity deviceEntity;
    private List<WifiInfo> wifiInfos = new ArrayList<>();
    private WifiConfig wifiConfig;
    private CurWifiInfo curWifiInfo;
    /**
     * Set on the worker thread just before the success message is posted. connectHandler reads it
     * to update curWifiInfo.
     */
    private WifiInfo selectedWifi;

    public WifiListPresenter(T view) {
        super(view);
    }

    @Override
    public CurWifiInfo getCurrentWifi() {
        return curWifiInfo;
    }

    @Override
    public void connectWifi(final WifiInfo wifi) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(connectHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Sends the "connect" link action with an empty password and a 45 000 ms timeout
                // for the chosen SSID and BSSID.
                boolean result = AppContext.getDeviceService().modifyDeviceWifi(deviceEntity.getSN(), wifi.getSSID(), wifi.getBSSID(), InterfaceConstant.DeviceWifiLink.connect.name(), "", 45 * 1000);
                Handler handler = getHander();
                if (handler != null) {
                    // Set only when a handler exists and before posting, so connectHandler sees
                    // the network that was requested.
                    selectedWifi = wifi;
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        new RxThread().createThread(baseRxOnSubscribe);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);

        if (intent != null) {
            deviceEntity = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
            // Fallback when the caller passed only a serial number: the device is read from the
            // current account's database.
            if (deviceEntity == null) {
                String sn = intent.getStringExtra("deviceSN");
                DeviceDao deviceDao = DeviceDao.getInstance(AppContext.getAppService().getContext(), AppContext.getAccountService().getUsername(3));
                deviceEntity = deviceDao.getDeviceBySN(sn);
            }

            curWifiInfo = (CurWifiInfo) intent.getSerializableExtra("curWifiInfo");
        }
    }

    @Override
    public DeviceEntity getDeviceEntity() {
        return deviceEntity;
    }

    @Override
    public void scanWifi(Context context) {
        // With no phone network, state 4 is shown and no request starts, so no progress dialog is
        // opened.
        if (!NetWorkUtility.checkNetworkInfo(context)) {
            mView.get().showState(4);
            return;
        }

        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(wifiHandler) {
            @Override
            public void doTask() throws BusinessException {
                Handler handler = getHander();
                DeviceAddInfo deviceAddInfo;
                // App type 101 uses separate calls for shared and owned devices, while other app
                // types query with empty extra fields. All three use a 15 000 ms timeout.
                if (AppContext.getAppService().getAppType() == 101) {
                    if (deviceEntity.getIsShared() == 1) {
                        deviceAddInfo = AppContext.getDeviceService().getSharedDeviceAddInfo(deviceEntity.getSN(), 15 * 1000);
                    } else {
                        deviceAddInfo = AppContext.getDeviceService().getDeviceAddInfo(deviceEntity.getSN(), 15 * 1000);
                    }
                } else {
                    deviceAddInfo = AppContext.getDeviceService().queryDeviceAddInfo(deviceEntity.getSN(), "", "", "", "", 15 * 1000);
                }
                // A null add info posts 3009, which wifiHandler shows as state 3.
                if (handler != null && deviceAddInfo == null) {
                    handler.obtainMessage(3009).sendToTarget();
                    return;
                }

                //设备状态
                String status = deviceAddInfo.getStatus();
                // An empty status is treated as offline.
                if (TextUtils.isEmpty(status)) {
                    status = DeviceAddInfo.Status.offline.name();
                }
                // The device passes when it is online, sleeping or upgrading, or when it is
                // offline but both present on the server and a P2P device. For example, status
                // "offline" with isP2PDev false posts 3009.
                if (!DeviceAddInfo.Status.online.name().equals(status) && !DeviceAddInfo.Status.sleep.name().equals(status) &&
                        !DeviceAddInfo.Status.upgrading.name().equals(status)&& !(DeviceAddInfo.Status.offline.name().equals(status)&&deviceAddInfo.isDeviceInServer()&&deviceAddInfo.isP2PDev())) {
                    if (handler != null) {
                        handler.obtainMessage(3009).sendToTarget();
                    }
                    return;
                }

                // Replaces the curWifiInfo from the intent with the device's live value.
                curWifiInfo = AppContext.getDeviceService().getCurWifiInfo(deviceEntity.getSN(), 45 * 1000);
                LogHelper.d("blue", "get cur wifi info again = " + curWifiInfo.getSSID(), null);
                wifiConfig = AppContext.getDeviceService().getWifiConfig(deviceEntity.getSN(), 45 * 1000);

                if (handler != null) {
                    // Success carries no payload: wifiHandler reads wifiConfig and curWifiInfo
                    // from the fields.
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        };

        new RxThread().createThread(baseRxOnSubscribe);
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that created the presenter.
     */
    private Handler wifiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is hidden for every outcome before the state is chosen.
            mView.get().hideProgressDialog();
            switch (msg.what) {
                case 1:
                    // A missing or disabled config shows state 2, the same state as an empty list.
                    if (wifiConfig != null && wifiConfig.isEnable()) {

                        boolean isConnected = false;
                        boolean encrypt = true;

                        // SSIDs match ignoring case, as in filterUniqueWifis. Only auth "OPEN"
                        // counts as unencrypted, as in the list's lock icons.
                        for (WifiInfo wifi : wifiConfig.getWifiInfos()) {
                            // If several entries match, the last match decides the encrypt flag.
                            if (wifi.getSSID() != null && wifi.getSSID().equalsIgnoreCase(curWifiInfo.getSSID())) {
                                isConnected = true;
                                encrypt = !"OPEN".equalsIgnoreCase(wifi.getAuth());
                            }
                        }

                        // Filtering also drops the current network from the list and may copy its
                        // signal strength into curWifiInfo.
                        List<WifiInfo> wifiInfoNoDuplicate = filterUniqueWifis(wifiConfig.getWifiInfos(), curWifiInfo);
                        wifiInfos.clear();
                        wifiInfos.addAll(wifiInfoNoDuplicate);

                        if (wifiInfos.isEmpty()) {
                            mView.get().showState(2);
                        } else {
                            mView.get().showState(0);
                            if (isConnected) {
                                // The connected network is shown apart from the list, with the
                                // encryption flag taken from the scan.
                                mView.get().setSsid(curWifiInfo.getSSID(), encrypt);
                            }
                            mView.get().showWifiList(wifiInfos);
                        }

                    } else {

                        mView.get().showState(2);

                    }
                    break;
                case 3009:
                    mView.get().showState(3);
                    break;
                default:
                    // Any what other than 1 or 3009 shows state 1.
                    mView.get().showState(1);
                    break;
            }
        }
    };

    /**
     * Handles connectWifi results. what 1 carries the Boolean from modifyDeviceWifi; any other
     * message carries an error code in arg1.
     */
    private Handler connectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 1) {
                boolean result = (boolean) msg.obj;
                if (result) {
                    // Updates the shared curWifiInfo in place, so getCurrentWifi returns the new
                    // network afterwards. It must already be set by the intent or a scan.
                    curWifiInfo.setLinkEnable(true);
                    curWifiInfo.setSSID(selectedWifi.getSSID());
                    curWifiInfo.setIntensity(selectedWifi.getIntensity());
                    mView.get().showCurrentWifi(curWifiInfo);
                } else {
                    // A false result is reported with the generic timeout text.
                    mView.get().showToastInfo(StringIds.mobile_common_bec_common_timeout);
                }
            } else {
                int return_code = msg.arg1;

                // 3050 shows the password-error text, 3051 the connect-timeout text, and any other
                // code the generic timeout text.
                if (return_code == 3050) {
                    mView.get().showToastInfo(StringIds.login_psw_error);
                } else if (return_code == 3051) {
                    mView.get().showToastInfo(StringIds.common_msg_connect_timeout);
                } else {
                    mView.get().showToastInfo(StringIds.mobile_common_bec_common_timeout);
                }
            }
        }
    };

    /**
     * Keeps the first entry for each SSID, compared ignoring case, and leaves out the current
     * network. For example, [A, a, B, Cur] with current Cur gives [A, B]. Entries with a null SSID
     * are all kept, and null or empty input returns an empty list.
     */
    public List<WifiInfo> filterUniqueWifis(List<WifiInfo> wifiInfos, CurWifiInfo curWifiInfo) {
        List<WifiInfo> uniqueList = new ArrayList<>();
        if (wifiInfos != null && !wifiInfos.isEmpty()) {

            WIFI_LOOP:
            for (WifiInfo currentWifi : wifiInfos) {
                for (WifiInfo wifi : uniqueList) {
                    if (currentWifi.getSSID() != null && currentWifi.getSSID().equalsIgnoreCase(wifi.getSSID())) {
                        continue WIFI_LOOP;
                    }
                }

                //去重，把当前连接wifi的信息刷新，此时列表中无当前连接wifi信息

                if (curWifiInfo != null && currentWifi.getSSID() != null && currentWifi.getSSID().equalsIgnoreCase(curWifiInfo.getSSID())) {
                    // A positive strength already in curWifiInfo is kept; otherwise the scan value
                    // is copied. For example, intensity 0 with a scan value of 3 becomes 3.
                    if (curWifiInfo.getIntensity() <= 0) {
                        curWifiInfo.setIntensity(currentWifi.getIntensity());
                    }
                } else {
                    uniqueList.add(currentWifi);
                }
            }
        }
        return uniqueList;
    }

}
