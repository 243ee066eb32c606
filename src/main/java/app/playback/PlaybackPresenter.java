/*
 * Base presenter for multi-window playback of recorded video. It keeps a one-day date range and a
 * record type, stores per-window state as window flags, and drives play, pause, speed, frame
 * stepping and seeking on the selected window through windowManager. Record queries enter through
 * dispatchPlaybackData or queryRecordsInRange and go to fetchDeviceRecord, which picks a stream
 * type. fetchRecordAndPlay then starts the RecordDispatcher query and reapplies the window's date
 * and type, which ends in the subclass hook onPlaybackRequest. initPlayManager must run before any
 * query because it creates the dispatcher.
 */
package app.playback;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.RecordFileInfo;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.base.PBExtandInfo;
import com.mm.android.playmodule.base.PBRecordType;
import com.mm.android.playmodule.dipatcher.RecordDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import app.play.mvp.PlayPresenterExt;
import app.play.mvp.PlayWindowView;
import app.player.PlayConfigStore;
import app.player.PlayConstants;
import app.playback.datasource.LivePlaybackSource;
import app.recordsearch.RecordFileEntry;
import app.recordsearch.RecordSession;
import app.recordsearch.TimeRange;
import com.mm.android.DMSSVDP.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class PlaybackPresenter<T extends PlayWindowView, M extends LivePlaybackSource> extends PlayWindowPresenter<T, M> implements PlayPresenterExt {

    protected Date beginDate;

    protected Date endDate;

    protected PBRecordType recordType;

    /**
     * Playback record type for each window, indexed by window index for up to four windows. -100
     * marks a window not yet set, and fetchDeviceRecord writes -1 for device types 5, 8 and 9.
     */
    protected int[] playbackTypes = {-100, -100, -100, -100};

    /**
     * Channel id for each window, with the same indexing and -100 placeholder as playbackTypes;
     * dispatchPlaybackData fills it.
     */
    protected int[] channelIds = {-100, -100, -100, -100};

    /**
     * Created in initPlayManager. Every record query goes through it, so no query can run before
     * that call.
     */
    RecordDispatcher dispatcher;
    /**
     * Index of the file matched by the last findRecordPosition call that found one.
     */
    private int lastRecordIndex;

    public PlaybackPresenter(T view) {
        super(view);
        setPlayMode(PlayHelper.PlayMode.playback);
        // Defaults to today's range and the "all" record type, whose type value is -1.
        setDateAndType(new Date(), new PBRecordType(context.getString(R.string.pb_record_all), -1));
    }

    /**
     * 退出逐帧播放状态
     *
     * @param windowIndex 窗口索引
     */
    private void exitFramePlay(int windowIndex) {
        // An absent flag means the window never entered frame play, so nothing changes. A true
        // flag puts the window back into continuous play and clears the flag.
        Object object = windowManager.getFlag(windowIndex, "framePlay");
        if (object == null) {
            return;
        }
        if (((boolean) object)) {
            windowManager.playContinuous(windowIndex);
            windowManager.addFlag(windowIndex, "framePlay", false);
        }
    }

    /**
     * The range runs from TimeUtils.getBeginDate to TimeUtils.getEndDate of the given date; the
     * record type stays as it is.
     */
    protected void setDate(Date date) {
        beginDate = TimeUtils.getBeginDate(date);
        endDate = TimeUtils.getEndDate(date);
    }

    /**
     * Sets the range the same way as setDate and also replaces the record type shared by all
     * windows.
     */
    protected void setDateAndType(Date date, PBRecordType type) {
        beginDate = TimeUtils.getBeginDate(date);
        endDate = TimeUtils.getEndDate(date);
        recordType = type;
    }

    public void changeSpeed(boolean increase) {
        int currentIndex = windowManager.getSelectedWindowIndex();
        // Frame play is left before the other checks, so even a call that changes no speed puts
        // the window back into continuous play.
        exitFramePlay(currentIndex);
        if (!isWindowValid(currentIndex)) {
            return;
        }
        if (!isPlaying()) {
            return; // 未回放时点击倍速控制不做任何操作
        }
        if (windowManager.getPlayerStatus(currentIndex) == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            return;
        }
        float currentSpeed = windowManager.getPlaySpeed(currentIndex);
        float speed = currentSpeed;
        // Speed moves by powers of two and stays between 1/8 and 8. Doubling 8 would give 16, so
        // it stays at 8; halving 1/8 would give 1/16, so it stays at 1/8.
        if (increase) {
            speed *= 2;
            if (speed > 8.0f) speed = currentSpeed;
        } else {
            speed /= 2;
            if (speed < 1/8f) speed = currentSpeed;
        }
        windowManager.setPlaySpeed(currentIndex, speed);
        // Builds the on-screen label. Below 1x it shows the inverse: 0.25 gives inverse 4 and
        // "1/4X ". Above 1x it shows the truncated speed: 4 gives "4X ". Exactly 1x shows no
        // label.
        int currentFps = (int) speed;
        float inverseSpeed = 1 / speed;
        String speedText;
        if(inverseSpeed > 1.0f) {
            currentFps = (int) inverseSpeed;
            speedText = "1/" + currentFps + "X ";
        } else {
            if(speed > 1.0f) {
                speedText = currentFps + "X ";
            } else {
                speedText = "";
            }
        }
        if(null != windowManager.getCustomView(currentIndex)) {
            windowManager.getCustomView(currentIndex).setPlaySpeed(speedText);
        }
        // Sets the speed again through the three-argument overload, the same one enterFramePlay
        // uses to reset to 1.0.
        windowManager.setPlaySpeed(currentIndex, 2, speed);
        int playState = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
        // The window is reported as playing, and a paused window is resumed below, so changing
        // speed while paused also restarts playback.
        mView.get().onWinPlayResultChanged(currentIndex, playState);
        mView.get().refreshSpeedView();
        if (windowManager.getPlayerStatus(currentIndex) == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            windowManager.resumePlay(currentIndex);
        }
    }

    /**
     * Refreshes the frame controls only when the selected window is valid, playback is running and
     * the window is not stopped.
     */
    public void refreshPlayState() {
        int currentIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(currentIndex)) {
            return;
        }
        if (!isPlaying()) {
            return;
        }
        if (windowManager.getPlayerStatus(currentIndex) == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            return;
        }
        mView.get().refreshFrameControls();
    }

    protected abstract void onPlaybackRequest(int windowIndex, Date date, PBRecordType type, boolean triggerPlay, boolean reload);

    public void applyPlaybackDate(int windowIndex, Date date, PBRecordType recordType, boolean triggerPlay, boolean reload) {
        // PlayConstants.invalidValue selects the current window.
        int index = windowIndex == PlayConstants.invalidValue ? getCurrentWindow() : windowIndex;
        if (isWindowValid(index)) {
            // A null type falls back to the presenter's type only for a valid window; for an
            // invalid window the null goes on to onPlaybackRequest.
            recordType = recordType == null ? this.recordType : recordType;
            // Cloud devices always use the "all" type (-1), and this also resets the presenter's
            // shared recordType.
            if (isCloudDevice(index)) {
                recordType = this.recordType = new PBRecordType(context.getString(R.string.pb_record_all), -1);
            }
            PBExtandInfo extandInfo = new PBExtandInfo(date, recordType);
            // Stored per window so that getExtendInfo and fetchRecordAndPlay can read this date
            // and type back.
            windowManager.addFlag(index, "date_recordtype", extandInfo);
        }
        // The subclass hook runs even when the window index is invalid.
        onPlaybackRequest(index, date, recordType, triggerPlay, reload);
    }

    public void refreshDeviceName(int index) {
        // Shows the name of the device bound to the window, or an empty string when the window has
        // no channel info or no device.
        WindowInfo windowInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(index));
        if (windowInfo != null) {
            Device device = PlayHelper.getWindowDevice(windowInfo);
            if (device != null) {
                mView.get().onStreamInfo(device.getDeviceName());
                return;
            }
        }
        mView.get().onStreamInfo("");
    }

    @Override
    public void dispatchPlaybackData(Bundle data, int type, int playWay) {
        Date startTime = (Date) data.getSerializable("startTime");
        Date endTime = (Date) data.getSerializable("endTime");
        // With playWay 1 the bundle's times are ignored. The whole day of the current window's
        // stored date is used instead, and the bundle's playbackType is overwritten with that
        // window's record type.
        if (playWay == 1) {
            PBExtandInfo extandInfo = getExtendInfo(getCurrentWindow());
            Date date = extandInfo.getDate();
            startTime = TimeUtils.getBeginDate(date);
            endTime = TimeUtils.getEndDate(date);
            data.putInt("playbackType", extandInfo.getPbRecordType().getRecordType());
        }
        LogUtil.d("pbopt", "dispatchPlaybackData type:" + type + "--playWay:" + playWay + "--startTimeStr:" + startTime);
        // When no start time came in, both times are built from separate date and time ints, each
        // 0 if missing. The end time is rebuilt only in this case.
        if (startTime == null) {
            int year = data.getInt("year", 0);
            int month = data.getInt("month", 0);
            int day = data.getInt("day", 0);
            int startHour = data.getInt("startHour", 0);
            int startMinute = data.getInt("startMinute", 0);
            int startSecond = data.getInt("startSecond", 0);
            int endHour = data.getInt("endHour", 0);
            int endMinute = data.getInt("endMinute", 0);
            int endSecond = data.getInt("endSecond", 0);
            NET_TIME netTimeStart = TimeUtils.toNetTime(year, month, day, startHour, startMinute, startSecond);
            NET_TIME netTimeEnd = TimeUtils.toNetTime(year, month, day, endHour, endMinute, endSecond);
            startTime = TimeUtils.NetTimeToData(netTimeStart);
            endTime = TimeUtils.NetTimeToData(netTimeEnd);
        }
        LogUtil.d("pbopt", "--startTimeStr:" + startTime);
        // Type -1 queries only the selected window, storing its type and channel first; a missing
        // playbackType reads as 0. Passing true posts the query through the view. Any type other
        // than -1 or 1 only computes and logs the times.
        if (type == -1) {
            // 单设备回放单独请求录像
            int currentIndex = this.windowManager.getSelectedWindowIndex();
            int channelId = data.getInt("channelId", -1);
            playbackTypes[currentIndex] = data.getInt("playbackType");
            channelIds[currentIndex] = channelId;
            fetchDeviceRecord(currentIndex, channelId, startTime, endTime, data.getInt("playbackType"), true);
        } else if (type == 1) {
            // Type 1 resets all windows and gives all four the same playbackType. It assigns
            // channel ids from "gIds" in order, so window i gets the i-th id; more than four ids
            // would overrun the arrays.
            LogHelper.d("pbopt", "BasePlaybackPresenter.dispatchPlaybackData, playback parameter redy, query record list begin...", null);
            // Begin query process...
            resetWindows();
            for (int i = 0; i < 4; i++) {
                playbackTypes[i] = data.getInt("playbackType");
            }
            final Date localStartTime = startTime;
            final Date localEndTime = endTime;
            List<Integer> windowIds = data.getIntegerArrayList("gIds");
            if (windowIds != null) {
                for (int i = 0; i < windowIds.size(); i++) {
                    channelIds[i] = windowIds.get(i);
                }
                if (!data.isEmpty()) {
                    // The whole batch is posted to the view once. Inside that runnable each
                    // window's query runs inline, in window order.
                    Runnable queryRecordAtionReq = new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < windowIds.size(); i++) {
                                int channelId = windowIds.get(i);
                                fetchDeviceRecord(i, channelId, localStartTime, localEndTime, playbackTypes[i], false);
                            }
                        }
                    };
                    mView.get().postRunnable(queryRecordAtionReq);
                }
            }
        }
    }

    @Override
    protected void onPlayStopped() {

    }

    /**
     * Stops recording on the selected window, then calls dispatchPlaybackData as a single-window
     * query (type -1). playWay 0 makes it use the given times.
     */
    public void queryRecordsInRange(Date startTime, Date endTime, int playbackType) {
        int currentIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(currentIndex)) {
            return;
        }
        stopRecord(currentIndex);

        WindowInfo windowInfo = getWindowInfo(windowManager.getSelectedWindowIndex());
        // The window's channel id is held as a string and must parse as an integer.
        int channelId = Integer.valueOf(windowInfo.getChannelId());
        Bundle bundle = new Bundle();
        bundle.putSerializable("startTime", startTime);
        bundle.putSerializable("endTime", endTime);
        bundle.putInt("playbackType", playbackType);
        bundle.putInt("channelId", channelId);
        dispatchPlaybackData(bundle, -1, 0);
    }

    @Override
    public void initPlayManager(int playMode, int windowMode, PlayWindow playWindow) {
        super.initPlayManager(playMode, windowMode, playWindow);
        // Built after super.initPlayManager, so it receives the view, model, window manager and
        // helper as they stand after that call.
        dispatcher = new RecordDispatcher<>(this.mView, this.model, this.windowManager, this.playHelper, this);
    }

    public void resetRecordDate(int windowIndex) {
        int index = windowIndex == PlayConstants.invalidValue ? getCurrentWindow() : windowIndex;
        // Only a window that already has stored info changes. The presenter resets to today and
        // type "all", and the stored object is updated in place, so the window flag shows the
        // change without being added again.
        PBExtandInfo extandInfo = (PBExtandInfo) windowManager.getFlag(index, "date_recordtype");
        if (extandInfo != null) {
            setDateAndType(new Date(), new PBRecordType(context.getString(R.string.pb_record_all), -1));
            extandInfo.setDate(beginDate);
            extandInfo.setPbRecordType(recordType);
        }
    }

    @Override
    protected void onWindowPlayed(int windowIndex) {

    }

    /**
     * With async the query is posted through the view; otherwise it runs on the calling thread.
     * Either way the dispatcher starts the query, then the window's stored date and type are
     * reapplied with triggerPlay and reload false, which reaches onPlaybackRequest.
     */
    protected void fetchRecordAndPlay(final int index, final Date startTime, final Date endTime, final int channelId, final int streamType, final boolean queryRecordFile, boolean async) {
        if (async) {
            Runnable queryRecordAtionReq = new Runnable() {
                @Override
                public void run() {
                    dispatcher.startRecordQuery(index, startTime, endTime, channelId, streamType, queryRecordFile);
                    PBExtandInfo extandInfo = getExtendInfo(index);
                    applyPlaybackDate(index, extandInfo.getDate(), extandInfo.getPbRecordType(), false, false);
                }
            };
            mView.get().postRunnable(queryRecordAtionReq);
        } else {
            dispatcher.startRecordQuery(index, startTime, endTime, channelId, streamType, queryRecordFile);
            PBExtandInfo extandInfo = getExtendInfo(index);
            applyPlaybackDate(index, extandInfo.getDate(), extandInfo.getPbRecordType(), false, false);
        }
    }

    @Override
    protected void onStreamApplied() {

    }

    protected void fetchDeviceRecord(int index, int channelId, final Date beginTime, final Date endTime, final int playbackType, boolean async) {
        LogHelper.d("pbopt", "fetchDeviceRecord is enter winIndex:" + index + "--channelId:" + channelId, null);
        boolean queryRecord = true;
        int streamType = -1;
        // Ids of 1000000 and above are offset cloud channel ids, so 1000005 refers to channel 5.
        // streamType stays -1 unless a branch below passes playbackType through.
        if (channelId >= 1000000) {
            int realChannelId = channelId - 1000000;
            ChannelEntity channel = ((LivePlaybackSource) model).getChannelEntity(realChannelId);
            String devSn = channel.getDeviceSN();
            DeviceEntity device = ((LivePlaybackSource) model).getDeviceBySn(devSn);
            // Device types 5, 8 and 9 get no stream type, and their window's playbackType becomes
            // -1.
            if (device.getDeviceType() == 5 || device.getDeviceType() == 8 || device.getDeviceType() == 9) {
                playbackTypes[index] = -1;
            } else {
                streamType = playbackType;
            }
            // The record file query is skipped for devices that PlayHelper.isPlatformTwo accepts.
            queryRecord = !PlayHelper.isPlatformTwo(device);
        } else {
            int deviceType = DeviceManager.instance().getDeviceType(channelId);
            // Local devices of type 1 keep streamType -1; every other type uses the requested
            // playbackType.
            if (deviceType != 1) {
                streamType = playbackType;
            }
        }
        fetchRecordAndPlay(index, beginTime, endTime, channelId, streamType, queryRecord, async);
    }

    @Override
    protected void onRecordStatusChanged(int status) {
        // Status 2000 means recording started and disables the record button. Any other status
        // turns recording off and enables the button again; only 2001 also shows the stop-success
        // toast.
        if (status == 2000) {
            mView.get().setRecordingState(true);
            mView.get().showToastInfo(R.string.record_start, 20000);
            mView.get().setRecordButtonEnabled(false);
        } else {
            mView.get().setRecordingState(false);
            if (status == 2001) {
                mView.get().showToastInfo(R.string.record_stop_success, 20000);
            }
            mView.get().setRecordButtonEnabled(true);
        }
    }

    public PBExtandInfo getExtendInfo(int windowIndex) {
        int index = windowIndex == PlayConstants.invalidValue ? getCurrentWindow() : windowIndex;
        PBExtandInfo extandInfo = (PBExtandInfo) windowManager.getFlag(index, "date_recordtype");
        // A window with no stored info gets a new object built from the presenter's shared date
        // and type; it is not stored on the window.
        if (extandInfo == null) {
            extandInfo = new PBExtandInfo(beginDate, recordType);
        }
        return extandInfo;
    }

    public float getCurrentSpeed() {
        int currentIndex = windowManager.getSelectedWindowIndex();
        Object object = windowManager.getFlag(currentIndex, "framePlay");
        // Returns 1 while frame stepping, for an invalid window, when nothing is playing or when
        // the window is stopped; otherwise it returns the window's actual speed.
        if (object != null && ((boolean) object)) {
            return 1;
        }
        if (!isWindowValid(currentIndex)) {
            return 1;
        }
        if (!isPlaying()) {
            return 1;
        }
        if (windowManager.getPlayerStatus(currentIndex) == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            return 1;
        }
        return windowManager.getPlaySpeed(currentIndex);
    }


    /**
     * Returns the live array, so a caller's writes change the presenter's state.
     */
    public int[] getPlaybackTypes() {
        return playbackTypes;
    }

    @Override
    protected void onPlaybackWindow(int windowIndex) {
        // Replays the window from its stored time range, passing the range's locked flag as the
        // record-file query switch. It expects the "recordRequestCell" flag to be present.
        TimeRange timeRange = (TimeRange) windowManager.getFlag(windowIndex, "recordRequestCell");
        fetchRecordAndPlay(windowIndex, timeRange.getStart(), timeRange.getEnd(), timeRange.getChannel(), timeRange.getStreamType(), timeRange.isLocked(), true);
    }

    /**
     * Maps a position in seconds to a file and an offset within it, expecting the files in time
     * order. With files 100-200 and 300-400: 50 gives file 0 at offset 0, 150 gives file 0 at
     * offset 50, 250 is in the gap and gives file 1 at offset 0, and 450 returns null.
     */
    protected RecordFileEntry findRecordPosition(long positionSeconds, RecordSession session) {
        if (session == null) {
            return null;
        }
        List<NET_RECORDFILE_INFO> files = session.getFiles();
        if (files != null && files.size() != 0) {
            long secode = TimeUtils.NetTimeToSecode(files.get(0).starttime);
            if (positionSeconds < TimeUtils.NetTimeToSecode(files.get(0).starttime)) {
                lastRecordIndex = 0;
                return new RecordFileEntry(files.get(0), 0, lastRecordIndex);
            }
            if (positionSeconds > TimeUtils.NetTimeToSecode(files.get(files.size() - 1).endtime)) {
                return null;
            }
            for (int i = 0; i < files.size(); i++) {
                NET_RECORDFILE_INFO recordFileInfo = files.get(i);
                NET_RECORDFILE_INFO nextRecordFileInfo = recordFileInfo;
                if (i < files.size() - 1) {
                    nextRecordFileInfo = files.get(i + 1);
                }
                // File bounds are inclusive, so 200 still matches the first file in that example.
                if (positionSeconds < TimeUtils.NetTimeToSecode(recordFileInfo.starttime) || positionSeconds > TimeUtils.NetTimeToSecode(recordFileInfo.endtime)) {
                    if (i < files.size() - 1 && positionSeconds > TimeUtils.NetTimeToSecode(recordFileInfo.endtime) && positionSeconds < TimeUtils.NetTimeToSecode(nextRecordFileInfo.starttime)) {
                        long recordStartTime = TimeUtils.NetTimeToSecode(nextRecordFileInfo.starttime);
                        // Both values come from the next file's start, so a position in a gap
                        // always gives offset 0.
                        long recordEndTime = TimeUtils.NetTimeToSecode(nextRecordFileInfo.starttime);
                        lastRecordIndex = i + 1;
                        return new RecordFileEntry(nextRecordFileInfo, recordEndTime - recordStartTime, lastRecordIndex);
                    }
                } else {
                    long recordTime = positionSeconds - TimeUtils.NetTimeToSecode(recordFileInfo.starttime);
                    lastRecordIndex = i;
                    return new RecordFileEntry(recordFileInfo, recordTime, i);
                }
            }
        }
        // Also reached when the file list is null or empty.
        return null;
    }

    public boolean isCloudStateOk(int windowIndex) {
        // invalidValue means the selected window.
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = windowManager.getSelectedWindowIndex();
        }
        if (!isWindowValid(windowIndex)) {
            return false;
        }
        WindowInfo windowInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(windowIndex));
        // Removes the 1000000 cloud offset from the window's channel id. Only cloud state 2 counts
        // as ok, and an unknown channel gives false.
        int id = Integer.parseInt(windowInfo.getChannelId()) - 1000000;
        ChannelEntity channel = ((LivePlaybackSource) model).getChannelEntity(id);
        if (channel != null) {
            if (channel.getCloudState() == 2) {
                return true;
            }
        }
        return false;
    }

    public boolean hasRecordCell(int windowIndex) {

        // A window has a record session once its "winCell" flag is stored.
        return (RecordSession) windowManager.getFlag(windowIndex, "winCell") != null;

    }

    public boolean isDirectDevice(int windowIndex) {
        int index = windowIndex == PlayConstants.invalidValue ? getCurrentWindow() : windowIndex;
        WindowInfo windowInfo = getWindowInfo(index);
        if (windowInfo != null) {
            Device device = windowInfo.getDevice();
            if (device != null) {
                // Direct devices are those of type 1; a window without info or without a device is
                // not direct.
                return device.getType() == 1;
            }
        }
        return false;
    }

    @Override
    public void refreshCurrentPage() {
        int currentPage = windowManager.getCurrentPage();
        int pageSize = windowManager.getPageCellCount();
        // Visits every cell position on the current page and maps each to its window index; page 1
        // with 4 cells covers positions 4 to 7.
        int startIndex = currentPage * pageSize;
        int endIndex = startIndex + pageSize;
        for (int i = startIndex; i < endIndex; i++) {
            queryOrPlayWindow(windowManager.getWindowIndexByPosition(i));
        }
    }

    public boolean isFramePlay(int windowIndex) {
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = windowManager.getSelectedWindowIndex();
        }
        Object object = windowManager.getFlag(windowIndex, "framePlay");
        if (object == null) {
            return false;
        }
        return (boolean) object;
    }

    public void showNoRecordTip() {
        mView.get().showNoRecordTip();
    }

    public void notifyWindowIds(String operaId) {
        ArrayList<Integer> windowIds = new ArrayList<>();
        List<WindowInfo> windowList = PlayHelper.toWindowInfoList(windowManager.getAllWindowChannelInfos());
        if (windowList != null && windowList.size() > 0) {
            for (WindowInfo wi : windowList) {
                // Channel ids must parse as integers; with no windows the selector gets an empty
                // list.
                int id = Integer.parseInt(wi.getChannelId());
                windowIds.add(id);
            }
        }
        mView.get().showDeviceSelector(windowIds, operaId);
    }

    public void togglePlayPause() {
        // A click within 200 ms of the previous one is ignored.
        if (UIUtils.isFastDoubleClick(200L)) {
            return; // 防止多次点击
        }
        int currentWindow = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(currentWindow)) {
            return;
        }
        Object exObject = windowManager.getFlag(currentWindow, "framePlay");
        boolean framePlay = exObject != null ? (boolean) exObject : false;
        int playState = windowManager.getPlayerStatus(currentWindow);
        // Stays STOPPED, and is reported as such, when the state matches none of the branches.
        int lastState = PlayHelper.PlayState.STATUS_STOPED.ordinal();
        // Leaving frame play resumes continuous play, and a stopped window is started again.
        if (framePlay) {
            // 退出逐帧
            exitFramePlay(currentWindow);
            lastState = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            if (playState == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                play(currentWindow);
            }
        } else if (playState == PlayHelper.PlayState.STATUS_PLAYING.ordinal() || playState == PlayHelper.PlayState.STATUS_REQUESTING.ordinal()) {
            lastState = PlayHelper.PlayState.STATUS_PAUSE.ordinal();
            // Recording stops before the window pauses.
            if (windowManager.isRecording(currentWindow)) {
                stopRecord(currentWindow);
            }
            windowManager.pausePlay(currentWindow);
            mView.get().showPausedState();
            mView.get().refreshToolbar();
        } else if (playState == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            windowManager.resumePlay(currentWindow);
            lastState = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
        } else if (playState == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            play(currentWindow);
            lastState = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
        }
        mView.get().onWinPlayResultChanged(currentWindow, lastState);

    }

    public void enterFramePlay() {
        int currentIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(currentIndex)) {
            return;
        }
        if (!isPlaying()) {
            return;
        }
        if (windowManager.getPlayerStatus(currentIndex) == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            return;
        }
        // Enters frame stepping paused at 1x, clears the speed label and reports the window as
        // paused.
        windowManager.pausePlay(currentIndex);
        windowManager.addFlag(currentIndex, "framePlay", true);
        windowManager.setPlaySpeed(currentIndex, 2, 1.0F);
        if (windowManager.getCustomView(currentIndex) != null) {
            windowManager.getCustomView(currentIndex).clearPlaySpeed();
        }
        mView.get().refreshFrameControls();
        int state = PlayHelper.PlayState.STATUS_PAUSE.ordinal();
        mView.get().onWinPlayResultChanged(currentIndex, state);
    }

    /**
     * 查询录像或播放窗口
     *
     * @param windowIndex 窗口索引
     */
    public void queryOrPlayWindow(int windowIndex) {
        LogUtil.d("pbopt", "queryOrPlayAction winIndex:" + windowIndex + "--hasGetRecord:" + hasRecordCell(windowIndex));
        int playState = windowManager.getPlayerStatus(windowIndex);
        // A window with a session resumes if it is paused; otherwise its camera is refreshed from
        // the session and played. A window without a session starts a new query from its stored
        // time range, if it has one.
        if (hasRecordCell(windowIndex)) {
            if (playState == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                windowManager.resumePlay(windowIndex);
            } else {
                WindowChannelInfo channelInfo = windowManager.getWindowChannelInfo(windowIndex);
                WindowInfo windowInfo = PlayHelper.toWindowInfo(channelInfo);
                if (channelInfo != null) {
                    Camera camera = channelInfo.cameraParam;
                    if (camera != null) {
                        // Only direct, RTSP and HTTP playback cameras are adjusted; any other
                        // camera plays as it is.
                        boolean directCamera = camera instanceof DirectPBCamera;
                        if (directCamera || camera instanceof RTSPPBCamera || camera instanceof HttpPBCamera) {
                            RecordSession recordSession = (RecordSession) windowManager.getFlag(windowIndex, "winCell");
                            if (directCamera) {
                                DirectPBCameraParam directPBCameraParam = (DirectPBCameraParam) ((DirectPBCamera) camera).getCameraParam();
                                List<NET_RECORDFILE_INFO> recordFileInfos = recordSession.getFiles();
                                // Replaces the camera's file list with the session's files,
                                // converted field by field with times in seconds. If the camera
                                // has no list, nothing is added.
                                if (recordFileInfos != null) {
                                    List<RecordFileInfo> recordFileList = directPBCameraParam.recordFileList;
                                    if (recordFileList != null) {
                                        recordFileList.clear();
                                    }
                                    for (NET_RECORDFILE_INFO recordFileInfo : recordFileInfos) {
                                        RecordFileInfo info = new RecordFileInfo();
                                        info.ch = recordFileInfo.ch;
                                        info.size = recordFileInfo.size;
                                        info.driveNo = recordFileInfo.driveno;
                                        info.startCluster = recordFileInfo.startcluster;
                                        info.recordFileType = recordFileInfo.nRecordFileType;
                                        info.importantReCId = recordFileInfo.bImportantRecID;
                                        info.hint = recordFileInfo.bHint;
                                        info.recType = recordFileInfo.bRecType;
                                        info.fileName = new String(recordFileInfo.filename);
                                        info.beginTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.starttime);
                                        info.endTime = (int) TimeUtils.NetTimeToSecode(recordFileInfo.endtime);
                                        if (directPBCameraParam.recordFileList != null) {
                                            directPBCameraParam.addRecordFile(info);
                                        }
                                    }
                                }
                                LogUtil.d("pbopt","windoWinCell.getTime:"+recordSession.getBytes()+ "--StartTime:" + directPBCameraParam.getStartTime());
                                // The session's getBytes value is used as the start position in
                                // seconds, truncated to int.
                                directPBCameraParam.setStartTime((int) recordSession.getBytes());
                            }
                            if (camera instanceof RTSPPBCamera || (camera instanceof HttpPBCamera)) {
                                // RTSP and HTTP cameras instead seek to the file and offset that
                                // findRecordPosition finds for the same value; if nothing matches,
                                // there is no seek.
                                RecordFileEntry recordFileEntry = findRecordPosition(recordSession.getBytes(), recordSession);
                                if (recordFileEntry != null) {
                                    windowManager.seekByTime(windowIndex, recordFileEntry.getTimestamp());
                                }
                            }
                        }
                    }
                    windowManager.addCameraToWindow(windowIndex, camera);
                    windowManager.addExtendAttributes(windowInfo.getExtendAttributes());
                    windowManager.playSingle(windowIndex);
                }
            }
        } else {
            TimeRange timeRange = (TimeRange) windowManager.getFlag(windowIndex, "recordRequestCell");
            if (timeRange != null) {
                fetchRecordAndPlay(windowIndex, timeRange.getStart(), timeRange.getEnd(), timeRange.getChannel(), timeRange.getStreamType(), timeRange.isLocked(), true);
            }
        }
    }

    public void reloadRecords() {
        resetWindows();
        mView.get().clearRecordView();
    }

    public void restoreDateFromSettings() {
        // The stored start time uses the pattern yyyy-MM-dd HH:mm:ss, and an empty value falls
        // back to now. The stored record type is mapped through PlayHelper.
        String startTimeStr = PlayConfigStore.getInstance().getStartTime();
        Date startTime = new Date();
        if (!TextUtils.isEmpty(startTimeStr)) {
            startTime = TimeUtils.string2Date(startTimeStr, "yyyy-MM-dd HH:mm:ss");
        }
        int recordType = PlayConfigStore.getInstance().getType();
        PBRecordType type = PlayHelper.getPbRecordType(context, recordType);
        setDateAndType(startTime, type);
    }

    public void seekPlayback(long positionSeconds) {
        int currentIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(currentIndex)) {
            return;
        }
        exitFramePlay(currentIndex);
        // The state is read once before playing, so the resume below applies only to a window that
        // was paused when the seek began.
        int playState = windowManager.getPlayerStatus(currentIndex);
        if (playState == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            play(currentIndex);
            // A window that had to be started has fish eye turned off if it is the fish-eye
            // window.
            if (fishEyeIndex == currentIndex) {
                windowManager.disableFishEye(currentIndex);
            }
            resetPlayProgress(currentIndex, positionSeconds);
        } else {
            resetPlayProgress(currentIndex, positionSeconds);
        }
        if (playState == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            windowManager.resumePlay(currentIndex);
        }
        // Reported as playing in every branch.
        mView.get().onWinPlayResultChanged(currentIndex, PlayHelper.PlayState.STATUS_PLAYING.ordinal());
    }

}
