package app.push.task;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.mm.params.IN_PushAlarm;

import org.greenrobot.eventbus.EventBus;

import app.device.DeviceConfigManager;
import app.download.PushAlarmManager;
import provider.AppContext;

/**
 * One push-subscription job of a local door station, keyed by its device id: the phone is
 * subscribed to the device's pushes or the subscription is cancelled, on a worker thread, and the
 * outcome is posted as a MessageCenterEvent whose bundle carries the "deviceId".
 */
public class PushAlarmTask {

    /** Subscribes the phone; extra is the door station's short number for its call pushes, or "". */
    public void pushAlarm(final int deviceId, final IN_PushAlarm push, final String extra) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(extra) || !TextUtils.isDigitsOnly(extra)) {
                    push.mapPushList = PushAlarmManager.getInstance().buildDefaultPushList();
                } else {
                    push.mapPushList = PushAlarmManager.getInstance().buildProfilePushList(extra);
                }
                boolean done = subscribe(deviceId, push);
                if (done) {
                    storeSubscribed(deviceId, 1);
                }
                post(done ? "message_subscribe_success" : "message_subscribe_failed", deviceId);
            }
        }).start();
    }

    /** Cancels the phone's subscription: the device is given an empty push list. */
    public void updateAlarm(final int deviceId, final IN_PushAlarm push) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                push.mapPushList.clear();
                boolean done = subscribe(deviceId, push);
                if (done) {
                    storeSubscribed(deviceId, 0);
                }
                post(done ? "message_cancel_subscribe_success" : "message_cancel_subscribe_failed", deviceId);
            }
        }).start();
    }

    /** Cancels the subscription quietly, with the capabilities the device reports. */
    public void removeAlarm(final int deviceId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Device device = DeviceManager.instance().getDeviceByID(deviceId);
                if (device == null) {
                    return;
                }
                long handle = LoginModule.instance().getLoginHandle(device).handle;
                if (handle == 0) {
                    return;
                }
                IN_PushAlarm push = new IN_PushAlarm();
                push.RPCCaps = DeviceConfigManager.instance().getMobilePusherCaps(handle);
                subscribe(deviceId, push);
            }
        }).start();
    }

    /** Nothing in the app reaches it through the push provider; it has no work here. */
    public void onAlarmCount(int deviceId, Object unused) {
    }

    /** Nothing in the app reaches it through the push provider; it has no work here. */
    public void dismissAlarm(int deviceId) {
    }

    /** Nothing in the app reaches it through the push provider; it has no work here. */
    public void selectAlarm(int deviceId) {
    }

    /** Nothing in the app reaches it through the push provider; it has no work here. */
    public void setAlarmRead(int deviceId, boolean read) {
    }

    /** Logs in to the device and writes the subscription; false when either fails. */
    private boolean subscribe(int deviceId, IN_PushAlarm push) {
        Device device = DeviceManager.instance().getDeviceByID(deviceId);
        if (device == null || push.RPCCaps == null) {
            return false;
        }
        long handle = LoginModule.instance().getLoginHandle(device).handle;
        if (handle == 0) {
            return false;
        }
        Context context = AppContext.getAppProvider().getAppContext();
        push.strRegisterId = PushAlarmManager.getInstance().getRegisterInfo(context);
        push.strAppID = context.getPackageName();
        push.strDevID = device.getUid();
        push.strDevName = device.getDeviceName();
        return PushAlarmManager.getInstance().startPushAlarmPRC(handle, push);
    }

    /** Keeps a door station's subscribe state (1 subscribed, 0 not), which its push settings show. */
    private static void storeSubscribed(int deviceId, int subscribe) {
        Device device = DeviceManager.instance().getDeviceByID(deviceId);
        if (device instanceof DoorDevice) {
            ((DoorDevice) device).setSubscribe(subscribe);
            DeviceManager.instance().updateDevice(device);
        }
    }

    private static void post(String code, int deviceId) {
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", deviceId);
        EventBus.getDefault().post(new MessageCenterEvent(code, bundle));
    }
}
