/*
 * Runs a live preview opened from a push notification, along with the intercom and door actions
 * tied to it. dispatchBundleData waits a fixed delay, then runs the common, TelriLor and VTO
 * handlers in that order. Each handler may call openChannel, which looks up a local or cloud
 * device, switches window 0 and refreshes the title, stream indicator and door-access state. For a
 * VTO call it plays a ring through AudioPlayer while a one-second TimerTask counts up, and about
 * 31 seconds in, timeoutHandler ends the call. Door opening and access-event queries hand work to
 * the data model and get results back as Messages on DHBaseHandler instances.
 */
package app.playback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.company.NetSDK.CFG_ACCESS_EVENT_INFO;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

import audio.AudioPlayer;
import app.play.mvp.DevicePlayView;
import app.playback.datasource.DeviceFeatureModel;
import app.playback.datasource.PlaybackControlSource;
import provider.AppContext;
import app.res.ids.ConfigRes;
import com.mm.android.DMSSVDP.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AlarmPushPresenter<T extends DevicePlayView, M extends PlaybackControlSource> extends BasePreviewPresenter<T,M> {
    /**
     * Last known door-access state: true after the access query returns 9001 or when pushChannelId
     * is 2, false otherwise; it is set only in refreshAccessState.
     */
    private boolean accessOpened = false;
    /**
     * Created anew for each ring in handleVtoPush; stopTalkTimer cancels it but keeps the
     * reference.
     */
    Timer talkTimer;
    /**
     * Seconds counted by TalkTimeoutTask since the ring started; stopTalkTimer resets it to 0.
     */
    int elapsedSeconds = 0;
    TimerTask talkTimerTask;
    /**
     * Channel and sub values taken from fields 10 and 11 of a VTO push message, or -1 while no
     * such message has been parsed; pushChannelId decides the access state in refreshAccessState.
     */
    int pushChannelId = -1;
    int pushSubId = -1;
    AudioPlayer mediaController;
    /**
     * True while a VTO call is ringing or in progress; setTalking keeps the view in step with it.
     */
    protected boolean talking = false;
    /**
     * Set when a cloud VTO push asks to talk; onWindowPlayed then starts the talk once the video
     * plays, while switchChannel and onChannelsChanged clear it.
     */
    private boolean pendingTalk = false;

    public AlarmPushPresenter(T mView) {
        super(mView);
        // The model built by the superclass is replaced here; the cast to M is unchecked, so M
        // must accept a DeviceFeatureModel.
        model = (M) new DeviceFeatureModel();
        // uninit releases the player and sets it to null, which is why later uses check it for
        // null.
        mediaController = new AudioPlayer(AppContext.appProvider().getContext(), true, ConfigRes.configDefault);
    }

    /**
     * The two flags are checked independently. If both are set, the second openChannel runs last
     * and the device type ends as telrilor.
     */
    private void handleTelriLorPush(Bundle bundle) {
        if (bundle != null) {
            if (bundle.getBoolean("isTelriLorPushEvent", false)) {
                setDeviceType(PlayHelper.PlayDeviceType.telrilor_push);
               // This flag reads the id from "DeviceID" (0 if missing), while the second flag
               // below reads "deviceId" (-1 if missing).
               int devId = bundle.getInt("DeviceID");
                openChannel(devId);
            }

            if (bundle.getBoolean("isPushTelriLor", false)) {
                setDeviceType(PlayHelper.PlayDeviceType.telrilor);
                openChannel(bundle.getInt("deviceId", -1));
            }
        }
    }

    private void handleVtoPush(Bundle bundle) {
        // Without a "msg" string nothing happens, not even the ring.
        String alarmMsg = bundle.getString("msg");
        if (alarmMsg == null) {
            return;
        }
        boolean vtoPushFlag = bundle.getBoolean("vto_push_flag");
        boolean statusBackground = bundle.getBoolean("status_background");
        boolean doorMsg = bundle.getBoolean("door_msg");
        // Ringing starts only for a call push (vto_push_flag) that is not a door message, with the
        // app not in the background and call ring enabled in the play module.
        if (statusBackground || !vtoPushFlag || !AppContext.getPlayModule().isCallRingEnabled()) {
        } else if (!doorMsg) {
            setTalking(true);
            stopTalkTimer();
            // A fresh Timer and task are needed because stopTalkTimer cancels the old Timer, and
            // neither a cancelled Timer nor an already scheduled TimerTask can be scheduled again.
            talkTimer = new Timer();
            talkTimerTask = new TalkTimeoutTask();
            startTalkTimer();
        }
        // Fields are separated by "::" and at least five are required. Door messages take the
        // device id from field 1, other messages from field 3; for example "a::b::c::42::d" as a
        // call message gives device 42.
        String[] msgSegments = alarmMsg.split("::");
        if (msgSegments.length < 5) {
            return;
        }
        int deviceId;
        String alarmType;
        try {
            if (doorMsg) {
                deviceId = Integer.valueOf(msgSegments[1]);
                alarmType = msgSegments[4];
            } else {
                deviceId = Integer.valueOf(msgSegments[3]);
                alarmType = msgSegments[4];
            }
        } catch (NumberFormatException e) {
            return;
        }

        // Only messages with twelve or more fields carry channel info; a parse failure just logs
        // and keeps the previous pushChannelId and pushSubId.
        if (msgSegments.length > 11) {
            try {
                int channelValue = Integer.parseInt(msgSegments[10]);
                int subValue = Integer.parseInt(msgSegments[11]);
                pushChannelId = channelValue;
                pushSubId = subValue;
            } catch (NumberFormatException e) {
                LogHelper.i("blue", "invalid push channel info", null);
            }
        }
        // ids from 1000000 up refer to cloud devices
        if (deviceId >= 1000000) {
            LogHelper.i("blue", "door cloud msg", null);
            if (bundle.get("CloudEncrypt") != null && bundle.get("CloudEncrypt") instanceof Boolean) {
                ((Boolean) bundle.get("CloudEncrypt")).booleanValue();
                String cloudPsk = (String) bundle.get("CloudPsk");
            }
            // The cloud id is the push id minus 1000000, so push id 1000007 looks up cloud device
            // 7.
            DeviceEntity cloudDevice = ((PlaybackControlSource) model).getCloudDevice(deviceId - 1000000);
            if (cloudDevice != null) {
                openChannel(cloudDevice.toDevice().getId());
                // openChannel clears pendingTalk through switchChannel, so the flag must be set
                // after it. Without the call push flag, the talk starts right away and again once
                // the window plays.
                if (!vtoPushFlag) {
                    pendingTalk = true;
                    startTalk(true);
                }
            }
        } else {
            // A local device that is not found ends the handling silently.
            Device device = ((PlaybackControlSource) model).getDevice(deviceId);
            if (device == null) {
                return;
            }
            openChannel(device.getId());
        }
    }
    /**
     * Receives what 0 from TalkTimeoutTask on the Timer thread and ends the call on this Handler's
     * thread; the null check skips the message if no Timer was ever made.
     */
    Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 0 && talkTimer != null) {
                talkTimer.cancel();
                endTalk();
            }
        }
    };

    /**
     * Runs once a second from time 0. elapsedSeconds counts up to 31 over the runs at 0–30 s; the
     * run at 31 s finds it above 30 and posts what 0, and it keeps posting each second until the
     * Timer is cancelled.
     */
    public class TalkTimeoutTask extends TimerTask {
        @Override
        public void run() {
            if (elapsedSeconds > 30) {
                Message obtainMessage = timeoutHandler.obtainMessage(0);
                timeoutHandler.sendMessage(obtainMessage);
                return;
            }
            elapsedSeconds++;
        }
    }

    /**
     * Checks the bundle in a fixed order and stops at the first match. A push event or a "cloud"
     * preview type opens the device found by "deviceSN"; otherwise an int "gIds" is opened as a
     * device id; otherwise an integer list under "gIds" opens the device that owns its first
     * channel.
     */
    private void handleCommonPush(Bundle bundle) {
        if (bundle.getBoolean("isPushEvent", false)) {
            setDeviceType(PlayHelper.PlayDeviceType.common_push);
            String deviceSN = bundle.getString("deviceSN");
            DeviceEntity deviceEntity = ((PlaybackControlSource) model).getDeviceBySn(deviceSN);
            if (deviceEntity != null) {
                openChannel(deviceEntity.toDevice().getId());
                return;
            }
            return;
        }

        String previewType = bundle.getString("previewType");
        if (previewType != null && previewType.equals("cloud")) {
            String deviceSN = bundle.getString("deviceSN");
            DeviceEntity deviceEntity = ((PlaybackControlSource) model).getDeviceBySn(deviceSN);
            if (deviceEntity != null) {
                openChannel(deviceEntity.toDevice().getId());
                return;
            }
            return;
        }
        // Bundle.getInt returns the default when "gIds" holds a list, so -1 here falls through to
        // the list form below.
        int intValue = bundle.getInt("gIds", -1);
        if (intValue != -1) {
            openChannel(intValue);
            return;
        }

        List<Integer> list = bundle.getIntegerArrayList("gIds");
        if (list != null) {
            Device device = DeviceManager.instance().getDeviceByChannelID(list.get(0));
            if (device != null) {
                openChannel(device.getId());
                loadAccessEventInfo(device, false);
            }
        }
    }

    /**
     * Resetting the count lets the next ring run the full 31 seconds before timing out.
     */
    private void stopTalkTimer() {
        if (talkTimer != null) {
            talkTimer.cancel();
            elapsedSeconds = 0;

        }
    }

    /**
     * Stops the ring timer and player, then clears the talking state in both the field and the
     * view.
     */
    public void endTalk() {
        stopTalkSession();
        setTalking(false);
    }
    /**
     * Ends the talk started by startTalk through the talk dispatcher; the ring state is left to
     * endTalk.
     */
    public void releaseTalkView() {
        talkDispatcher.stopTalking();
    }


    /**
     * Reads one device config block named by cmd into a char buffer of ms entries, passing 10000
     * as the wait value, then parses it into obj; returns false if either SDK step fails.
     */
    public boolean getAccessEventConfig(String cmd, Object obj, long handler, int index, int ms) {
        Integer retSize1 = new Integer(0);
        char[] retByte = new char[ms];
        boolean result = INetSDK.GetNewDevConfig(handler, cmd, index, retByte, ms, retSize1, 10000);
        if (result) {
            result = INetSDK.ParseData(cmd, retByte, obj, null);
        }
        return result;
    }


    /**
     * Unlike openChannel, devId here is a channel id: ids from 1000000 up resolve a cloud channel
     * and its device by serial, while lower ids resolve the local device that owns the channel.
     * The id itself is shown in window 0; if either lookup fails, it returns false and changes
     * nothing.
     */
    public boolean showChannelTitle(int devId) {
        String deviceName;
        if (devId >= 1000000) {//cloud
            ChannelEntity cloudChannel = ((PlaybackControlSource) model).getChannelEntity(devId - 1000000);
            if (cloudChannel == null) {
                return false;
            }
            DeviceEntity cloudDevice = ((PlaybackControlSource) model).getDeviceBySn(cloudChannel.getDeviceSN());
            if (cloudDevice == null) {
                return false;
            }
            deviceName = cloudDevice.getDeviceName();
        } else {
            Device device = ((PlaybackControlSource) model).getDeviceByChannel(devId);
            if (device == null) {
                return false;
            }
            deviceName = device.getDeviceName();
        }

        switchChannel(0,devId);
        mView.get().setTitle(deviceName);
        mView.get().setSubStreamSelected(getStreamState() == StreamDispatcher.SUB_STREAM);
        return true;
    }

    /**
     * Takes a device id, not a channel id, and always shows channel number 0 of that device in
     * window 0; if that channel is missing, window 0 gets -1. Returns false without touching the
     * view only when the device is not found.
     */
    public boolean openChannel(int devId) {
        String deviceName;
        Channel channel = null;
        if (devId >= 1000000) {
            DeviceEntity cloudDevice = ((PlaybackControlSource) model).getCloudDevice(devId - 1000000);
            if (cloudDevice == null) {
                return false;
            }
            deviceName = cloudDevice.getDeviceName();
            ChannelEntity cloudChannel = ((PlaybackControlSource) model).getChannelBySnAndNum(cloudDevice.getSN(), 0);
            if (cloudChannel != null) {
                channel = cloudChannel.toChannel();
            }
        } else {
            Device device = ((PlaybackControlSource) model).getDevice(devId);
            if (device == null) {
                return false;
            }
            deviceName = device.getDeviceName();
            channel = ((PlaybackControlSource) model).getChannel(devId, 0);
            // Door-access settings are loaded here only for local devices.
            loadAccessEventInfo(device, false);
        }
        switchChannel(0, channel != null ? channel.getId() : -1);
        mView.get().setTitle(deviceName);
        mView.get().setSubStreamSelected(getStreamState() == StreamDispatcher.SUB_STREAM);
        return true;
    }

    /**
     * With no push channel info and no call, the state comes from an access query on the selected
     * window: a result of 9001 means open (view state 2) and anything else closed (state 1).
     * Otherwise pushChannelId alone decides; for example, 2 gives open, and -1 during a call gives
     * closed.
     */
    public void refreshAccessState() {
        if(pushChannelId ==-1 && !talking){
            final int windowCount = windowManager.getSelectedWindowIndex();
            WindowInfo windowInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(windowCount));
            if (windowInfo == null) {
                return;
            }
            DHBaseHandler handler = new DHBaseHandler(mView) {
                @Override
                protected void handleBussiness(Message message) {
                    if (message.what == 1) {
                        if (((Integer) message.obj).intValue() == 9001) {
                            accessOpened = true;
                            AlarmPushPresenter.this.mView.get().updateAccessState(2);
                        } else {
                            accessOpened = false;
                            AlarmPushPresenter.this.mView.get().updateAccessState(1);
                        }
                    } else {
                        accessOpened = false;
                        AlarmPushPresenter.this.mView.get().updateAccessState(1);
                    }
                }
            };
            ((PlaybackControlSource) model).queryAccessGroupCount(windowInfo, handler);
        } else {
            if(pushChannelId == 2){
                accessOpened = true;
                mView.get().updateAccessState(2);
            }else{
                accessOpened = false;
                mView.get().updateAccessState(1);
            }
        }
    }


    /**
     * Requires talkTimer and talkTimerTask to be freshly set, as handleVtoPush does. Plays the
     * ring now and asks the player to play again 200 ms later through timeoutHandler.
     */
    public void startTalkTimer() {
        talkTimer.scheduleAtFixedRate(talkTimerTask, 0L, 1000L);
        timeoutHandler.postDelayed(new Runnable(){
            @Override
            public void run() {
                if (mediaController != null) {
                    mediaController.play(true);
                }
        }
        }, 200L);
        if (mediaController != null) {
            mediaController.play(true);
        }
    }

    /**
     * Used both by endTalk and at the start of startTalk, so no ring continues into a talk
     * session.
     */
    public void stopTalkSession() {
        stopTalkTimer();
        if (mediaController != null) {
            mediaController.stop();
        }
    }

    public void setTalking(boolean talking) {
        this.talking = talking;
        this.mView.get().showTalkingState(talking);
    }

    @Override
    public List<Group> getGroupList() {
        return null;
    }

    /**
     * Stops any ring, closes the current window, then starts a device call talk; autoTalk is
     * passed through to the dispatcher.
     */
    public void startTalk(boolean autoTalk) {
        stopTalkSession();
        closeCurrentWindow();
        talkDispatcher.startTalk(PlayHelper.TalkMode.device, PlayHelper.TalkType.call, true, autoTalk);
    }

    @Override
    protected void onWindowStopped(int windowIndex) {
    }

    /**
     * Whether the door of the given window's channel may be opened from here: the window must
     * hold a channel.
     */
    private boolean checkChannelOpenRight(int windowIndex) {
        return isWindowValid(windowIndex);
    }

    /**
     * Sends a door control to the selected window's channel only if that window holds one. The
     * result handler hides the progress dialog, shows a toast and reports the outcome to the view
     * through onOpenDoorResult.
     */
    public void openAccessDoor() {
        final int windowCount = windowManager.getSelectedWindowIndex();
        if (!checkChannelOpenRight(windowCount)) {
            return;
        }
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        DHBaseHandler dHBaseHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message message) {
                DevicePlayView devicePlayView = AlarmPushPresenter.this.mView.get();
                devicePlayView.hideProgressDialog();

                if (message.what == 1) {
                    devicePlayView.showToastInfo(R.string.open_access_success, 20000);
                    devicePlayView.onOpenDoorResult(true);
                } else {

                    devicePlayView.showToastInfo(R.string.open_access_failed, 0);
                    devicePlayView.onOpenDoorResult(false);
                }

            }
        };
        WindowInfo windowInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(windowCount));
        ((PlaybackControlSource) model).sendDoorControl(windowInfo, 0xfe, dHBaseHandler);
    }

    /**
     * Same flow as openAccessDoor, but with no window check, the argument passed to the model's
     * openDoor, and no onOpenDoorResult callback.
     */
    @Override
    public void openDoor(int something){
        final int windowCount = windowManager.getSelectedWindowIndex();
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        DHBaseHandler dHBaseHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message message) {
                DevicePlayView devicePlayView = AlarmPushPresenter.this.mView.get();
                devicePlayView.hideProgressDialog();

                if (message.what == 1) {
                    devicePlayView.showToastInfo(R.string.open_access_success, 20000);
                } else {

                    devicePlayView.showToastInfo(R.string.open_access_failed, 0);
                }

            }
        };
        WindowInfo windowInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(windowCount));
        ((PlaybackControlSource) model).openDoor(windowInfo, something, dHBaseHandler);
    }

    /**
     * Queries the device's "AccessControl" config on a background thread. Success sends what 1
     * with emState in arg1 and nUnlockHoldInterval in arg2. A zero login handle or a failed read
     * sends what 2 with the SDK's last error, which the view receives through
     * onAccessEventInfoFailed (or -1 if obj is not an Integer).
     */
    public void loadAccessEventInfo(Device device, boolean b) {
        DHBaseHandler resultHandler = new DHBaseHandler(this.mView) {
            @Override
            protected void handleBussiness(Message message) {
                if (message.what == 1) {
                    ((DevicePlayView) AlarmPushPresenter.this.mView.get()).onAccessEventInfo(device, message.arg1, message.arg2);
                } else {
                    ((DevicePlayView) AlarmPushPresenter.this.mView.get()).hideProgressDialog();
                    if (message.obj instanceof Integer) {
                        ((DevicePlayView) AlarmPushPresenter.this.mView.get()).onAccessEventInfoFailed((Integer) message.obj);
                    } else {
                        ((DevicePlayView) AlarmPushPresenter.this.mView.get()).onAccessEventInfoFailed(-1);
                    }

                }
            }

        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() throws BusinessException {
                long loginHandle = LoginModule.instance().getLoginHandle(device).handle;
                // A zero handle means no login, so the config read is skipped.
                if (loginHandle == 0) {
                    if (resultHandler != null) {
                        resultHandler.obtainMessage(2, Integer.valueOf(INetSDK.GetLastError())).sendToTarget();
                        return;
                    }
                    return;
                }
                CFG_ACCESS_EVENT_INFO access_info = new CFG_ACCESS_EVENT_INFO();
                // The config reply buffer holds 5120 chars.
                int maxBufferSize =  1024 * 5;
                if ( getAccessEventConfig( "AccessControl", access_info, loginHandle, 0, maxBufferSize)) {
                    resultHandler.obtainMessage(1, access_info.emState, access_info.nUnlockHoldInterval).sendToTarget();
                    return;
                }
                if (resultHandler != null) {
                    resultHandler.obtainMessage(2, Integer.valueOf(INetSDK.GetLastError())).sendToTarget();
                }
            }
        };
        new RxThread().createThread(task);
    }

    /**
     * A talk deferred by a cloud VTO push starts only after the video has played, and only once.
     */
    @Override
    protected void onWindowPlayed(int windowIndex) {
        super.onWindowPlayed(windowIndex);
        if(pendingTalk){
            startTalk(true);
            pendingTalk = false;
        }

    }

    @Override
    public void onChannelsChanged(List<Integer> channels) {
        // A channel change drops any deferred talk before the superclass handles it, and the
        // access state is refreshed afterwards.
        pendingTalk = false;
        super.onChannelsChanged(channels);
        refreshAccessState();
    }

    @Override
    protected void onWindowClosed(int windowIndex) {
    }

    @Override
    protected void onPlaybackWindow(int windowIndex) {
    }

    @Override
    public void switchChannel(int windowIndex, int channelId) {
        // Same order as onChannelsChanged: clear the deferred talk, switch, then refresh the
        // access state.
        pendingTalk = false;
        super.switchChannel(windowIndex, channelId);
        refreshAccessState();
    }

    /**
     * The three handlers run on timeoutHandler after Delays.BUNDLE_DISPATCH_DELAY, in the order
     * common, TelriLor, VTO, so the last one that opens a channel decides what window 0 shows.
     */
    @Override
    public void dispatchBundleData(final Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle == null) {
            return;
        }
        timeoutHandler.postDelayed(new Runnable(){
            @Override
            public void run() {
                handleCommonPush(bundle);
                handleTelriLorPush(bundle);
                handleVtoPush(bundle);
            }
        }, Delays.BUNDLE_DISPATCH_DELAY);

    }

    /**
     * Stops the ring timer and releases the player; startTalkTimer and stopTalkSession check
     * mediaController for null, so afterwards they leave the player alone.
     */
    @Override
    public void uninit() {
        super.uninit();
        stopTalkTimer();
        if (mediaController != null) {
            mediaController.release();
            mediaController = null;
        }
    }
}
