/*
 * Presents an incoming door call. Construction puts the screen in calling mode and starts the ring
 * countdown at once. dispatchBundleData reads the "::"-separated door message, resolves the device
 * name and posts playback 10 ms later. The activity finishes on a countdown timeout, or when
 * handleIgnoreInvite receives a notice for the playing device in the right talking state. The
 * fields set while parsing (msgType, dateTime, deviceId, localDevice) are what saveCallRecord and
 * handleIgnoreInvite later rely on.
 */
package app.playback;

import android.os.Bundle;
import android.text.TextUtils;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.playmodule.helper.PlayHelper;

import java.util.Timer;

import app.play.mvp.PlayViewExt;
import app.playback.datasource.PlaybackControlSource;
import provider.AppContext;
import event.EventNotifier;

public class DoorPushPresenter<T extends PlayViewExt, M extends PlaybackControlSource> extends BasePlayPresenter<T, M> {

    DoorDevice localDevice;
    String msgType;
    String dateTime;
    /**
     * Same id convention as the base: 1000000 and above is a cloud id.
     */
    private int deviceId; //当前播放的设备的id
    private String deviceName;
    private DeviceEntity deviceEntity;
    Bundle bundle;

    /**
     * Starts the ring without the foreground and ring-enabled checks the base applies to door
     * pushes; a fresh Timer is created because startTimer schedules on countdownTimer.
     */
    public DoorPushPresenter(T baseView) {
        super(baseView);
        isShowing = true;
        setPlayMode(PlayHelper.PlayMode.calling);
        countdownTimer = new Timer();
        countdownTask = new CountdownTask();
        startTimer();
    }

    @Override
    protected void onWindowStopped(int windowIndex) {

    }

    /**
     * Records only local calls, and only after dispatchBundleData has parsed a message. It relies
     * on localDevice having been set by that parse.
     */
    public void saveCallRecord() {
        if (TextUtils.isEmpty(msgType)) {
            return;
        }
        if (deviceId < 1000000) {
            LogHelper.d("blue","uid = " + localDevice.getUid() + ", mStrDateTime = " + dateTime, null);
            AppContext.getPlayModule().saveDoorCallRecord(localDevice.getUid(), dateTime);
        }
    }

    /**
     * callee is matched against the playing device, by serial number for cloud and by UID for
     * local, and a notice for another device is ignored. For cloud, "callhangup" closes the page
     * only while talking and any other alarm type only while not talking; for local, the page
     * closes only while not talking.
     */
    public void handleIgnoreInvite(String callee, boolean isCloud, String alarmType) {
        if (TextUtils.isEmpty(callee)) {
            return;
        }

        if (isCloud) {
            LogHelper.d("blue", "call fragment is cloud", null);
            DeviceEntity device = DeviceDao.getInstance(AppContext.getAppModule().getAppContext(), AppContext.getAccountModule().getUsername(3)).getDeviceBySN(callee);
            if (device == null || device.toDevice().getId() != this.deviceId) {
                return;
            }
            LogHelper.d("blue", "call fragment receive IgnoreInvite, alarmType = " + alarmType, null);
            if(alarmType.equalsIgnoreCase("callhangup")){
                if (talkDispatcher.isTalking()) {
                    LogHelper.d("blue", "now is talking", null);
                    uninit();
                    mView.get().finishActivity();
                }
            }else {
                if (!talkDispatcher.isTalking()) {
                    LogHelper.d("blue", "now is not talking", null);
                    uninit();
                    mView.get().finishActivity();
                }
            }
        } else {
            LogHelper.d("blue", "call fragment is local", null);
            Device device = DeviceManager.instance().getDeviceByUID(callee);
            if (device == null || device.getId() != this.deviceId) {
                return;
            }
            LogHelper.d("blue", "call fragment receive IgnoreInvite", null);
            if (talkDispatcher.isTalking()) {
                LogHelper.d("blue", "but now is talking, so not closePage()", null);
            } else {
                LogHelper.d("blue", "now is not talking, so closePage()", null);
                uninit();
                mView.get().finishActivity();

            }
        }
    }

    /**
     * Answers the call: the ring stops, the video window closes, and a call-type talk starts with
     * the third flag true and the fourth false.
     */
    @Override
    public void startChannelTalk() {
        stopCallTimers();
        closeCurrentWindow();
        talkDispatcher.startTalk(PlayHelper.TalkMode.device, PlayHelper.TalkType.call, true, false);
    }

    /**
     * Does not call the base dispatchBundleData, so none of the base push routes run. Field 0 is
     * the message type, field 3 the device id and field 6 the date-time. A missing message clears
     * localDevice and finishes the activity.
     */
    @Override
    public void dispatchBundleData(Bundle bundle) {
        new EventNotifier(EventNotifier.DOOR_PUSH_EVENT).notifyEvent();
        String msg = bundle.getString("msg");
        if (msg == null) {
            localDevice = null;
            mView.get().finishActivity();
            return;
        }
        this.bundle = bundle;
        String[] fields = msg.split("::");
        msgType = fields[0];
        dateTime = fields[6];

        deviceId = Integer.valueOf(fields[3]);
        if (deviceId >= 1000000) {
            deviceEntity = model.getCloudDevice(deviceId - 1000000);
            if (deviceEntity != null) {
                deviceName = deviceEntity.getDeviceName();
            }
        } else {
            // A local id must resolve to a door device, because localDevice is used without a null
            // check.
            localDevice = model.getDoorDevice(deviceId);
            deviceName = localDevice.getDeviceName();
        }

        // When called on handler's thread, this runs after the method returns, so the device type
        // and name are already set when playback starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (deviceId >= 1000000) {
                    playDevice(deviceId);
                } else {
                    if (localDevice.getSoundOnly() == 0) {
                        playDevice(deviceId);
                    } else {
                        DoorDevice doorDevice = model.getDoorDevice(deviceId);
                        if (doorDevice != null) {
                            playDoorDevice(doorDevice);
                            updateStreamType();
                        }
                        windowManager.updateWindowState(PlayHelper.WinState.NONE, 0, "");
                    }
                }

            }
        }, 10);

        setDeviceType(PlayHelper.PlayDeviceType.door_push);
        mView.get().onStreamInfo(deviceName);
    }

    /**
     * Timer的TimeOut回调
     */
    @Override
    public void onCountdownTimeout() {
        mView.get().finishActivity();
    }


}
