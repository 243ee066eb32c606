package app.push.task;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.mm.params.IN_PushAlarm;

import java.util.ArrayList;
import java.util.HashMap;

import app.download.PushAlarmManager;
import provider.AppContext;

/**
 * Changes a device's pushes to this phone, on a worker thread: it logs in to the device, sends the
 * push request (a non-empty alarm list subscribes, an empty one cancels) and releases the login.
 * A door station's subscribe state is stored with it, and the result is posted as a
 * MessageCenterEvent ("message_subscribe_success", "message_subscribe_failed",
 * "message_cancel_subscribe_success", "message_cancel_subscribe_failed", bundle "deviceId") that
 * the push settings screens wait for.
 */
public class PushAlarmTask {
    /** The validity a subscription asks for, and the one that cancels it. */
    private static final long SUBSCRIBED = 500654080L;
    private static final long CANCELLED = 1000L;

    /**
     * Subscribes the door station with its push capabilities (pushAlarm.RPCCaps) and time sections:
     * calls not answered at the short number (or at the station) are pushed.
     */
    public void pushAlarm(final int deviceId, final IN_PushAlarm pushAlarm, final String vtoShortNumber) {
        start(deviceId, true, new Request() {
            @Override
            public boolean send(long handle, Device device, String registerId) {
                pushAlarm.mapPushList = TextUtils.isEmpty(vtoShortNumber)
                        ? PushAlarmManager.getInstance().buildCallPushList()
                        : PushAlarmManager.getInstance().buildInvitePushList(vtoShortNumber);
                return sendCaps(handle, device, registerId, pushAlarm, SUBSCRIBED);
            }
        });
    }

    /** Cancels the door station's pushes, with its push capabilities (pushAlarm.RPCCaps). */
    public void updateAlarm(final int deviceId, final IN_PushAlarm pushAlarm) {
        start(deviceId, false, new Request() {
            @Override
            public boolean send(long handle, Device device, String registerId) {
                pushAlarm.mapPushList = new HashMap<>();
                return sendCaps(handle, device, registerId, pushAlarm, CANCELLED);
            }
        });
    }

    /** Subscribes the device to the alarms of its room (a door station's), or its default alarms without one. */
    public void onAlarmCount(final int deviceId, final String roomNo) {
        start(deviceId, true, new Request() {
            @Override
            public boolean send(long handle, Device device, String registerId) {
                HashMap<String, ArrayList<Integer>> list = TextUtils.isEmpty(roomNo)
                        ? PushAlarmManager.getInstance().buildDefaultPushList()
                        : PushAlarmManager.getInstance().buildProfilePushList(roomNo);
                return sendList(handle, device, registerId, list, SUBSCRIBED);
            }
        });
    }

    /** Subscribes the device to its default alarms. */
    public void selectAlarm(int deviceId) {
        onAlarmCount(deviceId, null);
    }

    /** Cancels the device's pushes. */
    public void removeAlarm(final int deviceId) {
        start(deviceId, false, new Request() {
            @Override
            public boolean send(long handle, Device device, String registerId) {
                return sendList(handle, device, registerId, new HashMap<String, ArrayList<Integer>>(), CANCELLED);
            }
        });
    }

    /** Same as {@link #removeAlarm(int)}. */
    public void dismissAlarm(int deviceId) {
        removeAlarm(deviceId);
    }

    /** Subscribes the device to its default alarms (on) or cancels its pushes. */
    public void setAlarmRead(int deviceId, boolean on) {
        if (on) {
            selectAlarm(deviceId);
        } else {
            removeAlarm(deviceId);
        }
    }

    /** One push request to a logged-in device. */
    private interface Request {
        boolean send(long handle, Device device, String registerId);
    }

    private static boolean sendCaps(long handle, Device device, String registerId, IN_PushAlarm pushAlarm, long validity) {
        Context context = AppContext.getInstance().getContext();
        pushAlarm.strRegisterId = registerId;
        pushAlarm.strAppID = context.getPackageName();
        pushAlarm.nPeriodOfValidity = validity;
        pushAlarm.strDevID = device.getUid();
        pushAlarm.strDevName = device.getDeviceName();
        return PushAlarmManager.getInstance().startPushAlarmPRC(handle, pushAlarm);
    }

    private static boolean sendList(long handle, Device device, String registerId,
                                    HashMap<String, ArrayList<Integer>> list, long validity) {
        Context context = AppContext.getInstance().getContext();
        return PushAlarmManager.getInstance().startPushAlarmCfg(handle, registerId, context.getPackageName(), validity,
                list, device.getUid(), device.getDeviceName(), 1);
    }

    private static void start(final int deviceId, final boolean subscribe, final Request request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                Device device = DeviceManager.instance().getDeviceByID(deviceId);
                String registerId = PushAlarmManager.getInstance().getRegisterInfo(AppContext.getInstance().getContext());
                if (device != null && !TextUtils.isEmpty(registerId)) {
                    LoginHandle login = LoginModule.instance().getLoginHandle(device);
                    if (login.handle != 0) {
                        done = request.send(login.handle, device, registerId);
                        LoginManager.instance().release(String.valueOf(device.getId()));
                    }
                }
                if (done && device instanceof DoorDevice) {
                    ((DoorDevice) device).setSubscribe(subscribe ? 1 : 0);
                    DeviceManager.instance().updateDevice(device);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("deviceId", deviceId);
                String action = (subscribe ? "message_subscribe_" : "message_cancel_subscribe_") + (done ? "success" : "failed");
                new MessageCenterEvent(action, bundle).notifyEvent();
            }
        }).start();
    }
}
