/*
 * Runs a multi-window live preview screen: it reads the launch bundle to pick a play device type
 * and the channels to open, restores or saves the window layout through the model, remembers which
 * window was maximized, and keeps siren and light controls in step with the selected camera. A
 * bundle enters through dispatchBundleData, which runs the push, TelriLor and favorite-group
 * handlers in that order, so a later handler can overwrite the device type an earlier one set.
 * Each handler posts its channel opening on handler after Delays.PLAY_DELAY. Model calls that take
 * a DHBaseHandler answer asynchronously, and only msg.what == 1 is acted on.
 */
package app.playback;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageType;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.PlayHelper.SpliteMode;
import com.mm.android.playmodule.helper.WindowInfo;

import provider.AppContext;
import event.EventNotifier;
import app.play.mvp.TalkBasePlayView;
import app.playback.datasource.DeviceFeatureModel;
import app.playback.datasource.PlaybackControlSource;
import com.mm.android.DMSSVDP.R;
import record.FetchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Every model call casts model to PlaybackControlSource, so the DeviceFeatureModel built in the
 * constructor must implement that interface, or the first call throws ClassCastException.
 */
public class PlayPresenter<T extends TalkBasePlayView, M extends PlaybackControlSource> extends BasePreviewPresenter<T, M>
{
    /**
     * Only isCloseAll and setCloseAll read or write this flag.
     */
    private boolean closeAll;

    public PlayPresenter(T view)
    {
        super(view);

        // The cast to M is unchecked and cannot fail here; a wrong model type would only show up
        // at the later casts to PlaybackControlSource.
        model = (M) new DeviceFeatureModel();
    }


    /**
     * Expects alarmInfo to hold at least four "::"-separated fields: index 1 is the device id, 2
     * the channel number and 3 the alarm type; fewer fields throw ArrayIndexOutOfBoundsException.
     * It resolves the pushed channel, then either opens all linked channels or switches the
     * selected window to the pushed one.
     */
    private void openPushChannels(String alarmInfo, int[] aryLinkedChannelNums)
    {
        Channel channel = null;

        final List<Integer> channelIds = new ArrayList<Integer>();
        String[] strs = alarmInfo.split("::");
        String deviceIdStr = strs[1];
        String channleStr = strs[2];
        String deviceType = strs[3];

        // Clamps an out-of-range local alarm channel to the last channel: with a channel count of
        // 4 and a channel of "7", 3 is greater than 7 is false, so channleStr becomes "3".
        if (deviceType.equals("AlarmLocal")) {//针对本地报警推送异常通道处理
            Device devInfo = DeviceManager.instance().getDeviceByID(Integer.parseInt(deviceIdStr));
            if ((devInfo.getChannelCount() - 1) < Integer.valueOf(channleStr)) {
                channleStr = devInfo.getChannelCount() - 1 + "";
            }
        }

        // 设备ID不小于1000000为公有云设备
        if (Integer.parseInt(deviceIdStr) >= 1000000) {
            // The cloud serial is the id minus the offset: device id 1000005 gives sn 5, which
            // looks up the cloud device.
            int sn = Integer.parseInt(deviceIdStr) - 1000000;
            DeviceEntity device = ((PlaybackControlSource) model).getCloudDevice(sn);
            // A missing cloud device leaves channel null, so the error branch below runs.
            ChannelEntity c = device == null ? null : ((PlaybackControlSource) model).getChannelBySnAndNum(device.getSN(), Integer.parseInt(channleStr));
            if (c != null) {
                channel = c.toChannel();
            }
        } else {
            channel = ((PlaybackControlSource) model).getChannel(Integer.parseInt(deviceIdStr), Integer.parseInt(channleStr));
        }

        // With no resolvable pushed channel, error code 1001 is shown on the selected window and
        // linked channels are not tried at all.
        if (channel == null) {
            String errorTips = mView.get().getContextInfo().getString(R.string.push_chn_not_exist);
            mView.get().onPlayError(windowManager.getSelectedWindowIndex(), 1001, errorTips);
            return;
        }

        // Each linked channel number is looked up on the same device by the same cloud or local
        // rule; numbers that resolve to nothing are skipped, and ids keep the order of the array.
        if (aryLinkedChannelNums != null && aryLinkedChannelNums.length >= 1) {
            for (int i = 0; i < aryLinkedChannelNums.length; i++) {
                Channel channelTemp = null;
                if (Integer.parseInt(deviceIdStr) >= 1000000) {
                    int sn = Integer.parseInt(deviceIdStr) - 1000000;
                    DeviceEntity device = ((PlaybackControlSource) model).getCloudDevice(sn);
                    ChannelEntity c = ((PlaybackControlSource) model).getChannelBySnAndNum(device.getSN(), aryLinkedChannelNums[i]);
                    if (c != null) {
                        channelTemp = c.toChannel();
                    }
                } else {
                    channelTemp = ((PlaybackControlSource) model).getChannel(Integer.parseInt(deviceIdStr), aryLinkedChannelNums[i]);
                }
                if (channelTemp != null)
                    channelIds.add(channelTemp.getId());
            }

            // Opens every collected id at once after the play delay; paging tips appear only when
            // more than one linked channel resolved.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onChannelsChanged(channelIds);
                    if (channelIds.size() > 1) {
                        mView.get().showPageTips();
                    }
                }
            }, Delays.PLAY_DELAY);
        } else {
            // Without linked channels only the pushed channel plays, in whichever window is
            // selected when the runnable runs, not when it was posted.
            final int channelId = channel.getId();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchChannel(windowManager.getSelectedWindowIndex(), channelId);
                }
            }, Delays.PLAY_DELAY);
        }
    }

    /**
     * A TelriLor push event wins over a TelriLor link alarm: it reads "ChannelID" and sets
     * telrilor_push, while the link alarm reads "channel_id" and sets telrilor. A missing key
     * gives channel id 0.
     */
    private void handleTelriLorPush(Bundle dataOfIntent)
    {
        final boolean isTelriLorPushEvent = dataOfIntent.getBoolean("isTelriLorPushEvent", false);
        boolean isTelriLorLinkAlarm = dataOfIntent.getBoolean("isPushTelriLor", false);
        if (isTelriLorPushEvent || isTelriLorLinkAlarm) {
            int channelId = 0;
            if(isTelriLorPushEvent)
            {
                channelId = dataOfIntent.getInt("ChannelID");
                setDeviceType(PlayHelper.PlayDeviceType.telrilor_push);
            }else
            {
                channelId = dataOfIntent.getInt("channel_id");
                setDeviceType(PlayHelper.PlayDeviceType.telrilor);
            }

            final int fChannelId = channelId;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchChannel(windowManager.getSelectedWindowIndex(), fChannelId);
                }
            }, Delays.PLAY_DELAY);
        }

    }

    /**
     * Runs for every non-null bundle, so winTitle is overwritten even when "fav_group_name" is
     * absent. A "cloud" previewType opens every channel of the device with serial deviceSN;
     * anything else opens the group ids in "gIds".
     */
    private void handleFavoriteGroupLaunch(Bundle dataOfIntent)
    {
        winTitle = dataOfIntent.getString("fav_group_name");
        boolean isPushWireAlarm = dataOfIntent.getBoolean("isPushWireAlarm", false);
        String type = dataOfIntent.getString("previewType");
        if (type != null && type.equals("cloud")) {
            String sn = dataOfIntent.getString("deviceSN");
            DeviceEntity entity = ((PlaybackControlSource) model).getDeviceBySn(sn);
            if (entity != null) {
                List<ChannelEntity> channels = ((PlaybackControlSource) model).getChannelListBySn(sn);
                final List<Integer> ids = new ArrayList<Integer>();
                if (channels != null) {
                    for (ChannelEntity c : channels) {
                        ids.add(c.toChannel().getId());
                    }
                }

                // If the channel list is null, ids stays empty and onChannelsChanged still runs
                // with an empty list.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onChannelsChanged(ids);
                        if (ids.size() > 1) {
                            mView.get().showPageTips();
                        }

                    }
                }, Delays.PLAY_DELAY);
            }
            // common_cloud is set even when no device matches the serial, in which case nothing is
            // opened.
            setDeviceType(PlayHelper.PlayDeviceType.common_cloud);
        } else {

            final ArrayList<Integer> groupIds = dataOfIntent.getIntegerArrayList("gIds");

            // A wire alarm sets telrilor and takes the device from "play_device_alarm" whether or
            // not any group ids came with it.
            if (isPushWireAlarm) {
                setDeviceType(PlayHelper.PlayDeviceType.telrilor);
                device = (Device) dataOfIntent.getSerializable("play_device_alarm");
            }

            // A null or empty gIds opens nothing and leaves the device type as earlier handlers
            // set it.
            if (groupIds != null && !groupIds.isEmpty()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onChannelsChanged(groupIds);
                        if (groupIds.size() > 1) {
                            mView.get().showPageTips();
                        }
                    }
                }, Delays.PLAY_DELAY);


                // The common type is set only when group ids are present and this is not a wire
                // alarm. A wire alarm keeps telrilor and the device from the bundle.
                if (!isPushWireAlarm) {
                    setDeviceType(PlayHelper.PlayDeviceType.common);
                }
            }
        }
    }

    /**
     * pushType defaults to 2; only 3 turns common_push into door_push. Because
     * handleFavoriteGroupLaunch runs later, a bundle that also carries non-empty gIds and no wire
     * alarm ends with the common type.
     */
    private void handlePushEvent(Bundle dataOfIntent)
    {
        if (dataOfIntent.getBoolean("isPushEvent", false)) {
            setDeviceType(PlayHelper.PlayDeviceType.common_push);
            int[] aryLinkedChannelNums = dataOfIntent.getIntArray("linkChannelNums");
            final String alarmInfo = dataOfIntent.getString("msg");
            int pushType = dataOfIntent.getInt("pushType", 2);
            if (pushType == 3) {
                setDeviceType(PlayHelper.PlayDeviceType.door_push);
            }
            openPushChannels(alarmInfo, aryLinkedChannelNums);
        }
    }

    /**
     * Only a window that passes isWindowValid can be favorited; the favorite itself is handled by
     * whoever receives FAVORITE_EVENT.
     */
    public void onFavoriteClicked() {
        int windowIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(windowIndex)) {
            mView.get().showToastInfo(R.string.no_camera_fav_tip, Toast.LENGTH_SHORT);
            return;
        }
        PlayHelper.postEvent(EventNotifier.FAVORITE_EVENT);
    }

    /**
     * Reads the stored maximized flag from the model on each call rather than the window manager's
     * live state.
     */
    public boolean isMaximized() {

        LogUtil.d("jdoe", "saveIsMax getIsMax:" + ((PlaybackControlSource) model).isPreviewMaxWindow());
        return ((PlaybackControlSource) model).isPreviewMaxWindow();
    }

    /**
     * With isOpen true it restores the saved layout: it shows a wait dialog, loads the channel ids
     * asynchronously, restores the saved split and, if isRefresh, reopens those channels. With
     * isOpen false it either resets the windows (isRefresh) or reopens the saved channels.
     */
    @Override
    public void   setRecordEnabledInternal (boolean isOpen , boolean isRefresh) {
        if (isOpen) {
            mView.get().showProgressDialog(R.string.common_msg_wait, false);
            DHBaseHandler memorySwitchHandler =
                    new DHBaseHandler(mView) {

                        @Override
                        protected void handleBussiness(Message msg) {
                            mView.get().hideProgressDialog();

                            if (msg.what == 1) {
                                FetchResult<List<Integer>> data = (FetchResult<List<Integer>>) msg.obj;
                                List<Integer> channelIds = data.getData();
                                LogUtil.d("jdoe","memorySwitchAction channelIds:"+channelIds+"--getIsMax"+isMaximized()+"--MaxChannel:"+getMaxChannel());
                                if (channelIds != null && channelIds.size() > 0) {
                                    // A saved split of 1 is promoted to 4, so reopening channels
                                    // with the memory switch on never starts in single-window
                                    // mode.
                                    int spilte = getSplitMode2();
                                    if (spilte == 1) spilte = 4;
                                    SpliteMode sm = PlayHelper.toSpliteMode(spilte);
                                    setSpliteMode(sm);
                                    if (isRefresh) {
                                        onChannelsChanged(channelIds);
                                    }
                                    // Reselects the remembered maximized channel only if it sits
                                    // on the first page. With ids [11,12,13,14,15], split 4 and
                                    // saved channel 15, index 4 is not below 4, so no window is
                                    // selected; a negative saved channel selects window 0.
                                    if (isMaximized()) {
                                        int curChannel = getMaxChannel();
                                        if (curChannel >= 0) {
                                            for (int index = 0; index < channelIds.size(); index++) {
                                                if (curChannel == channelIds.get(index)) {
                                                    if (index < spilte) {
                                                        selectWindow(index);
                                                    }
                                                    break;
                                                }
                                            }
                                        } else {
                                            selectWindow(0);
                                        }

                                    }
                                    mView.get().showPageTips();
                                    if (isOpen) {
                                        mView.get().showPlayGuide();
                                    }
                                } else {
                                    // With no saved channels, talk stops and the saved split is
                                    // applied unmodified, so a saved 1 stays single-window here.
                                    stopTalk();
                                    SpliteMode sm = PlayHelper.toSpliteMode(getSplitMode2());
                                    setSpliteMode(sm);
                                    if (isMaximized()) {
                                        selectWindow(0);
                                    }
                                }
                            }
                        }
                    };

            ((PlaybackControlSource) model).loadWindowLayout(false, memorySwitchHandler);
        } else {
            // The off path does nothing unless some device is playable.
            if (!hasPlayableDevice(false)) return;

            if (isRefresh) {
                List<WindowInfo> infos = PlayHelper.toWindowInfoList(
                        windowManager.getAllWindowChannelInfos());

                // Windows are reset only if at least one window carries channel info; the view is
                // marked not playing either way.
                if (infos != null && infos.size() > 0) {
                    resetAll();
                }
                mView.get().onPlayingChanged(false);
                mView.get().refreshMessageFragment();
            } else {
                mView.get().showProgressDialog(R.string.common_msg_wait, false);
                DHBaseHandler refreshHandler =
                        new DHBaseHandler(mView) {
                            @Override
                            protected void handleBussiness(Message msg) {
                                mView.get().hideProgressDialog();
                                if (msg.what == 1) {
                                    FetchResult<List<Integer>> data = (FetchResult<List<Integer>>) msg.obj;
                                    List<Integer> channelIds = data.getData();
                                    if (channelIds != null && channelIds.size() > 0) {
                                        onChannelsChanged(channelIds);
                                        mView.get().showPageTips();
                                    } else {
                                        stopTalk();
                                    }
                                    // Playing is reported true after a successful load even when
                                    // the list was empty and only talk was stopped.
                                    mView.get().onPlayingChanged(true);
                                }
                            }
                        };
                 ((PlaybackControlSource) model).loadWindowLayout(false, refreshHandler);
            }
        }
    }


    /** Whether the memory switch shows as "close all": turning it off closes every window. */
    public boolean isCloseAll() {
        return closeAll;
    }

    public void setCloseAll(boolean closeAll) {
        this.closeAll = closeAll;
    }

    /**
     * Returns the channel id last stored by saveMaxState; setRecordEnabledInternal treats a
     * negative value as no channel.
     */
    public int getMaxChannel(){
        return ((PlaybackControlSource)model).getMaxWindowChannelId();
    }
    /**
     * Returns the model's memory switch flag, not a maximized state.
     */
    public boolean isMaxState(){
        return ((PlaybackControlSource)model).isMemorySwitchOn();
    }
    public int getSplitMode2(){
        return ((PlaybackControlSource)model).getPreSplit();
    }

    /**
     * Reruns the restore path and reopens the saved channels only when the memory switch is on.
     */
    public void restartMemorySwitch(){

        setRecordEnabledInternal(true,isMaxState());
    }

    public void showPlayerControls()
    {
        if (deviceType == PlayHelper.PlayDeviceType.telrilor)
            mView.get().showTelriLorControls();
        else
            mView.get().showPlayControls();
    }

    /**
     * Asks the model for the siren and light status of the current window's camera, stamped with
     * the current time. It does nothing when that window has no channel info.
     */
    public void refreshSirenLightStatus()
    {
        int valideWindowIndex = getCurrentWindow();
        WindowInfo info = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(valideWindowIndex));
        if (info == null) return;

        DHBaseHandler sirenAndLightStatusHandler = new DHBaseHandler(mView) {

            @Override
            protected void handleBussiness(Message msg) {
                if (msg.what == 1) {
                    SoundCameraStatusInfo soundCameraInfo = (SoundCameraStatusInfo)msg.obj;
                    if (soundCameraInfo == null) return ;
                    boolean whiteLightOn = false;

                    // Cameras with the "SearchLight" ability report their search light; all others
                    // report the white light.
                    if(PlayHelper.cameraHasAbility(context, info.getCamera().getCameraParam(), "SearchLight"))
                    {
                        whiteLightOn = soundCameraInfo.isSearchLightOn();
                    }else {
                        whiteLightOn = soundCameraInfo.isWhiteLightOn();
                    }

                    mView.get().setSensorState("", whiteLightOn);

                    // The cast applies to the millisecond difference before dividing: a status
                    // received 10000 ms ago gives 10000/1000/2 = 5, so a countdown of 30 starts at
                    // 25.
                    int time = (int) (System.currentTimeMillis() - soundCameraInfo.getClientLocalTime())/1000/2;
                    int countDown = soundCameraInfo.getCountDownTime() - time;
                    mView.get().startSirenCountdown(countDown);
                }
            }

        };
        ((PlaybackControlSource)model).getSoundLightStatus(info, TimeUtils.changeTimeFormat("%04d%02d%02dT%02d%02d%02d"), sirenAndLightStatusHandler);
    }

    /**
     * After the base title update, the siren control is enabled only when the window has channel
     * info, supports the feature and its camera has light ability. The siren status is then
     * requeried for the current window, which may differ from index.
     */
    @Override
    public void updateDeviceTitle(int index)
    {
        super.updateDeviceTitle(index);

        WindowInfo info = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(index));

        boolean isSupportFeature = isSupportFeature(index);
        if (info != null && isSupportFeature &&
                (PlayHelper.hasLightAbility(context,info.getCamera().getCameraParam()))) {
            mView.get().setSirenState(true);
        } else {
            mView.get().setSirenState(false);
        }

        refreshSirenLightStatus();

        mView.get().refreshAudioState();
    }

    /**
     * Persists both values through the model; isMaximized and getMaxChannel read them back.
     */
    public void saveMaxState(boolean isMax, int curChannel) {
        LogUtil.d("jdoe","saveIsMax isMax:"+isMax+"--channel:"+curChannel);
        ((PlaybackControlSource) model).savePreviewMaxWindow(isMax,curChannel);
    }

    /**
     * Records the current window as maximized only while it is playing. Cloud windows (device id
     * of 1000000 or more) store the window's channel id string as parsed; local windows store the
     * database id of the resolved Channel, and nothing is saved if that channel cannot be
     * resolved. A playing window without info stores -1000.
     */
    public void restoreMaxState()
    {
        WindowInfo info = getWindowInfo(getCurrentWindow());
        if (info != null && isPlayingWindow(getCurrentWindow())) {
            int channeleId;
            if(Integer.parseInt(info.getDeviceId())>=1000000){
                channeleId= Integer.parseInt(info.getChannelId());
            }else {
                final Channel channel = PlayHelper.getWindowChannel(info);
                if (channel == null) return;
                channeleId=channel.getId();
            }
            saveMaxState(true,channeleId);
        } else if(isPlayingWindow(getCurrentWindow())) {
            saveMaxState(true,-1000);
        }
    }

    /** Leaves the preview: its page is finished. */
    public void exit() {
        mView.get().finishPage();
    }

    /** A double tap maximized or restored the window: the maximized state is remembered. */
    public void onWindowDoubleClick(int windowIndex) {
        // Reads the window manager's state at call time: a maximized window records its channel,
        // any other state stores false with -1000.
        if (windowManager.isWindowMaximized(windowIndex)) {
            restoreMaxState();
        } else {
            saveMaxState(false, -1000);
        }
    }

    /** Plays the channels of the last saved layout without the memory switch. */
    public void playDefault() {
        // Takes the isOpen false, isRefresh false path, which loads the saved layout and opens its
        // channels.
        setRecordEnabledInternal(false, false);
    }

    /**
     * Writes the model's memory switch flag, which isMaxState reads back.
     */
    public void setSoundEnabled(boolean isOn)
    {
         ((PlaybackControlSource)model).setMemorySwitch(isOn);
    }

    @Override
    public List<Group> getGroupList()
    {
        // Passes 0 as the group list argument to the model.
        return ((PlaybackControlSource)model).getGroupList(0);
    }

    /**
     * Persists the split count only while at least one window has channel info; the four cases
     * store 1, 4, 9 or 16, and any other mode stores nothing.
     */
    public void setSplitMode(SpliteMode mode)
    {
        if (windowManager.getAllWindowChannelInfos().size() <= 0) return;

        switch (mode) {
            case one:
                ((PlaybackControlSource)model).setPreSplit(1);
                break;
            case four:
                ((PlaybackControlSource) model).setPreSplit(4);
                break;
            case nine:
                ((PlaybackControlSource) model).setPreSplit(9);
                break;
            case sixteen:
                ((PlaybackControlSource) model).setPreSplit(16);
                break;
        }

    }


    @Override
    protected void onWindowStopped(int index)
    {
        // A window index of -1 means talk is not tied to a window; talk stops only if it runs on
        // the window being stopped.
        if (talkDispatcher.isTalking() && talkDispatcher.getWindowIndex() != -1) {
            if (index == talkDispatcher.getWindowIndex()) {
                talkDispatcher.stopTalking();
            }
        }

            // The custom view is cleared and then released from the window manager, only when one
            // exists.
            BaseCustomView view = getWindowView(index);
        if(view!=null) {
            view.clearWindow();
            windowManager.releaseCustomView(index);
        }


    }

    public void stopPlaybackAt(int index)
    {
        playHelper.stopWindowPlay(index);
    }


    /**
     * Saves the current window layout with isOpen false. A false argument always reaches the
     * device type check, while true saves only when some window has info; push and TelriLor device
     * types never save. The result message is ignored.
     */
    @Override
    public void setFishEyeEnabled(boolean isSwitchButton)
    {
        List<WindowInfo> infos = PlayHelper.toWindowInfoList(windowManager.getAllWindowChannelInfos());
        if(!isSwitchButton || infos.size() != 0) {
            boolean isOpen = false;
            if(getDeviceType2() == PlayHelper.PlayDeviceType.telrilor_push ||
                    getDeviceType2() == PlayHelper.PlayDeviceType.common_push
                    ||getDeviceType2() == PlayHelper.PlayDeviceType.telrilor){
                return;
            }
            DHBaseHandler openHandler =
                    new DHBaseHandler(mView) {

                        @Override
                        protected void handleBussiness(Message msg) {
                        }
                    };

            ((PlaybackControlSource) model).saveWindowLayout(isOpen, windowManager.getPageCellCount(), infos, openHandler);
        }
    }

    public void onPageChanged(int position) {
    }

    /**
     * The order matters: the favorite-group handler runs last and can overwrite the device type
     * set by the push handlers.
     */
    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);

        if (bundle != null) {
            handlePushEvent(bundle);
            handleTelriLorPush(bundle);
            handleFavoriteGroupLaunch(bundle);
        }
    }

    /**
     * After a stream starts it saves the layout, turns the memory switch on, refreshes the title
     * and siren controls, then records the maximized state, in that order.
     */
    @Override
    protected void onStreamApplied() {
        super.onStreamApplied();

        setFishEyeEnabled(false);
        setSoundEnabled(true);
        updateDeviceTitle(getCurrentWindow());
        restoreMaxState();
    }

    /**
     * Every branch refreshes the message fragment, so it is refreshed for cloud, local and empty
     * windows alike after playing is reported.
     */
    @Override
    public void onChannelsChanged(List<Integer> channelIds)
    {
        super.onChannelsChanged(channelIds);

        mView.get().onPlayingChanged(true);
        WindowInfo info = getWindowInfo(getCurrentWindow());
        if (info != null) {
            if (info.getChannel().getId() >= 1000000) {//公有云通道切换逻辑
                mView.get().refreshMessageFragment();
            } else {
                mView.get().refreshMessageFragment();
            }
        } else {
            mView.get().refreshMessageFragment();
        }
    }

    /**
     * Unlike onWindowStopped, closing a window only stops talk bound to it and leaves its custom
     * view in place.
     */
    @Override
    protected void onWindowClosed(int index)
    {
        if (talkDispatcher.isTalking() && talkDispatcher.getWindowIndex() != -1 && index == talkDispatcher.getWindowIndex()) {
            talkDispatcher.stopTalking();
        }

    }

    @Override
    protected void onPlaybackWindow(int index) {
    }

    @Override
    public void play(int index) {
        super.play(index);

        mView.get().onPlayingChanged(true);
    }

    /**
     * Adds the selected window's channel id to the group at index i and passes 20000 as the toast
     * duration; when no group matches, nothing is added and no toast appears.
     */
    public void addFavoriteChannel(int i) {
        int valideWindowIndex = windowManager.getSelectedWindowIndex();
        List<Integer> channels = new ArrayList<Integer>();
        channels.add(Integer.parseInt(PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(valideWindowIndex)).getChannelId()));

        Group group = ((PlaybackControlSource)model).getGroup(i);
        if (group != null) {
         GroupManager.instance().addChannelsToGroup(group, channels, mView.get().getContextInfo(), group.getDevType(), AppContext.getInstance().getUsername(3));
            mView.get().showToastInfo(R.string.fav_channel_success, 20000);
        }
    }

    public void showSelectedChannel() {
        int valideWindowIndex = windowManager.getSelectedWindowIndex();
        // Parses the channel id of the selected window and hands it to the add-group view.
        int channelId = Integer.parseInt(PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(valideWindowIndex)).getChannelId());

        mView.get().showAddGroup(channelId);
    }

    /**
     * Mirrors onChannelsChanged: after the base switch it reports playing and refreshes the
     * message fragment in all cases.
     */
    @Override
    public void switchChannel(int windowIndex, int channelId) {
        super.switchChannel(windowIndex, channelId);

        mView.get().onPlayingChanged(true);
        WindowInfo info = getWindowInfo(getCurrentWindow());
        if (info != null) {
            if (info.getChannel().getId() >= 1000000) {//公有云通道切换逻辑
                mView.get().refreshMessageFragment();
            } else {
                mView.get().refreshMessageFragment();
            }
        } else {
            mView.get().refreshMessageFragment();
        }
    }

    /**
     * For a valid window that fails checkPaasSupport, it shows the configuration progress dialog
     * and opens the alarm-out popup for the window's device id, passing whether the screen is in
     * portrait. Otherwise the alarm-out button is deselected.
     */
    public void requestDeviceConfig() {
        int valideWindowIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(valideWindowIndex)) {
            return;
        }
        if (!checkPaasSupport(valideWindowIndex, true)) {
            mView.get().showProgressDialog(R.string.common_msg_get_cfg, false);
            WindowInfo info = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(valideWindowIndex));
            int devid = Integer.parseInt(info.getDeviceId());
            mView.get().showAlarmOutPopWindow(devid, getScreenMode() == PlayHelper.ScreenMode.port ? true: false);
            mView.get().setAlarmOutSelected(true);
        } else {
            mView.get().setAlarmOutSelected(false);
        }
    }

    /**
     * Forwards the flag to the view's setRecordEnabled.
     */
    public void setToolbarVisible(boolean isShow) {
        mView.get().setRecordEnabled(isShow);
    }

    public void onWindowSwitched(int index)
    {
    }


    /**
     * Acts only when the current window's device serial matches sn, ignoring case. Siren on
     * requeries the full status with its countdown, siren off stops the countdown, either light
     * type sets the sensor state, and other alarm types are ignored.
     */
    public void handleAlarmMessage(String alarmType, String sn) {
        int valideWindowIndex = getCurrentWindow();
        WindowInfo procInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(valideWindowIndex));
        if(procInfo!=null&&procInfo.getDeviceSn().equalsIgnoreCase(sn)){

            if (UniAlarmMessageType.sirenOn.name().equals(alarmType)) {

                refreshSirenLightStatus();

            } else if (UniAlarmMessageType.sirenOff.name().equals(alarmType)) {

                mView.get().stopSirenCountdown();

            } else if (UniAlarmMessageType.whiteLightOn.name().equals(alarmType) ||
                    UniAlarmMessageType.searchLightOn.name().equals(alarmType)) {


                mView.get().setSensorState("", true);

            } else if (UniAlarmMessageType.whiteLightOff.name().equals(alarmType) ||
                    UniAlarmMessageType.searchLightOff.name().equals(alarmType)) {

                mView.get().setSensorState("", false);

            }
        }
    }

}
