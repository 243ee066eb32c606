/*
 * Reads a device entity from an incoming intent and writes its serial number and a type derived
 * from its numeric device-type code into the shared DeviceSettings singleton. It then asks the
 * view to show a channel for the current status. isSupported reports whether the Wi-Fi network is
 * connected, and reset re-shows the status held in DeviceSettings.
 */
package app.devicesetup;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.device4.DeviceSettings;
import app.ui.IntentCheckPresenter;
import app.ui.ChannelView;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.BasePresenter;

public class AddDeviceIntentPresenter<T extends ChannelView> extends BasePresenter<T> implements IntentCheckPresenter {


    public AddDeviceIntentPresenter(T t) {
        super(t);
    }

    @Override
    public boolean isSupported(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Only the CONNECTED state counts; any other Wi-Fi state, such as connecting or
        // disconnected, returns false.
        if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
            return true;
        }
        return false;
    }

    @Override
    public void applyIntent(Intent intent) {
        if (intent != null) {
            // The step is stored before the entity is read. A null intent skips the whole update
            // and leaves DeviceSettings and the view untouched.
            DeviceSettings.getInstance().setStep(104);//设置状态
            DeviceEntity entity = (DeviceEntity) intent.getSerializableExtra("deviceEntity");//获取设备实体
            DeviceSettings.getInstance().setSn(entity.getSN());//设置设备的序列号
            //根据设备类型判断当前设备的类型
            if (entity.getDeviceType() == 5) {
                DeviceSettings.getInstance().setType(DeviceSettings.TYPE_DEVICE_5);
            } else if (entity.getDeviceType() == 6) {
                DeviceSettings.getInstance().setType(DeviceSettings.TYPE_DEVICE_6);
            } else if (entity.getDeviceType() == 9) {
                DeviceSettings.getInstance().setType(DeviceSettings.TYPE_DEVICE_9);
            } else if (entity.getDeviceType() == 8) {
                DeviceSettings.getInstance().setType(DeviceSettings.TYPE_DEVICE_8);
            } else if (entity.getDeviceType() == 11) {
                DeviceSettings.getInstance().setType(DeviceSettings.TYPE_DEVICE_11);
            } else {
                // Any code other than 5, 6, 8, 9 or 11 falls here. For example, code 7 stores
                // TYPE_DEVICE_DEFAULT.
                DeviceSettings.getInstance().setType(DeviceSettings.TYPE_DEVICE_DEFAULT);
            }
            // The subtype is copied from the type just stored, so afterwards both fields hold the
            // same value.
            DeviceSettings.getInstance().setSubType(DeviceSettings.getInstance().getType());
            mView.get().showChannel(DeviceSettings.getInstance().getStatus());//显示通道
        }
    }

    @Override
    public void reset() {
        // The view gets whatever status DeviceSettings holds at this moment; nothing is
        // recomputed.
        mView.get().showStatus(DeviceSettings.getInstance().getStatus());
    }
}
