/*
 * Drives a multi-window record playback screen: it reads launch arguments from a Bundle, fills the
 * per-window channel and playback-type slots, and schedules record fetches on the handler. Date
 * changes pass through onPlaybackRequest into one reused DelayedDateUpdate runnable, which
 * switches the window, shows the date and queries that whole day. Per-window playback state lives
 * in a RecordSession stored under the "winCell" flag of the window manager, and the seek, speed,
 * progress and file-list methods read it from there. Record cutting runs startRecordCut, then
 * markCutStart, then markCutEnd, and downloadRecord then uses the marked startTime and endTime.
 */
package app.playback;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.playmodule.base.PBExtandInfo;
import com.mm.android.playmodule.base.PBRecordType;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

import app.play.mvp.PlaybackView;
import app.play.mvp.TalkPlayPresenter;
import app.player.PlayConstants;
import app.playback.datasource.LivePlaybackSource;
import provider.AppContext;
import app.recordsearch.RecordFileEntry;
import app.recordsearch.RecordListeners;
import app.recordsearch.RecordListeners.CompletionCallback;
import app.recordsearch.RecordSearchResult;
import app.recordsearch.RecordSession;
import com.mm.android.DMSSVDP.R;
import app.recordview.RecordItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PlaybackPresenter3<T extends PlaybackView,M extends LivePlaybackSource> extends PlaybackPresenter<T,M>
        implements TalkPlayPresenter {

    /**
     * Set true while requestRecordLoad waits for the play module's data; refreshWindowDisplay and
     * resetLoadState clear it, and isLoading reports it.
     */
    boolean loading = false;
    /**
     * One instance is reused for every date request, so removeCallbacks in onPlaybackRequest can
     * drop a pending update before posting the next one; only the latest window, date and type
     * take effect.
     */
    PlaybackPresenter3<T,M>.DelayedDateUpdate delayedUpdate = new DelayedDateUpdate();
    class DelayedDateUpdate implements Runnable{

        Date date;
        PBRecordType recordType;
        public void setDate(Date date) {
            this.date = date;
        }
        public void setRecordType(PBRecordType recordType) {
            this.recordType = recordType;
        }

        int windowIndex;
        public void setWindowIndex(int windowIndex) {
        this.windowIndex =windowIndex;
    }

        /**
         * The window index keeps its last value, or 0 if it was never set, so only date and type
         * are checked.
         */
        @Override
        public void run() {

            if(date==null||recordType==null){
                return;
            }

            mView.get().onWindowSwitched(windowIndex);
            mView.get().onDateChanged(date);
            // The running record query for the window is stopped first so its results cannot land
            // after those of the new day.
            cancelWindowTask(windowIndex);
            // Queries from the start to the end of the chosen day, filtered by the type's numeric
            // code.
            queryRecordsInRange(TimeUtils.getBeginDate(date), TimeUtils.getEndDate(date), recordType.getRecordType());

        }
    }


    /**
     * Starts true; both push launches in parseArguments turn it off, and isAutoPlay reports it.
     */
    private boolean autoPlay = true;
    public PlaybackPresenter3(T view){
        super(view);
        // The created model is cast to M unchecked; the casts to LivePlaybackSource further down
        // depend on this object being one.
        model = (M) new app.playback.datasource.PlaybackPresenter();

    }

    /**
     * Set by markCutStart and markCutEnd and passed to downloadByTime; they stay null until the
     * marks are made.
     */
    private NET_TIME startTime;
    private NET_TIME endTime;
    /**
     * Seek bar positions of the cut marks; markCutEnd compares them.
     */
    private float startPos;
    private float endPos;
    private Date startDate;
    private Date endDate;
    private int seekOffset;
    /**
     * Picks one of four paths from the flags: push event, cloud-box push event, plain channel, or
     * nothing when there is no push flag and channelId is -1.
     */
    private void parseArguments(Bundle data)
    {
        boolean isPushEvent = data.getBoolean("isPushEvent", false);
        final int channelId = data.getInt("channelId", -1);
        boolean isTelriLorPush = data.getBoolean("isTelriLorPushEvent", false);
        Date st = (Date) data.getSerializable("startTime");
        Date et = (Date) data.getSerializable("endTime");
        final int playbackType = data.getInt("playbackType");
        final int[] linkChannelIds = data.getIntArray("link_Channel_Ids");
        // Without a start Date, both ends are built from one year/month/day plus separate start
        // and end clock times, each defaulting to 0, so the range always lies within one day.
        if (st == null)
        {
            int year = data.getInt("year", 0);
            int month = data.getInt("month", 0);
            int day = data.getInt("day", 0);
            int hourOfDay = data.getInt("startHour", 0);
            int minute = data.getInt("startMinute", 0);
            int second = data.getInt("startSecond", 0);
            int toHourOfDay = data.getInt("endHour", 0);
            int toMinute = data.getInt("endMinute", 0);
            int toSecond = data.getInt("endSecond", 0);

            //开始时间
            NET_TIME startTime = TimeUtils.toNetTime(year, month, day, hourOfDay, minute, second);
            NET_TIME endTime = TimeUtils.toNetTime(year, month, day, toHourOfDay, toMinute, toSecond);

             st = TimeUtils.NetTimeToData(startTime);
             et = TimeUtils.NetTimeToData(endTime);
        }
        // The day asked for is the windows' day (date bar, previous/next day, record list, date picker).
        setDate(st);

        if (isPushEvent)
        {
            // 推送消息
            mView.get().setDateViewVisible(false);
            mView.get().refreshLandControls();
            autoPlay = false;
            setDeviceType(PlayHelper.PlayDeviceType.common_push);
            LogHelper.d("pbopt", "open push", null);

            // At most four windows are filled, one per linked channel; for example, six ids fill
            // windows 0 to 3 and ids 4 and 5 are dropped. Each fetch uses type -1 and false, while
            // the single-channel paths pass the given playbackType and true.
            if(linkChannelIds != null && linkChannelIds.length >= 1)
            {
                int count = linkChannelIds.length;
                if (count > 4)
                {
                    count = 4;
                }
                final int count2 = count;
                final Date start = st;
                final Date end = et;
                Runnable action = new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < count2; i++)
                        {
                            playbackTypes[i] = -1;
                            channelIds[i] = linkChannelIds[i];
                            fetchDeviceRecord(i, linkChannelIds[i], start, end, playbackTypes[i], false);
                        }
                    }
                };
                // This is posted through the view at once, while the other paths wait
                // Delays.START_DELAY on the handler.
                mView.get().postRunnable(action);
            }
            else
            {
                playbackTypes[0] = -1;
                channelIds[0] = channelId;
                final Date start = st;
                final Date end = et;
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        fetchDeviceRecord(0, channelId, start, end, playbackType, true);
                    }
                }, Delays.START_DELAY);
            }
        } else {
            if (isTelriLorPush) {
                // 报警云盒推送消息
                mView.get().setDateViewVisible(false);
                mView.get().refreshLandControls();
                autoPlay = false;
                setDeviceType(PlayHelper.PlayDeviceType.telrilor_push);

                playbackTypes[0] = -1;
                channelIds[0] = channelId;
                final Date start = st;
                final Date end = et;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchDeviceRecord(0, channelId, start, end, playbackType, true);
                    }
                }, Delays.START_DELAY);
            } else if (channelId != -1) {


                // Only the device type changes here; onPlaybackRequest later restyles the window
                // when the type is preview_nav.
                if (PlayHelper.PlayDeviceType.preview_nav.name().equalsIgnoreCase(data.getString("data_form_param"))) {
                    // 从直播界面跳转进来的

                    setDeviceType(PlayHelper.PlayDeviceType.preview_nav);


                }



                // -1 fills the window's playback-type slot; downloadRecord turns -1 into 0 before
                // downloading.
                playbackTypes[0] = -1;
                channelIds[0] = channelId;
                final Date start = st;
                final Date end = et;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchDeviceRecord(0, channelId, start, end, playbackType, true);
                    }
                }, Delays.START_DELAY);

                List<Integer> channels = new ArrayList<>();
                channels.add(channelId);
                // The floating window gets a one-channel list and is shown only when the play
                // module reports image-adjust support.
                if(AppContext.getPlayModule().supportsImageAdjust())
                {
                    // 只有支持回放支持单独的图像调节时才使能该功能
                    mView.get().showFloatWindow(true, channels);

                }



            }
        }
    }


    @Override
    protected void onWindowStopped(int winIndex) {
        //don not do anything
    }

    @Override
    protected void onWindowClosed(int winIndex) {
    }

    /**
     * Calendar rolls across month and year ends, so 1 March becomes the last day of February;
     * playNextDay differs only in direction and in the last argument to applyPlaybackDate.
     */
    public void playPreviousDay()
    {

        final int winIndex = getCurrentWindow();
        PBExtandInfo extandInfo = getExtendInfo(winIndex);
        Date date = extandInfo.getDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -1);
        date = calendar.getTime();
        setDate(date);
        applyPlaybackDate(winIndex, date, extandInfo.getPbRecordType(), true, true);

    }

    public void playNextDay()
    {


        final int winIndex = getCurrentWindow();
        PBExtandInfo extandInfo = getExtendInfo(winIndex);
        Date date = extandInfo.getDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, 1);
        date = calendar.getTime();
        setDate(date);
        applyPlaybackDate(winIndex, date, extandInfo.getPbRecordType(), true, false);

    }



    /**
     * An invalidValue index means the selected window. The window's device SN and channel then
     * open either the cloud page or the no-package dialog, depending on isCloudStateOk.
     */
    public void refreshWindowDisplay(int winIndex)
    {
        loading = false;
        if (winIndex == PlayConstants.invalidValue)
        {
            winIndex = windowManager.getSelectedWindowIndex();
        }
        WindowInfo info = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(winIndex));
        if(isCloudStateOk(winIndex)) {
            mView.get().openCloudPage(info.getDeviceSN(), info.getChannelIndex());
        } else {
            mView.get().showNoPackageDialog(info.getDeviceSN(), info.getChannelIndex());
        }
    }


    /**
     * Stops the window's record query, posts the completion callback, marks the window REFRESH and
     * restyles it.
     */
    public void refreshWindow(final int winIndex)
    {
        cancelWindowTask(winIndex);

        handler.post(new Runnable() {

            @Override
            public void run() {

                // The static callback is read when the runnable runs, not when it is posted, and
                // is skipped while it is null.
                CompletionCallback callback = RecordListeners.completion;
                if(callback != null)
                {
                    callback.onComplete();
                }
            }
        });

        if(getDeviceType2() != PlayHelper.PlayDeviceType.telrilor_push && getDeviceType2() != PlayHelper.PlayDeviceType.common_push) {
            windowManager.updateWindowState(PlayHelper.WinState.REFRESH, winIndex, null);
        }

        else {
            windowManager.updateWindowState(PlayHelper.WinState.REFRESH, winIndex, null);
        }
        mView.get().applyWindowStyle(winIndex);
    }

    /**
     * Ready data shows the selected window's page at once; otherwise loading is set, a wait dialog
     * is shown and the model's waiting task reports back through the handler below.
     */
    public void requestRecordLoad()
    {
        if (AppContext.getPlayModule().isDataReady())
        {
            refreshWindowDisplay(windowManager.getSelectedWindowIndex());
        }
        else {
            loading = true;
            mView.get().showProgressDialog(R.string.common_msg_wait, false);
            DHBaseHandler handler = new DHBaseHandler() {
                @Override
                protected void handleBussiness(Message msg) {
                    mView.get().hideProgressDialog();

                    switch (msg.what)
                    {
                        case 1:
                            // Message 1 carries a Boolean, and false means a timeout; any message
                            // closes the dialog first.
                            boolean ok = (Boolean)msg.obj;
                            if (!ok)
                            {
                                mView.get().showToastInfo(R.string.common_msg_request_timeout, Toast.LENGTH_SHORT);
                            }

                            break;
                        default:

                            break;
                    }

                }
            };

            ((LivePlaybackSource) model).startWaitingTask(handler);
        }
    }


    /**
     * Does nothing unless the selected window is valid and playing; the model's rights query for
     * that window's channel answers through the handler.
     */
    public void startRecordCut()
    {

        final int winIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(winIndex) || !isPlaying())
        {
            return;
        }
        //判断是否具有权限，如果具有权限，则进入录像剪切页面
        final WindowInfo info = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(winIndex));

        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        DHBaseHandler handler = new DHBaseHandler(mView)
        {

            @Override
            protected void handleBussiness(Message msg)
            {
                mView.get().hideProgressDialog();

                switch (msg.what)
                {
                    case 1:
                        int error = (Integer) msg.obj;
                        // Code 7002 enters cut mode: it maximizes the window and saves the current
                        // mode in lastWindowMode before switching to recordcut. 7001 shows no
                        // permission, and any other code or message shows a connection failure.
                        if (error == 7002)
                        {
                            windowManager.maximizeWindow(winIndex);
                            lastWindowMode = windowMode;
                            setWindowMode(PlayHelper.WindowMode.recordcut);
                            mView.get().enterCutMode();
                        }

                        else if (error == 7001)
                        {
                            mView.get().showToastInfo(R.string.common_msg_no_permission, Toast.LENGTH_SHORT);
                        }

                        else
                            mView.get().showToastInfo(R.string.common_connect_failed, Toast.LENGTH_SHORT);
                        break;
                    default:

                        mView.get().showToastInfo(R.string.common_connect_failed, Toast.LENGTH_SHORT);
                        break;
                }

            }
        };


        ((LivePlaybackSource) model).queryRights(info, handler);
    }
    /**
     * Turns the seek bar position into a Date through the view; markCutEnd later needs startDate,
     * so this must run first.
     */
    public void markCutStart()
    {
        startPos = mView.get().getSeekProgress();
        startDate = mView.get().progressToDate(startPos);
        mView.get().setCutStartProgress(startPos);
        startTime = TimeUtils.Date2NetTime(startDate);
    }

    public void markCutEnd()
    {
        endPos = mView.get().getSeekProgress();
        // The end must be strictly after the start; equal positions are refused.
        if (endPos <=startPos)
        {
            mView.get().showToastInfo(R.string.pb_starttime_endtime, Toast.LENGTH_SHORT);
            return;
        }
        endDate = mView.get().progressToDate(endPos);
        endTime = TimeUtils.Date2NetTime(endDate);

        // endDate and endTime are already stored when this span is checked. Spans over 1800
        // seconds are refused: 10:00:00 to 10:30:01 is 1801 s and refused, while 10:30:00 passes.
        long secondSpan = (endDate.getTime() - startDate.getTime()) / 1000;

        //控制剪切时间
        if (secondSpan > 1800L)
        {
            mView.get().showToastInfo(R.string.playback_cut_time_invalid, Toast.LENGTH_SHORT);
            return;
        }
        mView.get().setCutStopProgress(endPos);
        // Both bounds are shown as HH:mm:ss in the save dialog.
        String fromTime = TimeUtils.Date2String(startDate, "HH:mm:ss");
        String endTime = TimeUtils.Date2String(endDate, "HH:mm:ss");
        mView.get().showSaveRecordDialog(fromTime, endTime);
    }
    public void stopWindowPlay()
    {
        final int winIndex = windowManager.getSelectedWindowIndex();
        windowManager.stopSinglePlay(winIndex);
        mView.get().refreshControls();
    }


    //根据播放时间更新播放进度条
    //单位 S
    public float updateSeekProgress(long position)
    {
        final int winIndex = windowManager.getSelectedWindowIndex();
        WindowInfo info = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(winIndex));
        RecordSession session = (RecordSession)windowManager.getFlag(winIndex,"winCell");
        if (null == session)
        {
            return -1;
        }

        float currentpositiontime = position-session.getBeginTime().getTime()/1000;
        session.setProgress(currentpositiontime);
        // The raw absolute position is stored on the session as well.
        session.setBytes(position);
        return currentpositiontime;
    }

    @Override
    public void dispatchBundleData(Bundle data) {
        super.dispatchBundleData(data);
        if (data != null)
        {
            // Arguments are parsed only when a Bundle is present, after the parent has handled it.
            parseArguments(data);
        }

    }

    /**
     * Returns null for an invalid window or a window without a session. Otherwise the session's
     * files become second ranges relative to its begin time.
     */
    public RecordSearchResult buildWindowInfo(int winId)
    {
        if(!isWindowValid(winId))
        {
            return null;
        }

        RecordSearchResult info = null;
        final RecordSession cell = (RecordSession)this.windowManager.getFlag(winId,"winCell");
        if (cell != null)
        {
            ArrayList<RecordItem> rows = toTimeRanges(cell.getFiles(), cell.getBeginTime());
            info = new RecordSearchResult();
            info.setCount(winId);
            info.setItems(rows);
            info.setDate(cell.getBeginTime());
            info.setRatio(cell.getPlaybackSpeed());
            info.setSpeed(cell.getProgress());
        }
        return info;
    }

    /**
     * Returns the selected window's session file list, or null when that window has no session.
     */
    public List<NET_RECORDFILE_INFO> getCurrentRecordFiles()
    {
        final int winIndex = windowManager.getSelectedWindowIndex();
        RecordSession cell = (RecordSession)windowManager.getFlag(winIndex, "winCell");
        if (cell != null)
        {
            return cell.getFiles();
        }
        return null;
    }

    /**
     * Maps an absolute time in seconds to an offset from the first file's start, assuming files
     * sorted by time. For files 08:00–08:10 and 08:20–08:30: 07:50 gives 0, 08:05 gives 300, the
     * gap time 08:15 snaps forward to 08:20 and gives 1200, and 08:40 gives -1. A null session or
     * an empty list also gives -1.
     */
    private long getRecordOffset(long time, RecordSession cell)
    {
        if (null == cell)
        {
            return -1;
        }

        List<NET_RECORDFILE_INFO> recordFileList = cell.getFiles();
        if (recordFileList== null || recordFileList.size() == 0)
        {
            return -1;
        }

        long firstFileStart = TimeUtils.NetTimeToSecode(recordFileList.get(0).starttime);
        //小于录像时间段内第一个文件
        if(time < TimeUtils.NetTimeToSecode(recordFileList.get(0).starttime))
        {
            return 0;
        }

        // 大于录像时间段内最后一个文件
        else if (time > TimeUtils.NetTimeToSecode(recordFileList.get(recordFileList.size()-1).endtime))
        {
            return -1;
        }

        else
        {
            for (int i = 0; i < recordFileList.size(); i++)
            {
                final NET_RECORDFILE_INFO file = recordFileList.get(i);
                if (time >= TimeUtils.NetTimeToSecode(file.starttime) && time <= TimeUtils.NetTimeToSecode(file.endtime))
                {
                    return time - firstFileStart;
                }

                else if (i < recordFileList.size()-1)
                {
                    // 区间内录像
                    final NET_RECORDFILE_INFO nextFile = recordFileList.get(i+1);
                    if (time > TimeUtils.NetTimeToSecode(file.endtime) && time < TimeUtils.NetTimeToSecode(nextFile.starttime))
                    {
                        return TimeUtils.NetTimeToSecode(recordFileList.get(i+1).starttime) - firstFileStart;
                    }
                }

            }

        }
        // Reached only when no file or gap holds the time, which the range checks above leave to
        // unsorted lists.
        return -1;
    }

    /**
     * Each file becomes start and end seconds after baseDate; a file that begins before baseDate
     * gives a negative start, and a null list gives null.
     */
    private ArrayList<RecordItem> toTimeRanges(List<NET_RECORDFILE_INFO> files, Date baseDate)
    {
        if (files == null)
        {
            return null;
        }
        ArrayList<RecordItem> rows = new ArrayList<RecordItem>();
        for (NET_RECORDFILE_INFO file : files)
        {
            long start = (TimeUtils.NetTimeToData(file.starttime).getTime() - baseDate.getTime())/1000;
            long end = (TimeUtils.NetTimeToData(file.endtime).getTime() - baseDate.getTime())/1000;
            RecordItem item = new RecordItem(start, end);
            rows.add(item);
        }
        return rows;
    }
    /**
     * Neither argument is read. When the model reports a saved maximized window, that channel is
     * maximized, or window 0 when the stored channel is negative.
     */
    @Override
    public void setRecordEnabledInternal(boolean enabled, boolean triggered) {
        if (((LivePlaybackSource)model).isPlaybackMaxWindow())
        {
            final int channel = ((LivePlaybackSource)model).getMaxWindowChannel();
            if (channel >= 0)
            {
                windowManager.maximizeWindow(channel);
            }

            else {
                windowManager.maximizeWindow(0);
            }
        }



    }

    @Override
    public void resetWindows() {
        super.resetWindows();
        // The parent resets first, then the current window's name and selection are refreshed and
        // the record dispatcher is cleared if present.
        int currentWinId = this.getCurrentWindow();
        refreshDeviceName(currentWinId);
        mView.get().onWindowSwitched(currentWinId);
        if (null != dispatcher)
        {
            dispatcher.reset();
        }

    }


    /**
     * Updates the date label and disables next when the date is today or later. With autoPlay, it
     * schedules delayedUpdate after 500 ms when drawDelay is set, otherwise at once.
     */
    @Override
    protected void onPlaybackRequest(int winIndex, Date date, PBRecordType recordType, boolean autoPlay, boolean drawDelay)
    {
        if(getDeviceType2() == PlayHelper.PlayDeviceType.preview_nav)
        {
            mView.get().applyWindowStyle(winIndex);
        }



        mView.get().setDateInfo(TimeUtils.Date2String(date, "yyy-MM-dd"), recordType.getRecordTypeStr(), recordType.getRecordType());
        mView.get().setNextEnabled(!TimeUtils.isTodayOrAfter(TimeUtils.date2Calendar(date)));
        LogUtil.d("pbopt", "childUpdateDateAction needPlay:" + autoPlay + "--needDelay:" + drawDelay);
        if(autoPlay) {
            long delay = 0;
            if (drawDelay) {
                delay = 500;
            }

            delayedUpdate.setWindowIndex(winIndex);
            delayedUpdate.setDate(date);
            delayedUpdate.setRecordType(recordType);
            // Removing first collapses rapid requests into the last one.
            handler.removeCallbacks(delayedUpdate);
            handler.postDelayed(delayedUpdate, delay);
        }
    }

    public void refreshRecordView()
    {
        mView.get().restoreNormalMode();
    }

    /**
     * After the parent stops the window, the bitrate is hidden and the record index flag is
     * cleared. The presenter's beginDate and recordType are reapplied without auto play, the query
     * is stopped and the completion callback is posted. Push device types also reset the window
     * state to NONE.
     */
    @Override
    public void stopWindow(int winIndex)
    {
        super.stopWindow(winIndex);

        BaseCustomView view = getWindowView(winIndex);
        view.setBitrateVisible(false);
        windowManager.addFlag(winIndex, "record_current_index", null);
        applyPlaybackDate(winIndex, this.beginDate, this.recordType, false, false);
        cancelWindowTask(winIndex);
        handler.post(new Runnable() {

            @Override
            public void run() {

                CompletionCallback callback = RecordListeners.completion;
                if(callback != null)
                {
                    callback.onComplete();
                }
            }
        });

        if(getDeviceType2() == PlayHelper.PlayDeviceType.telrilor_push || getDeviceType2() == PlayHelper.PlayDeviceType.common_push)
        {
            windowManager.updateWindowState(PlayHelper.WinState.NONE, winIndex, null);
        }
        mView.get().applyWindowStyle(winIndex);
    }

    public boolean isAutoPlay()
    {
        return autoPlay;
    }

    public boolean isLoading()
    {
        return loading;
    }

    /**
     * Stops the window's record query through the dispatcher.
     */
    public void cancelWindowTask(int winIndex)
    {
        dispatcher.stopRecordQuery(winIndex);
    }

    /**
     * Tells the model whether the current window is playing and, if so, its index; otherwise false
     * and 0.
     */
    public void queryDeviceRecords()
    {
        if (isPlayingWindow(getCurrentWindow()))
        {
            ((LivePlaybackSource) model).savePlaybackMaxWindow(true, getCurrentWindow());
        }

        else
        {
            ((LivePlaybackSource) model).savePlaybackMaxWindow(false, 0);
        }
    }

    /**
     * Stores the speed ratio on the selected window's session only; an invalid window or a missing
     * session leaves everything unchanged.
     */
    public void setPlaybackSpeed(float ratio)
    {
        final int winIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(winIndex))
        {
            return;
        }
        RecordSession cell = (RecordSession)windowManager.getFlag(winIndex, "winCell");
        if(cell != null)
        {
            cell.setPlaybackSpeed(ratio);
        }

    }

    /**
     * First a snapshot of the window is written to paths[1], and a nonzero result aborts. Then the
     * window's device must exist, and the time download uses the cut marks and writes to paths[0].
     */
    public void downloadRecord()
    {
        String[] paths = AppContext.getPlayModule().getRecordFilePaths("", true);
        final int winIndex = windowManager.getSelectedWindowIndex();
        if (windowManager.snapShot(winIndex, paths[1], false) != 0)
        {
            mView.get().showToastInfo(R.string.local_file_clould_download_failed, 0);
            return;
        }
        WindowInfo info = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(winIndex));
        if(PlayHelper.getWindowDevice(info) == null)
        {
            mView.get().showToastInfo(R.string.local_file_clould_download_failed, 0);
            return;
        }
        mView.get().showProgressDialog(R.string.common_msg_wait, false);

        DHBaseHandler handler = new DHBaseHandler(mView)
        {

            @Override
            protected void handleBussiness(Message msg)
            {
                mView.get().hideProgressDialog();
                switch (msg.what)
                {
                    case 1:
                        int error = (Integer) msg.obj;
                        // For message 1, a nonzero value shows the started toast. Zero deletes the
                        // snapshot and shows the SDK's last error text, and message 2 with an
                        // Integer shows that code's text and deletes the snapshot.
                        if (error != 0)
                        {
                            mView.get().showToastInfo(R.string.pb_start_download_record,20000);
                        }
                        else
                        {
                            PlayHelper.deleteFileIfExists(paths[1]);
                            mView.get().showToastInfo(AppContext.getPlayModule().getErrorMessage(context, INetSDK.GetLastError(), ""), Toast.LENGTH_SHORT);
                        }
                        break;
                    case 2:

                        if (msg.obj instanceof Integer)
                        {
                            int errorCode = (Integer)msg.obj;
                            mView.get().showToastInfo(AppContext.getPlayModule().getErrorMessage(context, errorCode, ""), Toast.LENGTH_SHORT);
                            PlayHelper.deleteFileIfExists(paths[1]);
                        }

                        break;
                    default:
                        break;
                }

            }
        };
        // A -1 type slot, as set by parseArguments, is sent as 0.
        int realType = playbackTypes[winIndex] == -1? 0 : playbackTypes[winIndex];
        ((LivePlaybackSource) model).downloadByTime(info, realType, startTime, endTime, paths[0], handler);
    }

    /**
     * For RTSP or HTTP playback cameras, the matching record entry's timestamp is used for a time
     * seek. Other cameras use the getRecordOffset offset; -1 puts the seek bar back to the session
     * progress, and any other value sets "status_seek", shows loading and seeks by offset.
     */
    public void seekPlayback2(long position)
    {
        final int winIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(winIndex))
        {
            return;
        }
        RecordSession cell = (RecordSession)windowManager.getFlag(winIndex, "winCell");
        if (cell == null)
        {
            return;
        }
        seekOffset = 0;
        WindowInfo info = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(winIndex));

        if(info.getCamera().cameraParam instanceof RTSPPBCamera || info.getCamera().cameraParam instanceof HttpPBCamera)
        {
            //search record
            RecordFileEntry entry = findRecordPosition(position, cell);
            if(entry != null)
            {
                windowManager.seekByTime(winIndex, entry.getTimestamp());
            }
        }
        else {
            long offset = getRecordOffset(position, cell);
            if (offset == -1) {
                mView.get().setProgress(cell.getProgress());
                return;
            }

            windowManager.addFlag(winIndex, "status_seek", Boolean.TRUE);
            BaseCustomView winView = getWindowView(winIndex);
            if (winView != null) {
                winView.showLoading();
            }
            seekPlayback(offset);
        }
    }



    /**
     * Clears the local loading flag and the model's waiting flag together.
     */
    public void resetLoadState()
    {
        loading = false;
        ((LivePlaybackSource)model).setWaitingFlag(false);
    }

    /**
     * An invalidValue index means the selected window, and invalid or direct-preview windows are
     * skipped. Fisheye starts only for a fisheye stream not yet in fisheye mode with on set, and
     * maximizes the window when the page has more than one cell, which singleWindow records. Any
     * other call on a fisheye window exits fisheye.
     */
    @Override
    public void toggleFishEye(int winIndex, boolean on)
    {
        if (PlayConstants.invalidValue == winIndex)
        {
            winIndex = windowManager.getSelectedWindowIndex();
        }

        if(!isWindowValid(winIndex))
        {
            return;
        }

        if (PlayHelper.isDirectPreviewAvailable(windowManager.getWindowChannelInfo(winIndex)))
        {
            return;
        }
        boolean isFishEyeWindow = windowManager.isFishEyeStream(winIndex);
        if(isFishEyeWindow && !windowMode.equals(PlayHelper.WindowMode.fisheye) && on)
        {
            if (!windowManager.isFishEyeStream(winIndex))
            {
                mView.get().showToastInfo(R.string.livepreview_function_paas_not_support,Toast.LENGTH_SHORT);
                return;
            }
            windowManager.enableFishEye(winIndex);
            mView.get().showToastInfo(R.string.fisheye_start, 20000);
            if (windowManager.getPageCellCount() != 1)
            {
                singleWindow = false;
                windowManager.maximizeWindow(winIndex);
            }

            else
            {
                singleWindow = true;
            }
            this.windowMode = PlayHelper.WindowMode.fisheye;
            mView.get().onFishEyeStateChanged(true);
            return;
        }

        else if (isFishEyeWindow)
        {
            exitFishEye(winIndex);
            mView.get().showToastInfo(R.string.fisheye_end, 20000);
            return;
        }
        return;

    }

    /**
     * Passes the flag to the window's session through setDownloading; nothing happens when the
     * window has no session.
     */
    public void setWindowAudio(int id, boolean on)
    {
        RecordSession cell = (RecordSession)windowManager.getFlag(id,"winCell");
        if (cell != null)
        {
            cell.setDownloading(on);
        }

    }

    @Override
    public void uninit() {
        super.uninit();
        // The dispatcher is reset after the parent uninit, and only if it exists.
        if (null != dispatcher)
        {
            dispatcher.reset();
        }
    }
}
