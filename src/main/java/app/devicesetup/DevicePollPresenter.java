/*
 * Polls once a second, for about two minutes at most, until the device being set up accepts a
 * login. unbind resets the counter and posts pollRunnable to the handler. Every fifth tick tries a
 * login, either through the model's cloud check or by a direct device login on a worker thread. A
 * success sent to businessHandler calls confirm, which opens the view and removes the pending
 * poll, and then closes the view. bind releases the process's network binding through WifiHelper.
 */
package app.devicesetup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.deviceaddbase.helper.WifiHelper;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.Locale;
import java.util.UUID;

import app.device4.DeviceSettings;
import provider.AppContext;
import app.ui.ConfirmPresenter;
import app.ui.ToggleView;

public class DevicePollPresenter<T extends ToggleView, M extends DeviceSettings> extends BasePresenter<T> implements ConfirmPresenter {
    /**
     * Counts ticks since unbind. Ticks 0, 5, 10 and so on up to 120 try a login, which makes 25
     * attempts in all.
     */
    private int pollCount = 0;
    private Handler handler;
    /**
     * Message 0 means success from either login path; other values are ignored.
     */
    LCBusinessHandler businessHandler = new LCBusinessHandler() {
        @Override
        public void handleBusiness(Message msg) {
            if (msg.what == 0) {
                confirm();
                mView.get().close();
            }
        }
    };
    private M model;
    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // try to log in every 5 seconds
            if (pollCount % 5 == 0) {
                if(!TextUtils.isEmpty(AppContext.getUserProvider().getLoginPassword()) && DeviceSettings.getDeviceInfo().getCloudDevice() != null && DeviceSettings.getDeviceInfo().isCloudOnline()){
                    model.checkLogin(businessHandler);
                }else{
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Device device = createDeviceForPoll();
                            LoginHandle hResult = LoginModule.instance().getLoginHandle(device);
                            if (hResult.handle != 0) {
                                // Only a non-zero handle is reported. A failure sends nothing, and
                                // the next attempt comes five ticks later.
                                businessHandler.obtainMessage(0).sendToTarget();
                            }
                        }
                    }).start();
                }

            }

            // After the tick at 120 the runnable stops rescheduling itself, so a full run is 121
            // ticks, about two minutes.
            if (pollCount != 120) {
                ++pollCount;
                handler.postDelayed(this, 1000);
            }
        }
    };

    public DevicePollPresenter(T view) {
        super(view);
        model = (M) new DeviceSettings();
        // Created with the constructing thread's Looper, so every tick runs on that thread.
        handler = new Handler();
    }

    @Override
    public void bind(Context context) {
        WifiHelper.unbindProcessFromNetwork(context);
    }

    public Device createDeviceForPoll() {
        Device device = new DoorDevice();
        device.setType(1);
        device.setUid(UUID.randomUUID().toString().trim());
        device.setDeviceType(0);
        device.setDeviceName("Default");
        device.setPort("37777");
        device.setIp(DeviceSettings.getDeviceInfo().getDeviceSn().toUpperCase(Locale.US));
        device.setUserName(DeviceSettings.getDeviceInfo().getUserName());
        device.setPassWord(DeviceSettings.getDeviceInfo().getPassword());
        // The id is the "devices" sequence value plus one, unlike the fixed id used by
        // createDefaultDevice.
        device.setId(DBHelper.instance().getSequence("devices") + 1);
        return device;
    }


    @Override
    public void cancel() {
        String connectMethod = DeviceSettings.getDeviceInfo().getPassword();
        if (TextUtils.isEmpty(connectMethod)) {
            return;
        }
        model.saveDevice(DeviceSettings.getDeviceInfo().getDeviceSn(), connectMethod);
    }

    @Override
    public void confirm() {
        mView.get().open();
        // Removing the callback stops further ticks; login threads that have already started still
        // finish.
        handler.removeCallbacks(pollRunnable);
    }

    @Override
    public void unbind() {
        pollCount = 0;
        handler.post(pollRunnable);
    }
}
