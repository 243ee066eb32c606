/*
 * Checks whether the device being added is online and routes the view by the outcome. stop shows a
 * wait dialog and hands one handler to either the cloud check or the device check. When that
 * handler receives what 0, it stores the returned device id in DeviceSettings and shows
 * completion; any other code lets navigateByDeviceType choose a screen from the stored device
 * type.
 */
package app.devicesetup;

import android.content.Context;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;

import app.device4.DeviceSettings;
import com.mm.android.DMSSVDP.R;
import app.ui.RegistrationView;
import app.ui.StopPresenter;

public class OnlineCheckPresenter<T extends RegistrationView, M extends DeviceSettings> extends BasePresenter<T> implements StopPresenter {
    M addSession;
    Context context;
    public OnlineCheckPresenter(T view , Context context) {
        super(view);
        this.context = context;
        // A separate DeviceSettings object runs the online checks, while the device type, cloud
        // flags and id are read and written through the getInstance() singleton.
        addSession = (M) new DeviceSettings();
    }

    private void navigateByDeviceType() {
        // Primary hides loading and secondary shows loading; the other type and any unmatched
        // value both fall to showEmpty.
        if (DeviceSettings.getInstance().getDeviceType() == DeviceSettings.DEVICE_TYPE_PRIMARY) {
            mView.get().hideLoading();
        } else if (DeviceSettings.getInstance().getDeviceType() == DeviceSettings.DEVICE_TYPE_SECONDARY) {
            mView.get().showLoading();
        } else if (DeviceSettings.getInstance().getDeviceType() == DeviceSettings.DEVICE_TYPE_OTHER) {
            mView.get().showEmpty();
        } else {
            mView.get().showEmpty();
        }
    }

    @Override
    public void stop() {
        mView.get().showProgressDialog(R.string.common_msg_wait,false);
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message message) {
                // The dialog is hidden before either outcome is handled.
                mView.get().hideProgressDialog();
                if (message.what == 0) {
                    // On code 0 the message object is expected to be the device id string.
                    String deviceId = (String) message.obj;
                    DeviceSettings.getInstance().setDeviceId(deviceId);
                    mView.get().showComplete();
                } else {
                    navigateByDeviceType();
                }
            }
        };
        LogHelper.d("blue", "checkIsOnline isCloud = " + DeviceSettings.getInstance().isCloud(), null);
        // The cloud check runs only when the setup is cloud, a type is set (the scan step keeps the
        // cloud's model there), and the device counts as a cloud device. Every other case uses the
        // device check.
        if (DeviceSettings.getInstance().isCloud()) {
            if (DeviceSettings.getInstance().getDeviceType() != null && DeviceSettings.getInstance().isCloudDevice()) {
                LogHelper.d("blue", "type is cloud", null);
                addSession.checkCloudOnline(handler);
            } else {
                LogHelper.d("blue", "but type is not cloud", null);
                addSession.checkDeviceOnline(handler);
            }
        } else {
            addSession.checkDeviceOnline(handler);
        }
    }
}
