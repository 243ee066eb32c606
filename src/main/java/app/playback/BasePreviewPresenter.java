/*
 * Drives the live preview of a split grid of play windows on top of PlayWindowPresenter. After
 * initPlayManager, talk, stream, PTZ and colour work go to four dispatchers that share the same
 * view, model, windowManager and playHelper. Most user actions read the selected window index,
 * check it with isWindowValid and often with checkPaasSupport and isPlaying, and then either call
 * a dispatcher or give the model a DHBaseHandler. That handler's message later hides the progress
 * dialog and shows a toast. Name, stream and key updates walk every window's WindowInfo and store
 * changed Device or Channel objects back into that window's Hashtable.
 */
package app.playback;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.dmss.event.VKEvent;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.dipatcher.TalkDispatcher;
import com.mm.android.playmodule.dipatcher.VideoColorDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import provider.AppContext;
import event.EventNotifier;
import app.play.mvp.GroupPlayPresenter;
import app.play.mvp.BasePlayView;
import app.player.CameraHolder;
import app.player.PlayConstants;
import app.res.R;
import statistics.ClickEvent;
import app.task.RainBrushTask;
import app.playback.datasource.PlaybackControlSource;
import drarovan.DraroVanPanel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

/**
 * Abstract base for preview screens: T is the view reached through mView.get() and M is the
 * playback control source used as model. The class also acts as the RainBrushTask listener for
 * tasks started in startCapture, whose result arrives in onRainBrushResult.
 */
public abstract class BasePreviewPresenter<T extends BasePlayView, M extends PlaybackControlSource>
        extends PlayWindowPresenter<T, M> implements GroupPlayPresenter, RainBrushTask.Listener {

    /**
     * Built in initPlayManager and null before it, so stopTalk, onPlayStopped, stopWindow and the
     * talk starters need initPlayManager to have run first.
     */
    protected TalkDispatcher talkDispatcher;
    protected StreamDispatcher streamDispatcher;
    protected PTZDispatcher ptzDispatcher;
    /**
     * Holds a VideoColorDispatcher and serves setCameraOption; uninit releases it and sets it to
     * null, so setCameraOption needs it to be set.
     */
    protected VideoColorDispatcher recordDispatcher;
    /**
     * Read from the play_show_settings bundle key; when true, showChannelSelector opens the
     * settings page instead of the picker unless isShow asks for the picker.
     */
    protected boolean showSettings = false;
    /**
     * Read from the from_playactivity bundle key and passed on unchanged in the bundle that
     * openPlayback builds for a valid window.
     */
    protected boolean fromPlayActivity;


    public BasePreviewPresenter(T tempView) {
        super(tempView);
        // Preview mode is set at construction, before initPlayManager builds any dispatcher.
        setPlayMode(PlayHelper.PlayMode.preview);
    }

    /**
     * Acts only when the window mode is ptz: it disables PTZ on the selected window and returns
     * the mode to common; in a multi-window layout it also calls resumeWindow on that index.
     */
    public void exitPtzMode() {
        if (getWindowMode() == PlayHelper.WindowMode.ptz) {
            int playWinIndex = windowManager.getSelectedWindowIndex();
            windowManager.setPTZEnable(playWinIndex, false);
            setWindowMode(PlayHelper.WindowMode.common);
            if (!singleWindow) {
                windowManager.resumeWindow(playWinIndex);
            }
        }
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        // A null bundle keeps both flags as they are, while a bundle that lacks a key resets that
        // flag to false.
        if (bundle != null) {
            showSettings = bundle.getBoolean("play_show_settings", false);
            fromPlayActivity = bundle.getBoolean("from_playactivity", false);
        }
    }

    public boolean isShowSettings() {
        return showSettings;
    }

    /** Whether the selected window's device is shared with this account, whose settings it may not open. */
    public boolean isSettingLocked() {
        WindowInfo info = getWindowInfo(getCurrentWindow());
        return info != null && PlayHelper.isSharedWindow(info, context);
    }

    @Override
    protected void onRecordStatusChanged(int recordStatus) {
        // 2000 turns the selected window's record indicator on and shows the start toast; every
        // other status turns it off, and only 2001 adds the success toast, so other statuses end
        // with no message.
        if (recordStatus == 2000) {
            mView.get().onRecordStateChanged(windowManager.getSelectedWindowIndex(), true);
            mView.get().showToastInfo(R.string.record_start, 20000);
        } else {
            mView.get().onRecordStateChanged(windowManager.getSelectedWindowIndex(), false);
            if (recordStatus == 2001) { // 录像成功
                mView.get().showToastInfo(R.string.record_stop_success, 20000);
            }
        }
    }

    @Override
    protected void onPlayStopped() {
        // Stopping playback also ends an active talk; when nothing is talking, this step does
        // nothing.
        if (talkDispatcher.isTalking()) {
            talkDispatcher.stopTalking();
        }
    }

    @Override
    public void resetWindows() {
        // The super reset runs first, then talk is stopped, fish-eye is left and the title is
        // refreshed for whichever window is current after the reset.
        super.resetWindows();
        stopTalk();
        exitFishEye(getCurrentWindow());
        updateDeviceTitle(getCurrentWindow());
    }

    @Override
    public void initPlayManager(int playTime, int winID, PlayWindow window) {
        // Each dispatcher gets the same view, model, windowManager and playHelper plus this
        // presenter, so they all act on one shared window state; calling this again replaces all
        // four.
        super.initPlayManager(playTime, winID, window);
        talkDispatcher = new TalkDispatcher<>(mView, model, windowManager, playHelper, this);
        streamDispatcher = new StreamDispatcher<>(mView, model, windowManager, playHelper, this);
        ptzDispatcher = new PTZDispatcher<>(mView, model,
                windowManager, playHelper, this);
        recordDispatcher = new VideoColorDispatcher<>(mView, model, windowManager,
                playHelper, this);
    }

    @Override
    protected void onWindowPlayed(int winIndex) {

    }

    @Override
    protected void onStreamApplied() {
    }

    /**
     * Turns a window move into a fish-eye mode change, passing the currently selected index as the
     * source along with the new index and window id.
     */
    public void setWindowPosition(int windowIndex, int winID) {
        selectFishEyeMode(windowManager.getSelectedWindowIndex(), windowIndex, winID);
    }

    @Override
    public void stopWindow(int num) {
        // After the super stop the window view is deselected, waiting_preview is set to FALSE and
        // full_screen_guide is set to null for that window.
        super.stopWindow(num);
        getWindowView(num).setSelected(false);
        windowManager.addFlag(num, "waiting_preview", Boolean.FALSE);
        windowManager.addFlag(num, "full_screen_guide", null);
        // A talk window index of -1 means no talk is bound; talk stops only when it belongs to the
        // stopped window.
        if (talkDispatcher.getWindowIndex() != -1) {
            if (num == talkDispatcher.getWindowIndex()) {
                stopTalk();
            }
        }
    }

    @Override
    public void uninit() {
        super.uninit();
        if (recordDispatcher != null) {
            recordDispatcher.release();
            recordDispatcher = null;
        }
    }

    public void startChannelTalk() {
        // All listening audio, including the fish-eye window's, is closed before channel talk
        // starts.
        closeCurrentWindow();
        // Channel talk and device talk differ only in the TalkMode they pass.
        talkDispatcher.startTalk(PlayHelper.TalkMode.channel, PlayHelper.TalkType.talk, false, false);
    }

    public void startDeviceTalk() {
        closeCurrentWindow();
        talkDispatcher.startTalk(PlayHelper.TalkMode.device, PlayHelper.TalkType.talk, false, false);
    }

    @Override
    public void onTalkStopped(int num) {
        // When talk stops on window num, audio is closed and startDeviceTalk is called for that
        // same window.
        closeCurrentWindow();
        talkDispatcher.startDeviceTalk(num);
    }

    @Override
    public void updateChannelName(String deviceID, int channelNo, String newName) {
        // Windows match on the device serial, ignoring case, and on the exact channel number;
        // every match is renamed, not only the first.
        String logDeviceSN = String.valueOf(deviceID);
        List<WindowInfo> windows = PlayHelper.toWindowInfoList(windowManager.getAllWindowChannelInfos());
        if ((windows != null) && (windows.size() > 0)) {
            for (WindowInfo windowInfo : windows) {
                if (logDeviceSN.equalsIgnoreCase(windowInfo.getDeviceSn())
                        && (channelNo == windowInfo.getChannelNum())) {
                    Channel channel = windowInfo.getChannel();
                    if (null != channel) {
                        // The renamed Channel is stored back under channelInfo in the Hashtable
                        // kept for the window's own winIndex, so later reads of that window see
                        // the new name.
                        channel.setName(newName);
                        // For channel ids at or above 1000000 the attached ChannelEntity is
                        // renamed as well, so both copies hold the same name.
                        if (channel.getId() >= 1000000) {
                            channel.getChannelEntity().setName(newName);
                        }
                        ((Hashtable) windowInfo.getWindowCollection().get(windowInfo.getPlayInfo().winIndex))
                                .put("channelInfo", channel);
                    }
                }
            }
        }
    }

    @Override
    public void updateDeviceName(String deviceID, String newName) {
        // Works like updateChannelName but matches on serial only, so every window of the device
        // gets the new name, stored back under deviceInfo.
        String logDeviceSN = String.valueOf(deviceID);
        List<WindowInfo> windows = PlayHelper.toWindowInfoList(windowManager.getAllWindowChannelInfos());
        if ((windows != null) && (windows.size() > 0)) {
            for (WindowInfo windowInfo : windows) {
                if (logDeviceSN.equalsIgnoreCase(windowInfo.getDeviceSn())) {
                    Device device = windowInfo.getDevice();
                    if (null != device) {
                        device.setDeviceName(newName);
                        // For device ids at or above 1000000 the cloud DeviceEntity is renamed
                        // too; for other devices only the local Device changes.
                        if (device.getId() >= 1000000) {
                            device.getCloudDevice().setDeviceName(newName);
                        }
                        ((Hashtable) windowInfo.getWindowCollection().get(windowInfo.getPlayInfo().winIndex))
                                .put("deviceInfo", device);
                    }
                }
            }
        }
    }

    /**
     * A non-empty title set here freezes the page title, because updateDeviceTitle returns at
     * once; passing null or an empty string re-enables the refresh.
     */
    public void setWinTitle(String winTitle) {
        this.winTitle = winTitle;
    }

    String winTitle;

    @Override
    public void updateDeviceTitle(int winIndex) {
        // An explicit window title overrides both the bound device and the per-window data.
        if (!TextUtils.isEmpty(winTitle)) {
            return;
        }
        // A presenter bound to one device always shows that device's name; otherwise the title
        // follows the given window's device, and a missing window or device clears it to an empty
        // string.
        if (null != device) {
            mView.get().setPageTitle(device.getDeviceName());
        } else {
            WindowInfo windowData =
                    PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(winIndex));
            if (null != windowData) {
                Device device_ = PlayHelper.getWindowDevice(windowData);
                if (null != device_) {
                    mView.get().setPageTitle(device_.getDeviceName());
                    // Only devices with ids at or above 1000000 get an offline state, read from
                    // the cloud entity's isOnline string; any value other than true, in any case,
                    // marks the device offline, and other devices leave the flag untouched.
                    if (device_.getId() >= 1000000) {
                        DeviceEntity cloudDevice = device_.getCloudDevice();
                        mView.get().setOffline(!"true".equalsIgnoreCase(cloudDevice.getIsOnline()));
                    }
                } else {
                    mView.get().setPageTitle("");
                }
            } else {
                mView.get().setPageTitle("");
            }
        }
    }

    /**
     * When set, this single device takes priority over per-window data in updateDeviceTitle and
     * goSettings.
     */
    protected Device device;

    @Override
    public void updateDeviceStream(String deviceID, int streamType, int subStreamType, int playStreamType, boolean ispreview) {
        // Applies the change to each window that shows the device through a Direct, RTSP or Http
        // RT camera and whose serial matches, ignoring case.
        String logDeviceSN = String.valueOf(deviceID);
        List<WindowInfo> windows = PlayHelper.toWindowInfoList(windowManager.getAllWindowChannelInfos());
        if ((windows != null) && (windows.size() > 0)) {
            for (WindowInfo windowInfo : windows) {
                Camera camera = windowInfo.getPlayInfo().cameraParam;
                if (null != camera && (camera instanceof DirectRTCamera || camera instanceof RTSPRTCamera || camera instanceof HttpRTCamera ) && logDeviceSN.equalsIgnoreCase(windowInfo.getDeviceSn())) {
                    // A DirectRTCamera window for which isDirectPreviewAvailable is true is
                    // skipped, both for the device data and for the stream switch.
                    if (camera instanceof DirectRTCamera && PlayHelper.isDirectPreviewAvailable(windowInfo.getPlayInfo())) {
                        continue;
                    }
                    Device device = windowInfo.getDevice();
                    if (null != device) {
                        // The local Device stores streamType minus 2 while the cloud copy stores
                        // streamType as given; for example, streamType 3 gives preview type 1
                        // locally and 3 in the DeviceEntity.
                        device.setPreviewType(streamType - 2);
                        device.setPlaybackType(subStreamType);
                        device.setVideoPlayStreamSize(playStreamType);
                        if (device.getId() >= 1000000) {
                            device.getCloudDevice().setPreviewType(streamType);
                            device.getCloudDevice().setPlaybackType(subStreamType);
                            device.getCloudDevice().setVideoPlayStreamSize(playStreamType);
                        }
                        ((Hashtable) windowInfo.getWindowCollection().get(windowInfo.getPlayInfo().winIndex))
                                .put("deviceInfo", device);

                    }
                    // The stream switch runs for every matching window, even when that window has
                    // no Device to update.
                    streamDispatcher.setStreamType2(windowInfo.getPlayInfo().getWinIndex(), streamType, ispreview, false);
                }
            }
        }
    }

    @Override
    public void updateChannelStream(String deviceID, String channelNo, int streamType, int subStreamType, int playStreamType, boolean ispreview) {
        // Unlike updateDeviceStream, no device data changes here; channelNo is compared as text
        // with the window's channel number, so "03" does not match channel 3, and a null deviceID
        // or channelNo throws.
        List<WindowInfo> windows = PlayHelper.toWindowInfoList(windowManager.getAllWindowChannelInfos());
        if ((windows != null) && (windows.size() > 0)) {
            for (WindowInfo windowInfo : windows) {
                Camera camera = windowInfo.getPlayInfo().cameraParam;
                if (null != camera && (camera instanceof DirectRTCamera || camera instanceof RTSPRTCamera || camera instanceof HttpRTCamera)
                        && deviceID.equalsIgnoreCase(windowInfo.getDeviceSn())
                        && channelNo.equalsIgnoreCase(String.valueOf(windowInfo.getChannelNum()))) {
                    // direct cameras that already preview on their own are left alone
                    if (camera instanceof DirectRTCamera && PlayHelper.isDirectPreviewAvailable(windowInfo.getPlayInfo())) {
                        continue;
                    }
                    streamDispatcher.setStreamType2(windowInfo.getPlayInfo().getWinIndex(), streamType, ispreview, false);
                }
            }
        }
    }

    /**
     * Maps the pane count of the window manager to the enum; any count other than 1, 4, 9 or 16
     * falls back to four.
     */
    public PlayHelper.SpliteMode getSplitMode() {
        int mode = windowManager.getSplitMode();
        PlayHelper.SpliteMode splite = PlayHelper.SpliteMode.four;
        switch (mode) {
            case 1:
                splite = PlayHelper.SpliteMode.one;
                break;
            case 4:
                splite = PlayHelper.SpliteMode.four;
                break;
            case 9:
                splite = PlayHelper.SpliteMode.nine;
                break;
            case 16:
                splite = PlayHelper.SpliteMode.sixteen;
                break;
            default:
                break;
        }
        return splite;
    }


    /**
     * Cycles 4 to 9, 9 to 16 and 16 back to 4; from 1 or any other count the next mode is four.
     */
    public PlayHelper.SpliteMode getNextSplitMode() {
        int mode = windowManager.getSplitMode();
        if (mode == 4) {
            return PlayHelper.SpliteMode.nine;
        }
        if (mode == 9) {
            return PlayHelper.SpliteMode.sixteen;
        }
        if (mode == 16) {
            return PlayHelper.SpliteMode.four;
        }
        return PlayHelper.SpliteMode.four;

    }

    @Override
    public void onChannelsChanged(List<Integer> channelList) {
        // Builds preview parameters starting at grid position 0 for the given channel ids and
        // applies them; a null holder leaves every window as it is.
        CameraHolder cameraHolder = PlayHelper.buildPreviewParams(context, 0, windowManager, channelList);
        if (null != cameraHolder) {
            applyStreamInfo(cameraHolder);
        }
    }

    @Override
    public List<Integer> getChannelIds(String sn) {
        // Ids are returned offset by 1000000, so entity id 5 becomes 1000005; a null list from the
        // model gives an empty result.
        List<Integer> channelsIDs = new ArrayList<Integer>();
        List<ChannelEntity> list = model.getChannelListBySn(sn);
        if (null != list) {
            for (ChannelEntity entity : list) {
                channelsIDs.add(entity.getId() + 1000000);
            }
        }
        return channelsIDs;
    }

    public int getStreamState() {
        int winIndex = windowManager.getSelectedWindowIndex();
        // Without a valid selected window, the main stream is reported.
        if (!isWindowValid(winIndex)) {
            return StreamDispatcher.MAIN_STREAM;
        }
        boolean isRTCamera = checkPaasSupport(winIndex, false);
        return streamDispatcher.getStreamType2(winIndex, isRTCamera);
    }

    /**
     * Does nothing without a valid selected window; otherwise the dispatcher prepares the device
     * with the new size.
     */
    public void setStreamSize(int streamSize) {
        int winIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(winIndex)) {
            return;
        }
        boolean isRTCamera = checkPaasSupport(winIndex, false);
        streamDispatcher.prepareDevice(winIndex, isRTCamera, streamSize);
    }

    public void openPlayback(String from) {
        int winIndex = windowManager.getSelectedWindowIndex();
        // Even with no valid window the playback page opens, marked empty and tagged with the
        // caller's from value.
        if (!isWindowValid(winIndex)) {
            Bundle bundle = new Bundle();
            bundle.putString("data_form_param", from);
            bundle.putBoolean("empty_pb_param", true);
            AppContext.getMessageHelper().openPlaybackPage(bundle);
            return;
        }
        // Windows for which isDirectPreviewAvailable is true open nothing at all.
        if (PlayHelper.isDirectPreviewAvailable(windowManager.getWindowChannelInfo(winIndex))) {
            return;
        }

        WindowInfo winInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(winIndex));
        Bundle bundle = new Bundle();
        // The page gets the window's channel id parsed as int, playbackType -1 and today's begin
        // and end dates; on this path the from argument is not used and preview_nav is sent
        // instead.
        bundle.putInt("channelId", Integer.parseInt(winInfo.getChannelId()));
        bundle.putInt("playbackType", -1);
        Date now = new Date();
        bundle.putSerializable("startTime", TimeUtils.getBeginDate(now));
        bundle.putSerializable("endTime", TimeUtils.getEndDate(now));
        bundle.putBoolean("from_playactivity", fromPlayActivity);
        bundle.putString("data_form_param", PlayHelper.PlayDeviceType.preview_nav.name());

        AppContext.getMessageHelper().openPlaybackPage(bundle);
    }

    /**
     * Does nothing without a valid window; otherwise it shows a wait dialog and asks playHelper to
     * switch the stream of the selected window.
     */
    public void applyStreamSwitch(int isShow, boolean onPreview) {
        int winIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(winIndex)) {
            return;
        }
        boolean isRTCamera = checkPaasSupport(winIndex, false);
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        playHelper.switchStream(winIndex, isRTCamera, isShow, onPreview);
    }

    @Override
    public void stopTalk() {
        // Does nothing when no talk is active, so repeated calls have no effect.
        if (talkDispatcher.isTalking()) {
            talkDispatcher.stopTalking();
        }
    }

    @Override
    public void onRainBrushResult(int errorCode) {
        // Code 0 shows the success toast; any other code is turned into text by the message
        // helper, with an empty fallback.
        mView.get().hideProgressDialog();
        if (errorCode == 0) {
            mView.get().showToastInfo(R.string.rain_brush_control_success,
                    20000);
        } else {
            mView.get().showToastInfo(AppContext.getMessageHelper().getErrorMessage(mView.get().getContextInfo(),
                    errorCode, ""), 0);
        }
    }

    public void setStreamSelect(int isShow, boolean onPreview) {
        if (!isWindowValid(windowManager.getSelectedWindowIndex())) {
            return;
        }
        // In preview a siren switch dialog comes first and carries isShow and onPreview along;
        // otherwise the switch is applied at once.
        if (onPreview) {
            mView.get().showSirenSwitchDialog(isShow, onPreview);
        } else {
            applyStreamSwitch(isShow, onPreview);
        }
    }


    public void requestDeviceSetting() {
        int winIndex = windowManager.getSelectedWindowIndex();
        // Needs a valid, playing window for which isDirectPreviewAvailable is false; otherwise
        // nothing happens and no dialog appears.
        if ((isWindowValid(winIndex)) && (isPlaying())
                && !PlayHelper.isDirectPreviewAvailable(windowManager.getWindowChannelInfo(winIndex))) {
            WindowInfo winInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(winIndex));
            mView.get().showProgressDialog(R.string.common_msg_get_cfg, false);
            boolean isRTCamera = checkPaasSupport(winIndex, false);
            DHBaseHandler handler = new DHBaseHandler(mView) {
                @Override
                protected void handleBussiness(Message msg) {
                    BasePreviewPresenter.this.mView.get().hideProgressDialog();
                    // what 1 carries an Integer code: 6001 posts the PaaS unsupported event, 6002
                    // shows a toast, and any other code only hides the dialog; what 2 shows the
                    // helper's text for an Integer payload and ignores other payloads.
                    switch (msg.what) {
                        case 1:
                            int errorCode = (Integer) msg.obj;
                            switch (errorCode) {
                                case 6001:
                                    PlayHelper.postEvent(EventNotifier.EVENT_PAAS_UNSUPPORTED);
                                    break;
                                case 6002:
                                    BasePreviewPresenter.this.mView.get().showToastInfo(R.string.livepreview_function_paas_not_support, 0);
                                    break;
                            }
                            break;
                        case 2:
                            if (!(msg.obj instanceof Integer)) {
                                return;
                            }
                            errorCode = (Integer) msg.obj;
                            BasePreviewPresenter.this.mView.get().showToastInfo(AppContext.
                                    getMessageHelper().getErrorMessage(context, errorCode, ""),
                                    0);
                            break;
                    }
                }
            };
            // The wait dialog shown above stays up until this handler receives a message.
            model.querySirenLightSupport(winInfo, isRTCamera, handler);
        }
    }

    /**
     * The wait dialog is shown only for a logged-in account, while onResult always hides it; the
     * panel is created, given its callbacks and refreshed before it is returned.
     */
    public DraroVanPanel getDeviceConfig(Context context, Device device, int streamType, int channelNum, View ancorView) {
        if (AppContext.getAccountHelper().isLogin()) {
            mView.get().showProgressDialog(R.string.common_msg_wait, false);
        }
        DraroVanPanel encodePanel = new DraroVanPanel(context, device, streamType, channelNum, ancorView);
        encodePanel.setListener(new DraroVanPanel.Callback() {

            @Override
            public void onResult(int iRet) {
                mView.get().hideProgressDialog();
                if (iRet == 0) {
                    mView.get().setStreamConfigVisible(true);
                } else if (iRet == -2147483623) {
                    mView.get().showToastInfo(R.string.common_msg_no_permission, 0);
                    mView.get().setStreamConfigVisible(false);
                } else {
                    mView.get().showToastInfo(R.string.common_msg_get_cfg_failed, 0);
                    mView.get().setStreamConfigVisible(false);
                }
            }

            @Override
            public void onError(int errorCode) {
                // onError also reports saves: 0 closes the config and shows the saved toast, while
                // other codes leave its visibility as it is.
                if (errorCode == 0) {
                    mView.get().setStreamConfigVisible(false);
                    mView.get().showToastInfo(R.string.common_msg_save_cfg_success, 20000);
                } else if (errorCode == -2147483623) {
                    mView.get().showToastInfo(R.string.common_msg_no_permission, 0);
                } else {
                    mView.get().showToastInfo(R.string.common_msg_save_cfg_failed, 0);
                }
            }

        });
        // The refresh starts before the caller receives the panel.
        encodePanel.refreshEncode();
        return encodePanel;
    }

    public void startSelectedWindowTask() {
        int winIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(winIndex)) {
            return;
        }
        // Only a playing window for which isDirectPreviewAvailable is false gets the start event,
        // a wait dialog and startPlay on its index.
        if ((isPlaying()) && !PlayHelper.isDirectPreviewAvailable(windowManager.getWindowChannelInfo(winIndex))) {
            PlayHelper.postEvent(EventNotifier.EVENT_RAIN_BRUSH_START);
            mView.get().showProgressDialog(R.string.common_msg_wait, false);
            playHelper.startPlay(winIndex);
        }
    }

    public void stopAudio() {
        int winIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(winIndex)) {
            return;
        }
        // RT windows return early, and stopped or direct windows post nothing; only the remaining
        // case posts the stop-audio event.
        boolean isRTCamera = checkPaasSupport(winIndex, true);
        if (isRTCamera) {
            return;
        }
        if ((isPlaying()) && !PlayHelper.isDirectPreviewAvailable(windowManager.getWindowChannelInfo(winIndex))) {
            PlayHelper.postEvent(EventNotifier.EVENT_STOP_AUDIO);
        }
    }

    @Override
    public void setAudio(int mode) {
        int winIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(winIndex)) {
            return;
        }
        boolean isRTCamera = checkPaasSupport(winIndex, false);
        streamDispatcher.switchStream(isRTCamera, mode);
    }

    /**
     * Unlike the other actions there is no validity check, and the selected index goes to the
     * model as it is; the handler reads a Long result where 0 means success.
     */
    public void applyNetAdapt(int streamType) {
        int winIndex = windowManager.getSelectedWindowIndex();
        mView.get().showProgressDialog(R.string.preview_netadapt_setting, false);
        DHBaseHandler handler = new DHBaseHandler(mView){
            @Override
            protected void handleBussiness(Message msg) {
                mView.get().hideProgressDialog();
                // The payload must be a Long; any other type throws ClassCastException here.
                if (((Long) msg.obj) == 0L) {
                    mView.get().showToastInfo(R.string.preview_netadapt_setting_succeed, 20000);
                } else {
                    mView.get().showToastInfo(R.string.preview_netadapt_setting_failed, 0);
                }
            }
        };
        model.setRealPlayPolicy(winIndex, windowManager, streamType, handler);
    }

    /**
     * Returns the talk dispatcher's channel id, which logOutDevice also compares with a device id.
     */
    public int getTalkWindow() {
        return talkDispatcher.getChannelId();
    }

    @Override
    public void switchChannel(int index, int channelId) {
        // PLAYER_INVALID_VALUE stands for the selected window. The window props are keyed by the
        // window's position, as buildPreviewParams maps positions to windows.
        if (index == PlayConstants.invalidValue) {
            index = windowManager.getSelectedWindowIndex();
        }
        List<Integer> channelIDs = new ArrayList();
        channelIDs.add(Integer.valueOf(channelId));
        // The parameters are built for the window's grid position rather than its index and are
        // then applied with preview to that index.
        CameraHolder info = PlayHelper.buildPreviewParams(context, windowManager.getWindowPosition(index), windowManager, channelIDs);
        if (info != null) {
            applyStreamInfoWithPreview(index, info);
        }
    }

    public void showChannelSelector(String deviceSN, boolean isShow) {
        // The picker receives the channel ids of all open windows, each parsed as an int, together
        // with the device serial.
        if (showSettings && !isShow) {
            goSettings();
        } else {
            List<Integer> channels = new ArrayList<Integer>();
            List<WindowInfo> prev = PlayHelper.toWindowInfoList(windowManager.getAllWindowChannelInfos());
            if (prev != null && prev.size() > 0) {
                for (WindowInfo pre : prev) {
                    channels.add(Integer.parseInt(pre.getChannelId()));
                }
            }
            mView.get().openChannelPicker(channels, deviceSN);
        }
    }

    public void startCapture(int saveType, int activity) {
        // Needs a valid, playing, non-RT window for which isDirectPreviewAvailable is false; the
        // task then runs with that window's device and channel number and reports through
        // onRainBrushResult.
        int selectedItemIndex = windowManager.getSelectedWindowIndex();
        if (isWindowValid(selectedItemIndex)) {
            boolean isRTCamera = checkPaasSupport(selectedItemIndex, true);
            if (isRTCamera || !isPlaying() || PlayHelper.isDirectPreviewAvailable(windowManager.getWindowChannelInfo(selectedItemIndex))) {
                return;
            }
            mView.get().showProgressDialog(R.string.common_msg_wait, false);
            WindowInfo info = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(selectedItemIndex));
            Device selectDevice = PlayHelper.getWindowDevice(info);
            new RainBrushTask(selectDevice, saveType, this, info.getChannelNum(), activity).execute();
        }
    }

    /**
     * Switches the auto tracking (LeTrack rule) of the selected window's channel on the device and
     * tells how it ended: on (4004), off (4005), not supported (4002), failed (4003 or a login
     * error).
     */
    public void reopenPreview() {
        int winIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(winIndex)) {
            return;
        }
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        WindowInfo winInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(winIndex));
        model.switchLeTrackRule(winInfo, new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                mView.get().hideProgressDialog();
                // A payload that is not an Integer becomes -1 and so is reported as a failure,
                // like every code other than 4004, 4005 and 4002.
                int result = msg.obj instanceof Integer ? (Integer) msg.obj : -1;
                if (result == 4004) {
                    mView.get().showToastInfo(R.string.auto_track_detect_on, 20000);
                } else if (result == 4005) {
                    mView.get().showToastInfo(R.string.auto_track_detect_off, 20000);
                } else if (result == 4002) {
                    mView.get().showToastInfo(R.string.auto_track_setting_not_support, 0);
                } else {
                    mView.get().showToastInfo(R.string.auto_track_setting_failed, 0);
                }
            }
        });
    }

    /** Shows whether the selected window's channel is in a favourite group. */
    public void refreshFavorites() {
        WindowInfo info = getWindowInfo(getCurrentWindow());
        boolean favorite = false;
        if (info != null && info.getChannel() != null) {
            // Every group is checked and a single match sets the flag; without a window or channel
            // the flag stays false.
            for (Group group : getGroupList()) {
                if (group.getChannelMap().containsKey(info.getChannel().getId())) {
                    favorite = true;
                }
            }
        }
        mView.get().setFavoriteSelected(favorite);
    }

    /** Takes the channel out of every favourite group. */
    public void removeFavoriteChannel(int channelId) {
        // Only groups that actually held the channel are saved back through GroupManager; the
        // favourite icon is refreshed afterwards.
        for (Group group : getGroupList()) {
            if (group.getChannelMap().remove(channelId) != null) {
                GroupManager.instance().updateGroup(group);
            }
        }
        refreshFavorites();
    }

    /** Opens lock doorIndex of the window's door station; a camera has none. */
    public void openDoor(int doorIndex) {
    }

    /**
     * Acts only while playing and has no window validity check; the selected index and mode go to
     * requestImageConfig.
     */
    public void setRecordMode(int mode) {
        int index = windowManager.getSelectedWindowIndex();
        if (isPlaying()) {
            playDispatcher.requestImageConfig(index, mode);
        }
    }

    /**
     * Same guard as setRecordMode: only while playing, with no validity check, and the tag and
     * flag go to startColorAdjust.
     */
    public void setCameraOption(int tag, boolean enable) {
        int index = windowManager.getSelectedWindowIndex();
        if (isPlaying()) {
            recordDispatcher.startColorAdjust(index, tag, enable);
        }
    }

    public void startRainBrush() {
        int winIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(winIndex)) {
            return;
        }
        // Same gate as startCapture: an invalid, RT, stopped or direct window returns before any
        // event or dialog.
        boolean isRTPlay = checkPaasSupport(winIndex, true);
        if (isRTPlay || !isPlaying() || PlayHelper.isDirectPreviewAvailable(windowManager.getWindowChannelInfo(winIndex))) {
            return;
        }
        PlayHelper.postEvent(EventNotifier.EVENT_RAIN_BRUSH_START);
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        WindowInfo winInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(winIndex));
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                BasePreviewPresenter.this.mView.get().hideProgressDialog();
                // what 1 carries a Boolean, where true posts the success event and false shows the
                // unsupported toast; what 2 shows the helper's text for an Integer error; every
                // other message only hides the dialog.
                switch(msg.what) {
                    case 1:
                        if ((Boolean) msg.obj) {
                            PlayHelper.postEvent(EventNotifier.EVENT_RAIN_BRUSH_SUCCESS);
                            return;
                        }
                        BasePreviewPresenter.this.mView.get().showToastInfo(R.string.rain_brush_unsupport, 0);
                        return;
                    case 2:
                        if (!(msg.obj instanceof Integer)) {
                            return;
                        }
                        int errorCode = (Integer) msg.obj;
                        BasePreviewPresenter.this.mView.get().showToastInfo(AppContext.
                                getMessageHelper().getErrorMessage(BasePreviewPresenter.this.mView.get().getContextInfo(), errorCode, ""), 0);
                        return;
                    default:
                        return;
                }
            }
        };
        // The query result arrives in the handler above, which hides the dialog posted before it.
        model.queryWiperSupport(winInfo, handler);
    }

    @Override
    public void logOutDevice(String deviceId) {
        // After the super logout, talk stops when the given id, ignoring case, equals the talk
        // channel id as text.
        super.logOutDevice(deviceId);
        if (deviceId.equalsIgnoreCase(String.valueOf(talkDispatcher.getChannelId()))) {
            if (talkDispatcher.isTalking()) {
                talkDispatcher.stopTalking();
            }
        }
    }

    public void closeCurrentWindow() {
        // -1 means no fish-eye window; otherwise that window's audio is closed and the view is
        // told audio is off before all remaining audio is closed.
        if (fishEyeIndex != -1) {
            windowManager.closeAudio(fishEyeIndex);
            mView.get().onAudioStateChanged(false);
        }
        windowManager.closeAllAudio();
    }

    /**
     * Closes the selected window while playing; otherwise play starts unless the status is already
     * requesting, so repeated taps do not start a second request.
     */
    public void togglePlay() {
        if (isPlaying()) {
            closeWindow(PlayConstants.invalidValue);
        } else if (windowManager.getPlayerStatus(windowManager.getSelectedWindowIndex()) != PlayHelper.PlayState.STATUS_REQUESTING.ordinal()) {
            play(PlayConstants.invalidValue);
        }
    }

    public void togglePtz() {
        int winIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(winIndex)) {
            return;
        }
        boolean isRTCamera = checkPaasSupport(winIndex, false);
        Camera camera = windowManager.getWindowChannelInfo(winIndex).cameraParam;
        // RT windows need the PTZ ability; without it a toast is shown and PTZ mode is not
        // entered.
        if (isRTCamera && !PlayHelper.cameraHasAbility(mView.get().getContextInfo(), camera, DeviceEntity.Ability.PTZ.name())) {
            mView.get().showToastInfo(R.string.livepreview_function_paas_not_support, 0);
            return;
        }
        // Already in PTZ mode, only the panel reopens; otherwise the dispatcher first requests the
        // PTZ config for this camera.
        if (getWindowMode() == PlayHelper.WindowMode.ptz) {
            mView.get().showPtzPanel();
        } else {
            ptzDispatcher.requestPtzConfig(winIndex, isRTCamera, camera);
        }
    }

    public void ptzOperate(PTZDispatcher.PtzOperationType operType, boolean isBegin, boolean isExternCmd) {
        int currentWindow = windowManager.getSelectedWindowIndex();
        if (isPlaying()) {
            boolean isRTCamera = false;
            // Zoom and focus operations go through even on RT windows; every other operation is
            // dropped for them.
            if (operType != PTZDispatcher.PtzOperationType.zoomout && operType != PTZDispatcher.PtzOperationType.zoomin
                    && operType != PTZDispatcher.PtzOperationType.focus_add && operType != PTZDispatcher.PtzOperationType.focus_dec) {
                isRTCamera = checkPaasSupport(currentWindow, true);
                if (isRTCamera) {
                    return;
                }
            }
            ptzDispatcher.sendPtzOperation(currentWindow, operType, isBegin, isExternCmd);
        }
    }

    /**
     * Speed and two command bytes go straight to the dispatcher while playing, without the RT
     * check that ptzOperate applies.
     */
    public void ptzMove(int speed, byte cmd1, byte cmd2) {
        int currentWindow = windowManager.getSelectedWindowIndex();
        if (isPlaying()) {
            ptzDispatcher.sendPtzCommand(currentWindow, speed, cmd1, cmd2);
        }
    }

    /**
     * Has no playing or validity check, unlike ptzOperate; the RT flag comes from checkPaasSupport
     * with false.
     */
    public void ptzStartAction(PTZDispatcher.PtzOperationType operType, int val, boolean value) {
        int index = windowManager.getSelectedWindowIndex();
        boolean isRTCamera = checkPaasSupport(index, false);
        ptzDispatcher.handlePtzOperation(index, operType, isRTCamera, val, value);
    }

    /**
     * Maximizing is the only step taken; no dispatcher or flag changes here.
     */
    public void setCurrentWindow(int index) {
        windowManager.maximizeWindow(index);
    }

    @Override
    public void onVkEvent(VKEvent vk) {
        // Events with an empty key or the getcapsbutclosed marker return at once, before any
        // window is looked at.
        LogHelper.d("dmssopt", "LivePreviewManager, receive vkevent: " + vk.toString(), null);
        if ((vk.getVk().equals("")) || ("getcapsbutclosed".equals(vk.getVk()))) {
            return;
        }
        boolean isShow = false;
        List<WindowInfo> winList = PlayHelper.toWindowInfoList(windowManager.getAllWindowChannelInfos());
        // Only windows whose stream has not yet played are considered, and they must match the
        // event's did by serial and use a DirectRTCamera.
        for (WindowInfo winInfo : winList) {
            int winIndex = winInfo.getPlayInfo().getWinIndex();
            if (windowManager.isStreamPlayed(winIndex)) {
                continue;
            }
            isShow = isWindowInCurrentPage(winIndex);
            Camera camera = winInfo.getPlayInfo().cameraParam;
            boolean isDirect = false;
            if (winInfo.getDeviceSn().equalsIgnoreCase(String.valueOf(vk.getDid())) && (camera instanceof DirectRTCamera)) {
                if ("getcapsbutclosed".equals(vk.getVk()) || TextUtils.isEmpty(vk.getVk())) {
                    setEncryptPassword(winInfo, "", isShow);
                } else {
                    int playStatus = windowManager.getPlayerStatus(winIndex);
                    // A visible, playing window gets the key set on the window first; if its
                    // stream then counts as played, the password step is skipped.
                    if (isShow && playStatus == PlayHelper.PlayState.STATUS_PLAYING.ordinal()) {
                        isDirect = true;
                        windowManager.setEncryptKey(winIndex, vk.getVk());
                    }
                    if (isDirect && windowManager.isStreamPlayed(winIndex)) {
                        continue;
                    }
                    setEncryptPassword(winInfo, vk.getVk(), isShow);
                }
            }
        }
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_setting)
    public void goSettings() {
        // A bound device opens its own function page at channel 0; otherwise the current window's
        // device opens with that window's channel number, and nothing opens without window data.
        if (null != device) {
            mView.get().openDeviceFunction(device, 0);
            return;
        }
        WindowInfo windowData = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(getCurrentWindow()));
        if (null != windowData) {
            Device device_ = PlayHelper.getWindowDevice(windowData);
            if (null != device_) {
                // Devices with ids at or above 1000000 are opened through a Device converted from
                // their cloud entity instead of the local object.
                if (device_.getId() >= 1000000) {
                    Device cloudDevice = device_.getCloudDevice().toDevice();
                    mView.get().openDeviceFunction(cloudDevice, windowData.getChannelNum());
                } else {
                    mView.get().openDeviceFunction(device_, windowData.getChannelNum());
                }
            }
        }
    }

}
