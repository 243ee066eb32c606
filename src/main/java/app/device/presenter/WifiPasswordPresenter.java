/*
 * Sends a password for one Wi-Fi network to a device and reports the outcome. dispatchIntentData
 * stores the WifiInfo and DeviceEntity from the intent and shows the network's SSID. disconnect
 * asks the device service, on an RxThread worker, to connect the device using the password read
 * from the view. connectHandler turns the answer into a new current-Wi-Fi display, a toast, or a
 * credentials view. dispatchIntentData must run first, since both later steps read the two fields.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mm.android.devicemodule.devicebase.helper.InterfaceConstant;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;

import app.contract.WifiDetailPresenter;
import app.contract.WifiPasswordView;
import provider.AppContext;
import app.resources.StringIds;

public class WifiPasswordPresenter<T extends WifiPasswordView> extends BasePresenter<T> implements WifiDetailPresenter {

    private WifiInfo wifiInfo;
    private DeviceEntity deviceEntity;

    public WifiPasswordPresenter(T view) {
        super(view);
    }

    @Override
    public WifiInfo getWifi() {
        return wifiInfo;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            wifiInfo = (WifiInfo) intent.getSerializableExtra("wifiInfo");
            deviceEntity = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
            // Requires a wifiInfo extra, because its SSID is read here without a null check.
            mView.get().showPassword(wifiInfo.getSSID());
        }
    }

    @Override
    public void disconnect() {

        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        mView.get().hideSoftKeyBoard();

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(connectHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Despite the method name, this sends the "connect" link action. The password is
                // read from the view on the worker thread, and the timeout is 90 000 ms.
                boolean result = AppContext.getDeviceService().modifyDeviceWifi(deviceEntity.getSN(), wifiInfo.getSSID(), wifiInfo.getBSSID(), InterfaceConstant.DeviceWifiLink.connect.name(), WifiPasswordPresenter.this.mView.get().getPwd(), 90 * 1000);
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        new RxThread().createThread(baseRxOnSubscribe);
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that created the presenter.
     */
    private Handler connectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 1) {
                boolean result = (boolean) msg.obj;
                if (result) {
                    // A new CurWifiInfo is built from the chosen network, because this presenter
                    // holds no current-Wi-Fi object to update.
                    CurWifiInfo info = new CurWifiInfo();
                    info.setLinkEnable(true);
                    info.setSSID(wifiInfo.getSSID());
                    info.setIntensity(wifiInfo.getIntensity());
                    mView.get().showCurrentWifi(info);
                } else {
                    LogHelper.d("blue", "HMC_SUCCESS result false", null);
                    // A false result opens the credentials view for this SSID and device serial
                    // instead of showing a toast.
                    mView.get().showCredentials(wifiInfo.getSSID(), deviceEntity.getSN());
                }
            } else {
                int return_code = msg.arg1;
                LogHelper.d("blue", "error code = " + return_code, null);
                // Only 3050 shows a toast, the password-error text. 3051 and every other code open
                // the credentials view.
                if (return_code == 3050) {
                    mView.get().showToastInfo(StringIds.login_psw_error);
                } else if (return_code == 3051) {
                    mView.get().showCredentials(wifiInfo.getSSID(), deviceEntity.getSN());
                } else {
                    mView.get().showCredentials(wifiInfo.getSSID(), deviceEntity.getSN());
                }
            }
        }
    };
}
