/*
 * Checks that the device being set up accepts a login before moving on. refreshList asks the model
 * to check the cloud login when the user has a login password and the shared device info holds an
 * online cloud device. Otherwise it logs in to the device directly on a worker thread. Either path
 * calls the view's onClick2 on success. cancelRefresh saves the device's serial and password
 * through the model.
 */
package app.devicesetup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.SDKDEV_VERSION_INFO;
import com.mm.android.deviceaddbase.helper.ErrorCodeHelper;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.StringUtility;

import java.util.Locale;
import java.util.UUID;

import app.device4.DeviceSettings;
import provider.AppContext;
import com.mm.android.DMSSVDP.R;
import app.ui.ClickView;
import app.ui.RefreshPresenter;

/**
 * 设备初始化
 */
public class DeviceInitPresenter<T extends ClickView, M extends DeviceSettings> extends BasePresenter<T> implements RefreshPresenter {

    private M model;
    private Context context;
    public DeviceInitPresenter(T view, Context context) {
        super(view);
        this.context = context;
        model = (M) new DeviceSettings();
    }

    @Override
    public void refreshList() {
        if(!TextUtils.isEmpty(AppContext.getUserProvider().getLoginPassword()) && DeviceSettings.getDeviceInfo().getCloudDevice() != null && DeviceSettings.getDeviceInfo().isCloudOnline()){
            checkLoginStatus();
        }else{
            mView.get().showProgressDialog(R.string.common_msg_wait, false);
            new Thread(new Runnable(){
                @Override
                public void run() {
                    Device device = createDefaultDevice();
                    LoginHandle hResult = LoginModule.instance().getLoginHandle(device);
                    // A zero handle means the login failed; its errorCode becomes the toast text
                    // below.
                    if (hResult.handle != 0) {
                        StringBuffer sb = new StringBuffer();
                        SDKDEV_VERSION_INFO version = new SDKDEV_VERSION_INFO();
                        // 15: query the device version info
                        boolean queryDevState = INetSDK.QueryDevState(hResult.handle, 15, version, 5000);
                        if (queryDevState) {
                            sb.append(StringUtility.byteArray2String(version.szDevType));
                            // Any device type string containing "DB" or "DS" marks the shared
                            // device info as a door device. This code only sets the flag; it does
                            // not clear it.
                            if (sb.toString().contains("DB") || sb.toString().contains("DS")) {
                                DeviceSettings.getDeviceInfo().setDoorDevice(true);
                            }
                        }
                    }
                    mView.get().hideProgressDialog();
                    if(hResult.handle== 0){
                        mView.get().showToastInfo(ErrorCodeHelper.getErrorMessage(hResult.errorCode,context), 0);
                    }else {
                        mView.get().onClick2();
                    }

                }
            }).start();

        }
    }

    /**
     * Builds a login target from the shared device info. It uses the upper-cased serial as the IP,
     * port "37777", a random UUID and a fixed id of 999, unlike createDeviceForPoll, which takes
     * the next sequence value.
     */
    public Device createDefaultDevice() {
        Device device = new DoorDevice();
        device.setType(1);
        device.setUid(UUID.randomUUID().toString().trim());
        device.setDeviceType(0);
        device.setDeviceName("Default");
        device.setPort("37777");
        // Locale.US keeps the upper-casing independent of the phone's language, for example of the
        // Turkish dotted capital I.
        device.setIp(DeviceSettings.getDeviceInfo().getDeviceSn().toUpperCase(Locale.US));
        device.setUserName(DeviceSettings.getDeviceInfo().getUserName());
        device.setPassWord(DeviceSettings.getDeviceInfo().getPassword());
        device.setId(999);
        return device;
    }

    @Override
    public void cancelRefresh() {
        // Nothing is saved when no password is set.
        String connectMethod = DeviceSettings.getDeviceInfo().getPassword();
        if (TextUtils.isEmpty(connectMethod)) {
            return;
        }
        model.saveDevice(DeviceSettings.getDeviceInfo().getDeviceSn(), connectMethod);
    }
    public void checkLoginStatus(){
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        // The Handler binds to the Looper of the calling thread, so checkLoginStatus must run on a
        // thread that has one. Any message hides the dialog, but only what 0 counts as success.
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 0) {
                    mView.get().onClick2();
                }
            }
        };
        model.checkLogin(handler);
    }
}
