/*
 * Drives a live-preview and door-call screen. Each incoming bundle is handled after a short delay
 * by three routes in turn: launch intent, telrilor push and door push. Each route resolves a
 * device or channel, switches window 0 to it and refreshes the stream info. A door push can start
 * a ring with a one-second countdown whose timeout arrives through the shared handler, and can set
 * pendingCall so that talk restarts once the window reports it is playing. Ids of 1000000 and
 * above are cloud ids and have the offset removed before lookup; smaller ids are local.
 */
package app.playback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.play.mvp.PlayViewBase;
import app.playback.datasource.DeviceFeatureModel;
import app.playback.datasource.PlaybackControlSource;
import app.player.CameraHolder;
import app.res.ids.ConfigRes;
import com.mm.android.DMSSVDP.R;
import audio.AudioPlayer;
import provider.AppContext;
import record.FetchResult;

/**
 *  播放公共逻辑类
 */
public class BasePlayPresenter<T extends PlayViewBase, M extends PlaybackControlSource> extends BasePreviewPresenter<T, M> {
    /**
     * Replaced with a new Timer before every ring start, because a cancelled Timer cannot schedule
     * again; DoorPushPresenter's constructor and handleDoorPush both do this before startTimer.
     */
    Timer countdownTimer;
    TimerTask countdownTask;
    private boolean isCloudDevice = false;
    /**
     * Ticks counted by CountdownTask; reset to 0 only by stopTimer.
     */
    int elapsedSeconds = 0;         //计时器的计数
    /**
     * Scene fields come from door push messages with at least 12 fields; -1 means absent, and
     * updateStreamType then queries the model instead.
     */
    int sceneType = -1;
    int sceneId = -1;

    protected boolean isShowing = false;

    /**
     * Set after a door push starts a call, so onWindowPlayed restarts talk once the video plays;
     * cleared by switchChannel and onChannelsChanged.
     */
    private boolean pendingCall = false;//等待呼叫

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the presenter; ticks from the Timer thread reach that thread through it. Message 0
     * is the timeout signal, and the null check ignores it when no timer exists.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (countdownTimer != null) {
                    // Cancelling first stops further ticks, since CountdownTask posts message 0
                    // again on every tick after the limit.
                    countdownTimer.cancel();

                    onCountdownTimeout();
                }
            }
        }
    };


    AudioPlayer audioTalker;

    public BasePlayPresenter(T baseView) {
        super(baseView);
        // The model is a DeviceFeatureModel cast to M, whatever M a subclass declares.
        model = (M) new DeviceFeatureModel();
        audioTalker = new AudioPlayer(AppContext.getAppModule().getAppContext(), true, ConfigRes.configDefault);
    }

    /**
     * Timer的TimeOut回调
     */
    public void onCountdownTimeout() {
        // By default the timeout ends the ring and leaves call mode; DoorPushPresenter overrides
        // it to finish the activity.
        stopCallTimers();
        setVisible(false);
    }

    /**
     * Runs once per second. With elapsedSeconds starting at 0, the count reaches 31 on the tick at
     * 30 s, and the tick at 31 s is the first to post the timeout; each later tick posts again
     * until the timer is cancelled.
     */
    public class CountdownTask extends TimerTask {

        @Override
        public void run() {
            if (elapsedSeconds > 30) {
                Message message = handler.obtainMessage(0);
                handler.sendMessage(message);
            } else {
                elapsedSeconds++;
            }
        }

    }

    /**
     * 开始定时器
     */
    public void startTimer() {
        // Throws IllegalStateException if countdownTimer was already cancelled, for example after
        // stopCallTimers, unless handleDoorPush first replaced it.
        countdownTimer.scheduleAtFixedRate(countdownTask, 0, 1000);

        // Plays a second time 200 ms later through the handler; the null check skips this if
        // uninit released the player in between.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (audioTalker != null) {
                    audioTalker.play(true);
                }
            }
        }, 200);

        if (audioTalker != null) {
            audioTalker.play(true);
        }
    }

    /**
     * 停止定时器
     */
    private void stopTimer() {
        // Only elapsedSeconds is reset. The cancelled timer stays in countdownTimer and cannot be
        // restarted.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            elapsedSeconds = 0;
        }
    }

    /**
     * Ends both parts of the ring: the countdown and the audio player.
     */
    public void stopCallTimers() {
        stopTimer();

        if (audioTalker != null) {
            audioTalker.stop();
        }

    }

    /**
     * Stops the ring and closes the selected window's video before starting a call-type talk with
     * the device; bCall is passed through to the talk dispatcher.
     */
    public void restartTalk(boolean bCall) {
        stopCallTimers();
        closeCurrentWindow();
        talkDispatcher.startTalk(PlayHelper.TalkMode.device, PlayHelper.TalkType.call, true, bCall);
    }



    /**
     * Picks a device from three kinds of launch extras: a message push or a cloud preview, both of
     * which carry a serial number, or a "gIds" extra. Nothing is played if the lookup fails.
     */
    private void handleLaunchIntent(Bundle bundle) {
        boolean isMsgIntentPush = bundle.getBoolean("isMsgIntentPush", false);
        if (isMsgIntentPush) {
            setDeviceType(PlayHelper.PlayDeviceType.common_push);
            String deviceSN = bundle.getString("deviceSN");
            DeviceEntity deviceEntity = model.getDeviceBySn(deviceSN);
            if (deviceEntity != null) {
                playDevice(deviceEntity.toDevice().getId());
            }
        } else {
            String previewType = bundle.getString("previewType");
            if (previewType != null && previewType.equals("cloud")) {
                String deviceSN = bundle.getString("deviceSN");
                DeviceEntity deviceEntity = model.getDeviceBySn(deviceSN);
                if (deviceEntity != null) {
                    playDevice(deviceEntity.toDevice().getId());

                }
            } else {
                // Bundle.getInt returns the default -1 when "gIds" holds a list rather than an
                // int, which is how the list branch is reached.
                int deviceId = bundle.getInt("gIds", -1);
                if (deviceId != -1) {
                    playDevice(deviceId);
                } else {
                    // Only the first id of the list is used; it is taken as a channel id and
                    // mapped to its owning device.
                    ArrayList<Integer> ids = bundle.getIntegerArrayList("gIds");
                    if (ids != null) {
                        Device defaultDevice = DeviceManager.instance()
                                .getDeviceByChannelID(ids.get(0));
                        if (defaultDevice != null) {
                            playDevice(defaultDevice.getId());
                        }
                    }
                }
            }
        }
    }

    /**
     * The two flags are checked independently. If both are set, the second playDevice call wins
     * and the device type ends as telrilor. getInt without a default gives 0 when "DeviceID" is
     * missing.
     */
    private void handleTelriLorPush(Bundle bundle) {
        if (bundle != null) {
            if (bundle.getBoolean("isTelriLorPushEvent", false)) {
                setDeviceType(PlayHelper.PlayDeviceType.telrilor_push);
                playDevice(bundle.getInt("DeviceID"));
            }

            if (bundle.getBoolean("isPushTelriLor", false)) {
                setDeviceType(PlayHelper.PlayDeviceType.telrilor);
                playDevice(bundle.getInt("deviceId", -1));
            }

        }
    }

    /**
     * Parses a "::"-separated door message. The ring starts only for a foreground VTO push with
     * call ring enabled that is not sound-only. The device id is at index 1 for sound-only
     * messages and at index 3 otherwise.
     */
    private void handleDoorPush(Bundle bundle) {
        int deviceId;
        boolean soundOnly = false;
        boolean vtoPushFlag;
        boolean statusBackground = false;
        String msg = bundle.getString("msg");
        if (msg == null) {
            return;
        }
        vtoPushFlag = bundle.getBoolean("vto_push_flag");
        statusBackground = bundle.getBoolean("status_background");
        soundOnly = bundle.getBoolean("door_msg");

        if (!statusBackground && vtoPushFlag && AppContext.getPlayModule().isCallRingEnabled() && !soundOnly) {
            setVisible(true);
            stopTimer();
            countdownTimer = new Timer();
            countdownTask = new CountdownTask();
            startTimer();
        }


        String[] fields = msg.split("::");
        if (soundOnly) {
            deviceId = Integer.valueOf(fields[1]);
        } else {
            deviceId = Integer.valueOf(fields[3]);
        }

        String countdown = fields[4];
        // For example, a message with 12 fields yields sceneType from index 10 and sceneId from
        // index 11; with 11 or fewer fields both revert to -1.
        if (fields.length > 11) {
            sceneType = Integer.parseInt(fields[10]);
            sceneId = Integer.parseInt(fields[11]);
        } else {
            sceneType = -1;
            sceneId = -1;
        }

        //判断是云设备还是本地设备，云设备的id大于等于1000000
        if (deviceId >= 1000000) {
            LogHelper.i("blue", "door cloud msg",null);
            boolean encrypt = true;
            String psk = "";
            // CloudEncrypt and CloudPsk are read only when CloudEncrypt holds a Boolean; otherwise
            // the defaults stay.
            if (bundle.get("CloudEncrypt") != null
                    && bundle.get("CloudEncrypt") instanceof Boolean) {
                encrypt = (Boolean) bundle
                        .get("CloudEncrypt");
                psk = (String) bundle.get("CloudPsk");
            }
            DeviceEntity deviceEntity = model.getCloudDevice(deviceId - 1000000);
            if (deviceEntity == null) {
                return;
            }
            playDevice(deviceEntity.toDevice().getId());
            // playDevice goes through switchChannel, which clears pendingCall, so the flag must be
            // set after it. Talk then starts now and is restarted once onWindowPlayed fires.
            if (!vtoPushFlag) {
                pendingCall = true;
                restartTalk(true);
            }

        } else {
            DoorDevice doorDevice = model.getDoorDevice(deviceId);
            if (doorDevice == null) {
                return;
            }
            boolean isBackGround = bundle.getBoolean("status_background", false);
            // A getSoundOnly value of 0 plays the device normally. Any other value adds the camera
            // directly through playDoorDevice and sets the window state to NONE, whether or not
            // the app is in the background.
            if (doorDevice.getSoundOnly() == 0) {
                LogHelper.i("blue_door_play", "onViewCreated", null);
                playDevice(deviceId);
            } else {
                playDoorDevice(doorDevice);
                updateStreamType();
                if (isBackGround) {
                    LogHelper.i("door_blue_", " isback", null);
                    windowManager.updateWindowState(PlayHelper.WinState.NONE, 0, "");
                } else {
                    windowManager.updateWindowState(PlayHelper.WinState.NONE, 0, "");
                }
            }
            // Same order as the cloud branch: pendingCall is set after playback has been requested
            // so that the switch does not clear it.
            if (!vtoPushFlag) {
                pendingCall = true;
                restartTalk(true);
            }

        }
    }

    public void stopTalking() {
        talkDispatcher.stopTalking();
    }


    /**
     * After the base handling, an empty window layout triggers loading the saved layout and
     * playing the device behind its first channel id; with any channel open, resetAll runs
     * instead.
     */
    @Override
    public void setRecordEnabledInternal(boolean val, boolean execute) {
        super.setRecordEnabledInternal(val, execute);
        List<WindowInfo> infoList = PlayHelper.toWindowInfoList(windowManager.getAllWindowChannelInfos());
        if (infoList == null || infoList.size() <= 0) {
            mView.get().showProgressDialog(R.string.common_msg_wait, false);
            DHBaseHandler fetchHandler = new DHBaseHandler(mView) {
                @Override
                protected void handleBussiness(Message msg) {
                    // The wait dialog is hidden on any reply, including failures that fall to the
                    // default case.
                    mView.get().hideProgressDialog();
                    switch (msg.what) {
                        case 1:
                            List<Integer> arrayList = ((FetchResult) msg.obj).getChannelIds();
                            if (arrayList != null && arrayList.size() > 0) {
                                LogHelper.i("waylen","channid:"+arrayList.get(0),null);
                                Device FetchDevice;
                                int channelId = arrayList.get(0);
                                // Cloud channel ids are offset by 1000000. The channel entity
                                // gives a serial number, and the serial number gives the owning
                                // device.
                                if (channelId >= 1000000) {
                                    ChannelEntity channelEntity = model.getChannelEntity(channelId - 1000000);
                                    DeviceEntity ownerDevice = channelEntity != null ? model.getDeviceBySn(channelEntity.getDeviceSN()) : null;
                                    FetchDevice = ownerDevice != null ? ownerDevice.toDevice() : null;
                                } else {
                                    FetchDevice = DeviceManager.instance().getDeviceByChannelID(channelId);
                                }
                                if (FetchDevice != null) {
                                    playDevice(FetchDevice.getId());
                                }
                            }else {
                                LogHelper.i("waylen","channid null",null);
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            model.loadWindowLayout(true, fetchHandler);
        }else {
            resetAll();
        }
    }

    public void onFavoriteClicked() {
        int windowIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(windowIndex)) {
            mView.get().showToastInfo(R.string.no_camera_fav_tip, 0);
        } else {
            mView.get().showFavoritePopWindow(1);
        }
    }

    public void openChannelActivity() {
        // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity. Without a device in
        // the selected window, the activity opens with no extras.
        Intent intent = new Intent(context, AppContext.getNavigator().getChannelActivityClass());
        int windowIndex = windowManager.getSelectedWindowIndex();
        WindowInfo winInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(windowIndex));
        if (winInfo != null && winInfo.getDevice() != null) {
            intent.putExtra("channelId", Integer.valueOf(winInfo.getChannelId()).intValue());
            intent.putExtra("deviceId", winInfo.getDevice().getId());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Plays a channel id in window 0 and returns false, changing nothing, if the channel or its
     * owning device cannot be found. Cloud ids such as 1000007 are looked up as cloud channel 7
     * and named after the device that owns that channel's serial number.
     */
    public boolean playChannel(int channelId) {
        String mChannelName = null;
        if (channelId >= 1000000) {
            ChannelEntity channelEntity = model.getChannelEntity(channelId - 1000000);
            if (channelEntity == null) {
                return false;
            }
            DeviceEntity ownerDevice = model.getDeviceBySn(channelEntity.getDeviceSN());
            if (ownerDevice == null) {
                return false;
            }
            mChannelName = ownerDevice.getDeviceName();
        } else {
            Device channelEntity = model.getDeviceByChannel(channelId);
            if (channelEntity == null) {
                return false;
            }
            mChannelName = channelEntity.getDeviceName();
        }

        switchChannel(0, channelId);

        mView.get().onStreamInfo(mChannelName);
        mView.get().setSubStreamChecked(getStreamState() == StreamDispatcher.SUB_STREAM);
        queryWindowStatus();
        return true;
    }

    /**
     * Plays channel number 0 of a device in window 0. A missing device returns false before
     * anything changes. A cloud device without a channel 0 still switches, with channel id -1.
     */
    public boolean playDevice(int deviceId) {
        String mChannelName = null;
        Channel Fetchchannel = null;
        if (deviceId >= 1000000) {

            DeviceEntity deviceEntity = model.getCloudDevice(deviceId - 1000000);
            if (deviceEntity == null) {
                return false;
            }
            mChannelName = deviceEntity.getDeviceName();

            ChannelEntity channelEntity = model.getChannelBySnAndNum(deviceEntity.getSN(), 0);
            if (channelEntity != null) {
                Fetchchannel = channelEntity.toChannel();

            }

        } else {
            Device channelEntity = model.getDevice(deviceId);
            if (channelEntity == null) {
                return false;
            }
            mChannelName = channelEntity.getDeviceName();
            Fetchchannel = model.getChannel(deviceId, 0);
        }

        switchChannel(0, Fetchchannel != null ? Fetchchannel.getId() : -1);
        mView.get().onStreamInfo(mChannelName);
        mView.get().setSubStreamChecked(getStreamState() == StreamDispatcher.SUB_STREAM);
        queryWindowStatus();

        return true;
    }

    /**
     * Sets the view's stream type to 2 for cloud and 1 otherwise, and keeps isCloudDevice in step
     * for onStreamSwitch. A scene type from a door push decides at once. Otherwise the model is
     * queried for the selected window: a reply of 9001 means cloud, and any failure is treated as
     * local.
     */
    public void updateStreamType() {
        if (sceneType != -1) {
            if (sceneType == 2) {
                isCloudDevice = true;
                mView.get().setStreamType(2);
            } else {
                isCloudDevice = false;
                mView.get().setStreamType(1);
            }
        } else {
            int index = windowManager.getSelectedWindowIndex();
            WindowInfo winInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(index));
            if (winInfo == null) {
                return;
            }

            DHBaseHandler mHandler = new DHBaseHandler(mView) {
                @Override
                protected void handleBussiness(Message msg) {
                    switch (msg.what) {
                        case 1:
                            int type = (int) msg.obj;
                            if (type == 9001) {
                                BasePlayPresenter.this.isCloudDevice = true;
                                mView.get().setStreamType(2);
                            } else {
                                BasePlayPresenter.this.isCloudDevice = false;
                                mView.get().setStreamType(1);
                            }
                            break;
                        default:
                            BasePlayPresenter.this.isCloudDevice = false;
                            mView.get().setStreamType(1);
                            break;
                    }

                }
            };

            model.queryAccessGroupCount(winInfo, mHandler);
        }
    }

    /**
     * Shows a door dialog when the selected window has no device, has no cloud device, has a cloud
     * device of type 12, or fails checkPaasSupport. isCloudDevice picks the lock dialog over the
     * open-door confirmation, and an invalid window does nothing.
     */
    public void onStreamSwitch() {
        int windowIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(windowIndex)) {
            return;
        }
        Device device = PlayHelper.getWindowDevice(PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(windowIndex)));
        if (device == null
                || (device != null && (device.getCloudDevice() == null
                || device.getCloudDevice().getDeviceType() == 12))
                ||  !checkPaasSupport(windowIndex, true)) {
            if (isCloudDevice) {
                mView.get().showDoorLockDialog();
            } else {
                mView.get().showOpenDoorConfirm(0);
            }
        }
    }

    @Override
    public List<Group> getGroupList() {
        return model.getGroupList(1);
    }

    @Override
    protected void onWindowStopped(int windowIndex) {

    }

    @Override
    protected void onWindowClosed(int windowIndex) {

    }

    @Override
    protected void onPlaybackWindow(int windowIndex) {

    }

    /**
     * Saves the current layout with the fish-eye change, except when enabling with no open windows
     * or when the device type is one of the four push or telrilor types. In those cases nothing is
     * saved, and the save reply is ignored.
     */
    @Override
    public void setFishEyeEnabled(boolean val) {
        super.setFishEyeEnabled(val);
        List<WindowInfo> infoList = PlayHelper.toWindowInfoList(windowManager.getAllWindowChannelInfos());
        if (val && infoList.size() == 0) {
            return;
        }
        if (getDeviceType2() == PlayHelper.PlayDeviceType.telrilor_push || getDeviceType2() == PlayHelper.PlayDeviceType.common_push
                || getDeviceType2() == PlayHelper.PlayDeviceType.door_push || getDeviceType2() == PlayHelper.PlayDeviceType.telrilor) {
            return;
        }
        DHBaseHandler fishEyeHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
            }
        };
        model.saveWindowLayout(true, windowManager.getSplitMode(), infoList, fishEyeHandler);
    }

    /**
     * Opens the door at position for the selected window. The wait dialog is hidden on any reply,
     * and only what 1 counts as success.
     */
    @Override
    public void openDoor(final int position) {
        int index = windowManager.getSelectedWindowIndex();
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        DHBaseHandler mHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                mView.get().hideProgressDialog();
                switch (msg.what) {
                    case 1:
                        mView.get().showToastInfo(R.string.open_door_success, 20000);
                        break;
                    default:
                        mView.get().showToastInfo(R.string.open_door_failed, 0);
                        break;
                }
            }
        };

        WindowInfo windowInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(index));
        model.openDoor(windowInfo, position, mHandler);
    }

    @Override
    public void startChannelTalk() {
        closeCurrentWindow();
        talkDispatcher.startTalk(PlayHelper.TalkMode.device, PlayHelper.TalkType.talk, false, false);
    }

    /**
     * After Delays.BUNDLE_DISPATCH_DELAY the three handlers run in a fixed order. The door push
     * runs last, so when a bundle matches several routes it has the final say over window 0 and
     * the device type.
     */
    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);

        if (bundle == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                dispatchIntentPush(BasePlayPresenter.this, bundle);
                dispatchTelriLorPush(BasePlayPresenter.this, bundle);
                dispatchDoorPush(BasePlayPresenter.this, bundle);

            }
        }, Delays.BUNDLE_DISPATCH_DELAY);

    }

    /**
     * Static forwarders take the presenter as a parameter and call its matching private handler.
     */
    private static void dispatchIntentPush(BasePlayPresenter presenter, Bundle bundle) {
        presenter.handleLaunchIntent(bundle);
    }

    private static void dispatchTelriLorPush(BasePlayPresenter presenter, Bundle bundle) {
        presenter.handleTelriLorPush(bundle);
    }

    private static void dispatchDoorPush(BasePlayPresenter presenter, Bundle bundle) {
        presenter.handleDoorPush(bundle);
    }

    /**
     * Resumes, once, the call a door push started; clearing the flag keeps later plays from
     * restarting it.
     */
    @Override
    protected void onWindowPlayed(int windowIndex) {
        super.onWindowPlayed(windowIndex);
        if (pendingCall) {
            restartTalk(true);
            pendingCall = false;
        }
    }

    @Override
    protected void onStreamApplied() {
        super.onStreamApplied();
        // Each applied stream leads to a layout save through setFishEyeEnabled(false), subject to
        // its device-type checks.
        setFishEyeEnabled(false);
    }

    @Override
    public void onChannelsChanged(List<Integer> addedChannelIds) {
        // Stream type is refreshed after the base has applied the changed channels.
        pendingCall = false;//当前选中窗口的视频流如果切换,不需要在播放成功后恢复对讲
        super.onChannelsChanged(addedChannelIds);
        updateStreamType();
    }

    @Override
    public void switchChannel(int windowIndex, int newChannelId) {
        pendingCall = false;//当前选中窗口的视频流如果切换,不需要在播放成功后恢复对讲
        super.switchChannel(windowIndex, newChannelId);
        updateStreamType();
    }

    /**
     * Adds the selected window's channel, parsed from its string id, to the given group under the
     * current user; nothing happens if the group does not exist.
     */
    public void addChannelToGroup(int groupId) {
        int index = windowManager.getSelectedWindowIndex();
        List<Integer> channelIds = new ArrayList<>();
        WindowInfo winInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(index));
        channelIds.add(Integer.parseInt(winInfo.getChannelId()));
        Group FetchGroup = model.getGroup(groupId);
        if (FetchGroup != null) {
            GroupManager.instance().addChannelsToGroup(FetchGroup, channelIds, mView.get().getContextInfo(), FetchGroup.getDevType(), AppContext.getAccountModule().getUsername(3));
            mView.get().showToastInfo(R.string.fav_channel_success, 20000);
        }
    }

    /**
     * Hands the selected window's channel id, parsed to int, to the add-group view.
     */
    public void showChannelId() {
        int windowIndex = windowManager.getSelectedWindowIndex();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(windowIndex));
        int channelId = Integer.parseInt(windowInfo.getChannelId());
        mView.get().showAddGroup(channelId);
    }

    /**
     * Adds the camera for the door device's channel 0 straight to the current window without going
     * through switchChannel, so pendingCall and the stream type are untouched and callers refresh
     * the stream type themselves. The name is shown only if it is not empty.
     */
    protected void playDoorDevice(DoorDevice doorDevice) {
        int index = getCurrentWindow();
        String mChannelName = doorDevice.getDeviceName();
        Channel channelEntity = model.getChannel(doorDevice.getId(), 0);
        if (channelEntity != null) {
            List<Integer> channelIds = new ArrayList<>();
            channelIds.add(channelEntity.getId());
            CameraHolder holder = PlayHelper.buildPreviewParams(context, windowManager.getWindowPosition(index), windowManager, channelIds);
            if (holder != null) {
                List<Camera> cameras = holder.getCameras();
                if (cameras != null && cameras.size() > 0) {
                    windowManager.addCameraToWindow(index, cameras.get(0));
                    if (holder.getCameraProps() != null) {
                        windowManager.addExtendAttributes(holder.getCameraProps());
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(mChannelName)) {
            mView.get().onStreamInfo(mChannelName);
        }
    }

    /**
     * Stops the countdown and releases the audio player; setting it to null makes any delayed play
     * from startTimer that is still pending do nothing.
     */
    @Override
    public void uninit() {
        super.uninit();
        stopTimer();
        if (null != audioTalker) {
            audioTalker.release();
            audioTalker = null;
        }

    }

    /**
     * isShowing mirrors the call mode set on the view.
     */
    public void setVisible(boolean visible) {
        isShowing = visible;

        mView.get().setCallMode(visible);

    }

    /**
     * Asks whether the selected channel supports leaving a message. On reply the selected window
     * is read again, and the result is applied only if arg1 still equals its channel id, so a
     * reply for a window that has since changed is dropped.
     */
    public void queryWindowStatus() {
        int windowIndex = windowManager.getSelectedWindowIndex();
        WindowInfo winInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(windowIndex));
        if (winInfo == null) {
            return;
        }

        DHBaseHandler mHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                int index = windowManager.getSelectedWindowIndex();
                WindowInfo winInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(index));
                if (winInfo == null || winInfo.getChannel() == null) {
                    return;
                }
                switch (msg.what) {
                    case 1:

                        if (msg.arg1 == winInfo.getChannel().getId()) {
                            mView.get().setLeaveMessageVisible((Boolean) msg.obj);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        model.queryMessageUploadAbility(winInfo, mHandler);

    }


}
