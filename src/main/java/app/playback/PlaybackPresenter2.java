/*
 * Plays back recorded video for the windows of a multi-window player, either for a channel the
 * user chose or for the channel or channels named in an alarm push message. A push message is
 * clamped, then parsed into a channel id and an alarm time window; record queries then run per
 * window through a RecordDispatcher. Each window keeps its own state as flags on the window
 * manager: its record session ("winCell"), its saved query ("recordRequestCell"), its date and
 * record type ("date_recordtype") and its frame-play state. Seeks, play/pause toggles and page
 * refreshes read those flags to decide what to do. initPlayManager must run before any record
 * query, because it creates the dispatcher that all queries go through.
 */
package app.playback;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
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
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.MessagePlaybackProgress;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.playmodule.base.PBExtandInfo;
import com.mm.android.playmodule.base.PBRecordType;
import com.mm.android.playmodule.dipatcher.RecordDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import provider.AppContext;
import app.play.mvp.GroupPresenterExt;
import app.play.mvp.RecordPlayExt;
import app.player.PlayConstants;
import app.playback.datasource.DeviceFeatureModel;
import app.playback.datasource.PlaybackControlSource;
import app.recordsearch.RecordFileEntry;
import app.recordsearch.RecordListeners;
import app.recordsearch.RecordSession;
import app.recordsearch.TimeRange;
import com.mm.android.DMSSVDP.R;

public class PlaybackPresenter2<T extends RecordPlayExt, M extends PlaybackControlSource> extends BasePreviewPresenter<T, M> implements GroupPresenterExt {

    /**
     * Record type for push playback; parsePushMessage sets it to -1 and push queries pass it on.
     */
    int playbackType;
    /**
     * Id of the pushed channel, resolved from the channel number in the message; -1 until a
     * message is parsed.
     */
    int channelId = -1;
    String channelName = "";
    String pushDeviceId = "";
    private String pushDeviceSN;
    private String belongDeviceSN;
    private String pushDeviceUid;
    private String pushChannelNum;
    private String deviceUid;

    private String pushMessage;
    private int deviceCategory;

    private int alarmDeviceId;//推送报警的设备ID
    private int channelIndex;   //推送报警的位置
    private Date alarmDay;
    boolean firstPush = true;
    private int deviceTypeValue;
    private int[] linkChannelIds;

    /**
     * Alarm window start, split into fields by parsePushMessage; the month is 1-based.
     */
    int startYear = 0, startMonth = 0, startDay = 0, startHour = 0, startMinute = 0, startSecond = 0;
    int endHour = 0, endMinute = 0, endSecond = 0;
    /**
     * Time range of push playback, taken from the launch bundle and then replaced by
     * parsePushMessage when the message carries a parseable alarm time.
     */
    private Date startTime, endTime;
    private boolean isTelriLorPush;
    private Context viewContext;
    protected PBRecordType recordType;

    /**
     * Whether the selected window has recordings, as last learned by queryHasRecord;
     * openPlaybackWindow reads it.
     */
    private boolean hasRecord = false;

    RecordDispatcher dispatcher;
    /**
     * Index of the file that findRecordAt last matched; seekTo resets it to 0 before each search.
     */
    private int recordIndex;
    private boolean pendingRefresh = false;

    /**
     * Per-window record type and channel id, indexed by window index and sized for four windows;
     * -100 marks a slot that was never set.
     */
    protected int[] playbackTypes = new int[]{-100, -100, -100, -100};
    protected int[] playbackChannelIds = new int[]{-100, -100, -100, -100};

    protected Date beginDate, endDate;

    /**
     * One shared task, so childUpdateDate can cancel a pending run and post again with the newest
     * parameters.
     */
    PlaybackUpdateTask updateTask = new PlaybackUpdateTask();


    /**
     * Deferred reload of one window for a whole day: it refreshes the window, then queries that
     * date's full range with the stored record type.
     */
    class PlaybackUpdateTask implements Runnable {
        int windowIndex;
        Date date;
        PBRecordType recordType;

        public void setDate(Date data) {
            this.date = data;
        }

        public void setRecordType(PBRecordType recordType) {
            this.recordType = recordType;
        }

        public void setWindowIndex(int windowIndex) {
            this.windowIndex = windowIndex;
        }

        @Override
        public void run() {
            // Both setters must have been called with non-null values; otherwise a posted run does
            // nothing.
            if (date == null) return;
            if (recordType == null) return;
            refreshWindow(windowIndex);
            Date beginTime = TimeUtils.getBeginDate(date);
            Date endTime = TimeUtils.getEndDate(date);
            // openPlaybackByTime works on the selected window, not on windowIndex, so the query
            // goes to whichever window is selected when the task runs.
            openPlaybackByTime(beginTime, endTime, recordType.getRecordType());
        }
    }

    /**
     * Starts as playback; updateDeviceTitle only queries the light state when this is preview.
     */
    AppConstant.ViewType viewType = AppConstant.ViewType.playback;

    /**
     * -1 means the initial playback state is unknown and queryHasRecord must ask the device; 2
     * means records exist; any other value means none.
     */
    int initialPlayState = -1;


    public PlaybackPresenter2(T view, Context context) {
        super(view);
        viewContext = context;
        // The data source is always a DeviceFeatureModel, cast to the generic M; later calls cast
        // it to PlaybackControlSource.
        model = (M) new DeviceFeatureModel();
        // Default range is today from start to end of day, with the "all" record type (-1).
        setDateRange(new Date(), new PBRecordType(viewContext.getString(R.string.pb_record_all), -1));
    }


    /**
     * 获取跳转时间点相对起始时间的偏移
     */
    private long getSeekOffset(long seekTime, RecordSession winCell) {
        // Returns an offset in seconds from the start of the first file, not from the file that
        // holds seekTime. With files 10:00–10:30 and 11:00–11:30, a seek to 10:10 gives 600, a
        // seek to 10:45 falls in the gap and gives 3600 (the next file's start), 09:50 gives 0,
        // and 11:40 gives -1. -1 also means no session or no files.
        if (winCell == null) return -1;
        List<NET_RECORDFILE_INFO> files = winCell.getFiles();
        if (files == null || files.size() == 0) {
            return -1;
        }
        long startT = TimeUtils.NetTimeToSecode(files.get(0).starttime);
        if (seekTime < TimeUtils.NetTimeToSecode(files.get(0).starttime)) {
            return 0;
        }

        if (seekTime > TimeUtils.NetTimeToSecode(files.get(files.size() - 1).endtime)) {
            return -1;
        }

        for (int i = 0; i < files.size(); i++) {
            NET_RECORDFILE_INFO record = files.get(i);

            // Ends are inclusive, so a seek exactly at a file's end still counts as inside that
            // file.
            if (seekTime >= TimeUtils.NetTimeToSecode(record.starttime) && seekTime <= TimeUtils.NetTimeToSecode(record.endtime)) {
                return seekTime - startT;
            } else {
                if (i < files.size() - 1) {
                    NET_RECORDFILE_INFO nextRecord = files.get(i + 1);
                    if (seekTime > TimeUtils.NetTimeToSecode(record.endtime) &&
                            seekTime < TimeUtils.NetTimeToSecode(nextRecord.starttime)) {
                        return TimeUtils.NetTimeToSecode(nextRecord.starttime) - startT;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Fills channel, device and time fields from a "::"-separated message with at least five
     * parts; the alarm time must be "yyyy-MM-dd HH:mm:ss" in the fifth part.
     */
    private void parsePushMessage(String msg) {
        // 消息格式: 设备标识::设备ID::通道号::报警类型::报警时间
        String[] msgArr = msg.split("::");
        pushDeviceId = msgArr[0];
        String deviceId = msgArr[1];
        String channelNum = msgArr[2];
        String alarmTime = msgArr[4];
        // Device ids at or above 1000000 are looked up in the cloud tables with 1000000
        // subtracted; lower ids come from the local device and channel managers.
        alarmDeviceId = Integer.parseInt(deviceId);
        List<Channel> channels = new ArrayList<Channel>();
        if (alarmDeviceId >= 1000000) {
            DeviceDao deviceDao = DeviceDao.getInstance(viewContext, AppContext.getInstance().getUsername(3));
            DeviceEntity deviceEntity = deviceDao.getDeviceById(alarmDeviceId - 1000000);
            pushDeviceSN = deviceEntity.getSN();
            deviceCategory = deviceEntity.getDeviceType();
            ChannelDao channelDao = ChannelDao.getInstance(viewContext, AppContext.getInstance().getUsername(3));
            List<ChannelEntity> channelEntities = channelDao.getChannelListBySN(deviceEntity.getSN());
            for (ChannelEntity channel : channelEntities) {
                channels.add(channel.toChannel());
            }
        } else {
            channels = ChannelManager.instance().getNormalChannelsByDid(alarmDeviceId);
            Device pushDevice = DeviceManager.instance().getDeviceByID(alarmDeviceId);
            deviceUid = pushDevice.getUid();
        }
        // 本地报警事件,先判断是否超长
        if (msgArr[3].equals("AlarmLocal") && msgArr.length <= 10) {
            // With 4 channels, a local alarm on channel 6 is clamped to 3.
            if (channels.size() - 1 < Integer.valueOf(channelNum)) {
                channelNum = (channels.size() - 1) + "";
            }
        }
        // Each link number is clamped to the last channel index and then replaced by that
        // channel's id, so after this linkChannelIds holds ids, not numbers. With 4 channels and
        // links {1, 7}, the result is {id of channel 1, id of channel 3}, and channelNum becomes
        // "1", the first raw link number.
        if (null != linkChannelIds && linkChannelIds.length > 0) {
            channelNum = String.valueOf(linkChannelIds[0]);
            int[] tmp = new int[linkChannelIds.length];
            for (int i = 0; i < linkChannelIds.length; i++) {
                int num = linkChannelIds[i] > channels.size() - 1 ? channels.size() - 1 : linkChannelIds[i];
                tmp[i] = channels.get(num).getId();
            }
            linkChannelIds = tmp;
        }
        // A second clamp covers every alarm type and the link path, so the get below stays within
        // the list when it is not empty.
        if (Integer.parseInt(channelNum) > channels.size() - 1) {
            channelNum = String.valueOf(channels.size() - 1);
        }
        Channel channel = channels.get(Integer.parseInt(channelNum));
        if (channel != null) {
            channelId = channel.getId();
            channelName = channel.getName();
        }
        try {
            channelIndex = Integer.parseInt(channelNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date alarmDate = null;
        try {
            alarmDate = df.parse(alarmTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DateFormat df_auth = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            // DateFormat.parse(String) stops once the pattern is matched and ignores the rest of
            // the text, so this yields midnight of the alarm's day.
            alarmDay = df_auth.parse(alarmTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int playbackOffset = PlayHelper.getPlaybackPaddingSeconds();
        // Without a parseable alarm time, the range and split fields keep their earlier values.
        if (alarmDate == null) return;
        // The window opens 10 seconds before the alarm and ends after the configured padding. If
        // the padding is 30 seconds, an alarm at 12:00:00 gives 11:59:50 to 12:00:30.
        Date begin = TimeUtils.addDate(alarmDate, Calendar.SECOND, -10);
        Date end = TimeUtils.addDate(alarmDate, Calendar.SECOND, playbackOffset);
        Calendar calendar = TimeUtils.Date2Calendar(begin);
        Calendar endCalendar = TimeUtils.Date2Calendar(end);
        startYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get a month from 1 to 12.
        startMonth = calendar.get(Calendar.MONTH) + 1;
        startDay = calendar.get(Calendar.DATE);
        startHour = calendar.get(Calendar.HOUR_OF_DAY);
        startMinute = calendar.get(Calendar.MINUTE);
        startSecond = calendar.get(Calendar.SECOND);
        endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
        endMinute = endCalendar.get(Calendar.MINUTE);
        endSecond = endCalendar.get(Calendar.SECOND);
        playbackType = -1;
        NET_TIME start = TimeUtils.toNetTime(startYear, startMonth, startDay, startHour, startMinute, startSecond);
        // The end takes its year, month, day and clock time from the padded end.
        NET_TIME endNetTime = TimeUtils.toNetTime(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH) + 1,
                endCalendar.get(Calendar.DATE), endHour, endMinute, endSecond);
        startTime = TimeUtils.NetTimeToData(start);
        endTime = TimeUtils.NetTimeToData(endNetTime);

    }

    /**
     * Leaves frame-by-frame stepping on a window and clears its flag; a window without the flag is
     * left alone.
     */
    private void stopFramePlay(int winIndex) {
        if (null == windowManager.getFlag(winIndex, "framePlay"))
            return;
        if (((Boolean) windowManager.getFlag(winIndex, "framePlay"))) {
            windowManager.playContinuous(winIndex);
            windowManager.addFlag(winIndex, "framePlay", false);
        }
    }


    /**
     * Only "TelriLorAlarm" messages are touched. A channel number at or past the device's channel
     * count is rewritten to the last index, and the message is rejoined with "::". With 4
     * channels, channel 6 becomes 3. This must run before parsePushMessage so the parser sees the
     * clamped value.
     */
    private void clampAlarmChannel() {
        // With no stored message this returns at once; otherwise the message must have at least
        // four parts and the device must be found by its id.
        if (pushMessage == null) return;
        String[] messages = pushMessage.split("::");
        String alarmType = messages[3];

        if (alarmType.equals("TelriLorAlarm")) {
            int pushDeviceId = Integer.parseInt(messages[1]);
            int pushChannelNum = Integer.parseInt(messages[2]);
            Device device = DeviceManager.instance().getDeviceByID(pushDeviceId);

            if (pushChannelNum >= device.getChannelCount()) {
                messages[2] = (device.getChannelCount() - 1) + "";
                pushMessage = StringUtils.join(messages, "::");

            }
        }
    }

    /**
     * Starts the record queries for a push. While firstPush is true, it uses the link ids from
     * parsePushMessage, or else the single channelId; otherwise the TelriLor flag or a known
     * channelId decides. The last argument to fetchDeviceRecord becomes the async flag of
     * startPlaybackFetch.
     */
    private void startPushPlayback() {

        if (firstPush) {
            setDeviceType(PlayHelper.PlayDeviceType.common_push);
            LogHelper.d("PlaybackFragment", "open push", null);
            int[] ids = linkChannelIds;
            if (ids != null && ids.length >= 1) {
                int count = ids.length;
                // Only four per-window slots exist, so at most four linked channels are queried; a
                // fifth id is dropped.
                if (count > 4)
                    count = 4;
                final int count2 = count;
                Runnable delayRun = new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < count2; ++i) {
                            playbackTypes[i] = -1;
                            playbackChannelIds[i] = ids[i];
                            int p = ids[i];
                            int t = playbackTypes[i];
                            // Queries here run in order on the posted runnable (async false),
                            // window i for link id i, and only when both ends of the range are
                            // known.
                            if (startTime != null && endTime != null)
                                fetchDeviceRecord(i, p, startTime, endTime, t, false);

                        }
                    }
                };
                mView.get().postRunnable(delayRun);
            } else {
                playbackTypes[0] = -1;
                playbackChannelIds[0] = channelId;
                // A single channel goes to window 0 after Delays.POST_DELAY, and its query is
                // posted again to the view (async true).
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (startTime != null && endTime != null)
                            fetchDeviceRecord(0, channelId, startTime, endTime, playbackType, true);
                    }
                }, Delays.POST_DELAY);
            }
        } else {
            if (isTelriLorPush) {
                setDeviceType(PlayHelper.PlayDeviceType.telrilor_push);
                playbackTypes[0] = -1;
                playbackChannelIds[0] = channelId;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // No null check on the range here; startPlaybackFetch gets whatever
                        // startTime and endTime hold.
                        fetchDeviceRecord(0, channelId, startTime, endTime, playbackType, true);
                    }
                }, Delays.POST_DELAY);
            } else {
                if (channelId != -1) {
                    playbackTypes[0] = -1;
                    playbackChannelIds[0] = channelId;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fetchDeviceRecord(0, channelId, startTime, endTime, playbackType, true);
                        }
                    }, Delays.POST_DELAY);
                    List<Integer> channelIds = new ArrayList<Integer>();
                    channelIds.add(channelId);
                }
            }
        }
    }

    /**
     * Returns the date and record type stored on the window, or, when none is stored, a new one
     * built from the presenter-wide beginDate and recordType. PlayConstants.invalidValue picks the
     * current window.
     */
    public PBExtandInfo getPlaybackExtInfo(int windowIndex) {
        if (windowIndex == PlayConstants.invalidValue)
            windowIndex = getCurrentWindow();
        PBExtandInfo extInfo = ((PBExtandInfo) windowManager.getFlag(windowIndex, "date_recordtype"));
        if (null == extInfo)
            extInfo = new PBExtandInfo(beginDate, recordType);
        return extInfo;
    }


    /**
     * 更新缓存数据中的时间
     */
    public float updateWinCellTime(long time) {
        // Takes an absolute time in seconds and returns its distance from the session's begin
        // time, also in seconds. With a begin of 10:00:00 and a time of 10:05:00, the progress is
        // 300. The raw time is kept with setBytes, and fetchWindowRecords later restarts from it.
        // Returns -1 when the selected window has no session.
        int curWin = windowManager.getSelectedWindowIndex();
        RecordSession winCell = ((RecordSession) windowManager.getFlag(curWin, "winCell"));
        if (winCell == null) return -1.0f;
        float position = (time - winCell.getBeginTime().getTime() / 1000);
        winCell.setProgress(position);
        winCell.setBytes(time);
        return position;
    }

    /**
     * Spans from the earliest file start to the latest file end, in milliseconds, whatever the
     * order of the files. It also writes that start back as the session's begin time, which
     * updateWinCellTime measures against. Returns null for an invalid window.
     */
    public MessagePlaybackProgress getPlaybackProgress(int winIndex) {
        if (!isWindowValid(winIndex)) return null;
        RecordSession windowCell = ((RecordSession) windowManager.getFlag(winIndex, "winCell"));
        long startTimeLong = 0;
        long endTimeLong = 0;

        List<NET_RECORDFILE_INFO> recoIfnos = windowCell == null ? null : windowCell.getFiles();
        if (null != recoIfnos && recoIfnos.size() > 0) {
            startTimeLong = TimeUtils.NetTimeToData(recoIfnos.get(0).starttime).getTime();
            endTimeLong = TimeUtils.NetTimeToData(recoIfnos.get(0).endtime).getTime();

            for (NET_RECORDFILE_INFO recordFileInfo : recoIfnos) {
                if (startTimeLong > TimeUtils.NetTimeToData(recordFileInfo.starttime).getTime()) {
                    startTimeLong = TimeUtils.NetTimeToData(recordFileInfo.starttime).getTime();
                }
                if (endTimeLong < TimeUtils.NetTimeToData(recordFileInfo.endtime).getTime()) {
                    endTimeLong = TimeUtils.NetTimeToData(recordFileInfo.endtime).getTime();
                }
            }
        }

        MessagePlaybackProgress playbackProgressParams = new MessagePlaybackProgress();
        playbackProgressParams.setStart(startTimeLong);
        playbackProgressParams.setEnd(endTimeLong);
        LogUtil.d("MessagePlayBackAndPreview", "getProgressText startTimeLong:" + startTimeLong + "--endTimeLong:" + endTimeLong);
        RecordSession cell = (RecordSession) windowManager.getFlag(winIndex, "winCell");
        if (cell != null) {
            cell.setBeginTime(new Date(startTimeLong));
        }

        // With no files, both bounds stay 0 and the labels stay "00:00:00".
        playbackProgressParams.setStartTime("00:00:00");
        playbackProgressParams.setEndTime("00:00:00");
        if (startTimeLong > 0 && endTimeLong > 0) {
            playbackProgressParams.setStartTime(TimeUtils.long2String(startTimeLong, "HH:mm:ss"));
            playbackProgressParams.setEndTime(TimeUtils.long2String(endTimeLong, "HH:mm:ss"));
        }
        return playbackProgressParams;
    }

    /**
     * 查找seektime所在的record文件
     */
    protected RecordFileEntry findRecordAt(long seekTime, RecordSession winCell) {

        // Maps an absolute time in seconds to a file and an offset within that file, and records
        // the file's index in recordIndex. A file from 10:00 to 10:30 and a seek to 10:10 give an
        // offset of 600. A seek before the first file gives file 0 at offset 0; one after the last
        // end gives null.
        if (winCell == null) return null;
        List<NET_RECORDFILE_INFO> files = winCell.getFiles();
        if (files == null || files.size() == 0) {
            return null;
        }
        TimeUtils.NetTimeToSecode(files.get(0).starttime);
        if (seekTime < TimeUtils.NetTimeToSecode(files.get(0).starttime)) {
            recordIndex = 0;
            return new RecordFileEntry(files.get(0), 0, recordIndex);
        }

        if (seekTime > TimeUtils.NetTimeToSecode(files.get(files.size() - 1).endtime)) {
            return null;
        }

        for (int i = 0; i < files.size(); i++) {
            NET_RECORDFILE_INFO record = files.get(i);

            if (seekTime >= TimeUtils.NetTimeToSecode(record.starttime) && seekTime <= TimeUtils.NetTimeToSecode(record.endtime)) {

                long offset = seekTime - TimeUtils.NetTimeToSecode(record.starttime);
                recordIndex = i;
                return new RecordFileEntry(record, offset, recordIndex);
            } else {
                if (i < files.size() - 1) {
                    // 落在两段录像之间时,从下一段的开头播放
                    int nextRecordIndex = i + 1;
                    NET_RECORDFILE_INFO nextRecord = files.get(nextRecordIndex);
                    if (seekTime > TimeUtils.NetTimeToSecode(record.endtime) &&
                            seekTime < TimeUtils.NetTimeToSecode(nextRecord.starttime)) {
                        long nextRecordTime = TimeUtils.NetTimeToSecode(nextRecord.starttime);
                        // This offset is always 0 (the next file's start minus itself), so
                        // playback starts at the beginning of the next file.
                        long nextSeekTime = TimeUtils.NetTimeToSecode(nextRecord.starttime) - nextRecordTime;
                        recordIndex = nextRecordIndex;
                        return new RecordFileEntry(nextRecord, nextSeekTime, nextRecordIndex);

                    }
                }
            }
        }
        return null;
    }

    public boolean hasWinCell(int winIndex) {
        RecordSession winCell = ((RecordSession) windowManager.getFlag(winIndex, "winCell"));
        return winCell != null;
    }

    /**
     * True only for device category 8 or 9, which parsePushMessage reads from the cloud device
     * record.
     */
    public boolean isSpecialDeviceType() {
        return deviceCategory == 8 || deviceCategory == 9;
    }

    /**
     * Parses the message and starts push playback at once; unlike dispatchBundleData, it does not
     * clamp the channel first.
     */
    public void setPushMessage(String msg) {
        pushMessage = msg;
        parsePushMessage(msg);
        startPushPlayback();
    }

    /**
     * 打开推送点击时，对应通道
     **/

    public void playPushChannel() {
        //在播放中，停止播放
        stopWindow(getCurrentWindow());

        // Resolves the channel for alarmDeviceId and channelIndex, both set by parsePushMessage,
        // using the same cloud/local split at 1000000.
        Channel channel = null;
        if (alarmDeviceId >= 1000000) {
            DeviceEntity deviceEntity = ((PlaybackControlSource) model).getCloudDevice(alarmDeviceId - 1000000);
            ChannelEntity channelEntity = ((PlaybackControlSource) model).getChannelBySnAndNum(deviceEntity.getSN(), channelIndex);
            if (channelEntity == null) {
                channel = null;
            } else {
                channel = channelEntity.toChannel();
            }
        } else {
            channel = ((PlaybackControlSource) model).getChannel(alarmDeviceId, channelIndex);
        }

        if (channel == null) {
            // A missing channel is reported to the view as error 1001 on the selected window, and
            // nothing is played.
            String tip = mView.get().getContextInfo().getString(R.string.push_chn_not_exist);
            mView.get().onPlayError(windowManager.getSelectedWindowIndex(), 1001, tip);
            return;
        }
        //联动播放
        if (linkChannelIds != null && linkChannelIds.length >= 1) {
            final List<Integer> ids = new ArrayList<Integer>();

            for (int i = 0; i < linkChannelIds.length; i++) {
                // parsePushMessage already replaced the link numbers by channel ids.
                ids.add(linkChannelIds[i]);
            }

            // The channel change is posted with Delays.POST_DELAY so it runs after the stop above
            // has been handled.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onChannelsChanged(ids);
                    // The record check only runs when the initial state is unknown and deviceTypeValue
                    // is 1.
                    if (initialPlayState == -1 && deviceTypeValue == 1) {
                        queryHasRecord();
                    }
                }
            }, Delays.POST_DELAY);
        } else {
            //单通道播放
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Single-channel mode puts channelId, set by parsePushMessage, into the
                    // selected window.
                    switchChannel(windowManager.getSelectedWindowIndex(), channelId);
                    updateDeviceTitle(getCurrentWindow());
                    if (initialPlayState == -1 && deviceTypeValue == 1) {
                        queryHasRecord();
                    }
                }
            }, Delays.POST_DELAY);
        }
    }

    /**
     * Besides the base title update, preview windows with channel info also refresh the light
     * state and the audio controls.
     */
    @Override
    public void updateDeviceTitle(int windowIndex) {
        super.updateDeviceTitle(windowIndex);
        WindowInfo windowInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(windowIndex));
        LogUtil.d("MessagePlayBackAndPreview", "winSelectedAction is enter mCurrentViewType:" + viewType + "--windowInfo:" + windowInfo);

        if (windowInfo != null && viewType == AppConstant.ViewType.preview) {
            LogUtil.d("MessagePlayBackAndPreview", "winSelectedAction getCameraParam:" + windowInfo.getChannelInfo().getCameraParam());
            requestSearchLight();

            mView.get().refreshAudioState();
        }
    }

    /**
     * Moves the selected window through stopped, playing and paused, and reports the target state
     * to the view. Taps within 200 ms of the last are ignored. Recording is stopped before a
     * pause. In frame-play mode, a stopped window is started, but the frame-play flag stays as it
     * is.
     */
    public void togglePlayPause() {
        if (UIUtils.isFastDoubleClick(200))
            return;
        int winIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(winIndex))
            return;
        boolean framePlay = false;
        if (null != windowManager.getFlag(winIndex, "framePlay")) {
            framePlay = (boolean) windowManager.getFlag(winIndex, "framePlay");
        }
        int state = windowManager.getPlayerStatus(winIndex);
        int toState = PlayHelper.PlayState.STATUS_STOPED.ordinal();
        if (framePlay) {
            toState = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            if (state == PlayHelper.PlayState.STATUS_STOPED.ordinal())
                play(winIndex);
        } else {
            if (state == PlayHelper.PlayState.STATUS_PLAYING.ordinal()
                    || state == PlayHelper.PlayState.STATUS_REQUESTING.ordinal()) {
                toState = PlayHelper.PlayState.STATUS_PAUSE.ordinal();
                if (windowManager.isRecording(winIndex)) {
                    stopRecord(winIndex);
                }
                windowManager.pausePlay(winIndex);
            } else if (state == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                windowManager.resumePlay(winIndex);
                toState = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            } else if (state == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                play(winIndex);
                toState = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            }

        }
        mView.get().onWindowPlayStateChanged(winIndex, toState);
    }

    /**
     * Same state changes as togglePlayPause, except that frame-play mode is first left through
     * stopFramePlay, which switches the window back to continuous play and clears the flag.
     */
    public void togglePlay2() {
        if (UIUtils.isFastDoubleClick(200))
            return;
        int winIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(winIndex))
            return;
        boolean framePlay = false;
        if (null != windowManager.getFlag(winIndex, "framePlay")) {
            framePlay = (boolean) windowManager.getFlag(winIndex, "framePlay");
        }
        int state = windowManager.getPlayerStatus(winIndex);
        int toState = PlayHelper.PlayState.STATUS_STOPED.ordinal();
        if (framePlay) {
            stopFramePlay(winIndex);
            toState = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            if (state == PlayHelper.PlayState.STATUS_STOPED.ordinal())
                play(winIndex);
        } else {
            if (state == PlayHelper.PlayState.STATUS_PLAYING.ordinal()
                    || state == PlayHelper.PlayState.STATUS_REQUESTING.ordinal()) {
                toState = PlayHelper.PlayState.STATUS_PAUSE.ordinal();
                if (windowManager.isRecording(winIndex)) {
                    stopRecord(winIndex);
                }
                windowManager.pausePlay(winIndex);
            } else if (state == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                windowManager.resumePlay(winIndex);
                toState = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            } else if (state == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                play(winIndex);
                toState = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            }

        }
        mView.get().onWindowPlayStateChanged(winIndex, toState);
    }

    @Override
    public List<Group> getGroupList() {
        return ((PlaybackControlSource) model).getGroupList(0);
    }

    /**
     * When initialPlayState is known, it decides the answer at once. Otherwise the device is asked
     * asynchronously for the selected window, and hasRecord keeps its earlier value until the
     * handler gets the reply. A window without channel info is skipped.
     */
    public void queryHasRecord() {
        if (initialPlayState != -1) {
            if (initialPlayState == 2)
                hasRecord = true;
            else
                hasRecord = false;
            return;
        }
        int winIndex = windowManager.getSelectedWindowIndex();
        WindowInfo windowInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(winIndex));
        if (windowInfo == null) return;
        DHBaseHandler handler = new DHBaseHandler(mView) {

            @Override
            protected void handleBussiness(Message msg) {
                // Any reply other than a success carrying 9001 leaves hasRecord false.
                if (msg.what == 1) {
                    int playbackStatus = (int) msg.obj;
                    if (playbackStatus == 9001) {
                        //9001: is playback record exist
                        hasRecord = true;
                    } else {
                        hasRecord = false;
                    }
                } else {
                    hasRecord = false;
                }
            }
        };

        ((PlaybackControlSource) model).queryAccessGroupCount(windowInfo, handler);
    }

    @Override
    protected void onWindowStopped(int winIndex) {
    }

    /**
     * Restarts a window from its cached state. A paused window is only resumed. A window with a
     * session has its camera rebuilt from the cached files and saved time, then plays again. A
     * window with only a saved query runs that query again, asynchronously.
     */
    public void fetchWindowRecords(int winIndex) {
        int state = windowManager.getPlayerStatus(winIndex);
        if (hasWinCell(winIndex)) {
            if (state == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                windowManager.resumePlay(winIndex);
                return;
            }
            WindowChannelInfo windowChannelInfo = windowManager.getWindowChannelInfo(winIndex);
            WindowInfo cunrWindowInfo = PlayHelper.toWindowInfo(windowChannelInfo);
            if (null != windowChannelInfo) {
                Camera camera = windowChannelInfo.cameraParam;
                boolean isPbcamera = false;
                if (null != camera) {
                    // Only the three playback camera kinds take part in the restore; other cameras
                    // are just added back and played.
                    if (camera instanceof DirectPBCamera) {
                        isPbcamera = true;
                    } else if (camera instanceof RTSPPBCamera) {
                        isPbcamera = true;
                    } else if (camera instanceof HttpPBCamera)
                        isPbcamera = true;
                    if (isPbcamera) {
                        RecordSession winCell = (RecordSession) windowManager.getFlag(winIndex, "winCell");
                        if (camera instanceof DirectPBCamera) {
                            DirectPBCamera directCamera
                                    = (DirectPBCamera) camera;
                            DirectPBCameraParam directCameraParam = (DirectPBCameraParam) directCamera.getCameraParam();
                            // The direct camera gets a copy of the session's file list, with times
                            // in seconds, and starts at the time saved by updateWinCellTime.
                            List<NET_RECORDFILE_INFO> files = winCell.getFiles();
                            if (files != null) {
                                if (directCameraParam.recordFileList != null)
                                    directCameraParam.recordFileList.clear();
                                for (NET_RECORDFILE_INFO file : files) {
                                    RecordFileInfo fileInfo = new RecordFileInfo();
                                    fileInfo.ch = file.ch;
                                    fileInfo.size = file.size;
                                    fileInfo.driveNo = file.driveno;
                                    fileInfo.startCluster = file.startcluster;
                                    fileInfo.recordFileType = file.nRecordFileType;
                                    fileInfo.importantReCId = file.bImportantRecID;
                                    fileInfo.hint = file.bHint;
                                    fileInfo.recType = file.bRecType;
                                    fileInfo.fileName = new String(file.filename);
                                    fileInfo.beginTime = (int) TimeUtils.NetTimeToSecode(file.starttime);
                                    fileInfo.endTime = (int) TimeUtils.NetTimeToSecode(file.endtime);
                                    if (directCameraParam.recordFileList != null)
                                        directCameraParam.addRecordFile(fileInfo);
                                }

                            }
                            LogUtil.d("pbopt", "windoWinCell.getTime:" + winCell.getBytes()
                                    + "--StartTime:" + directCameraParam.getStartTime());
                            directCameraParam.setStartTime((int) winCell.getBytes());
                        }
                        if (camera instanceof RTSPPBCamera || camera instanceof HttpPBCamera) {
                            // RTSP and HTTP cameras seek to the file that holds the saved time
                            // instead of taking a start time.
                            RecordFileEntry recordEntry = findRecordAt(winCell.getBytes(), winCell);
                            if (recordEntry != null) {
                                windowManager.seekByTime(winIndex, recordEntry.getTimestamp());
                            }
                        }
                    }

                }
                windowManager.addCameraToWindow(winIndex, camera);

                windowManager.addExtendAttributes(cunrWindowInfo.getExtendAttributes());

                windowManager.playSingle(winIndex);
            }
        } else {
            // With no session yet, the query is run again from the saved range, channel, stream
            // type and lock flag.
            TimeRange recordTime = (TimeRange) windowManager.getFlag(winIndex, "recordRequestCell");
            if (null != recordTime) {
                startPlaybackFetch(winIndex, recordTime.getStart(), recordTime.getEnd(), recordTime.getChannel(), recordTime.getStreamType(), recordTime.isLocked(), true);
            }
        }

    }


    /**
     * Asks the device for the current channel's sound and light status, then updates the alarm
     * indicator and the countdown. Cameras with the "SearchLight" ability report the search light;
     * others report the white light.
     */
    public void requestSearchLight() {
        final int winIndex = getCurrentWindow();
        final WindowInfo windowInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(winIndex));
        DHBaseHandler handler = new DHBaseHandler(mView) {

            @Override
            protected void handleBussiness(Message msg) {
                if (msg.what == 1) {
                    SoundCameraStatusInfo cameraStatus = (SoundCameraStatusInfo) msg.obj;
                    if (cameraStatus == null) return;
                    boolean status = false;
                    if (PlayHelper.cameraHasAbility(viewContext, windowInfo.getChannelInfo().getCameraParam(), "SearchLight")) {
                        status = cameraStatus.isSearchLightOn();
                    } else {
                        status = cameraStatus.isWhiteLightOn();
                    }
                    mView.get().updateAlarmState("", status);

                    // The cast applies to the millisecond difference; the elapsed seconds are
                    // halved before being taken off the device's countdown.
                    int duration = (int) (System.currentTimeMillis() - cameraStatus.getClientLocalTime()) / 1000 / 2;
                    int res = cameraStatus.getCountDownTime() - duration;

                    mView.get().startCountdown(res);
                }
            }
        };

        ((PlaybackControlSource) model).getSoundLightStatus(windowInfo, TimeUtils.changeTimeFormat("%04d%02d%02dT%02d%02d%02d"), handler);
    }


    /**
     * Seeks the selected window to an offset and always reports it as playing. A stopped window is
     * started first, with audio opened if it is the fish-eye window. A paused window is resumed
     * after the seek.
     */
    public void seekWindowTo(long time) {
        int winIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(winIndex)) return;

        int state = windowManager.getPlayerStatus(winIndex);
        if (state == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            play(winIndex);
            if (fishEyeIndex == winIndex)
                windowManager.openAudio(winIndex);
            resetPlayProgress(winIndex, time);
        } else {
            resetPlayProgress(winIndex, time);
        }

        if (state == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            windowManager.resumePlay(winIndex);
        }
        mView.get().onWindowPlayStateChanged(winIndex, PlayHelper.PlayState.STATUS_PLAYING.ordinal());
    }

    public void setViewType(AppConstant.ViewType viewType) {
        this.viewType = viewType;
    }

    /**
     * Sets the presenter-wide day range and record type that getPlaybackExtInfo falls back to.
     */
    protected void setDateRange(Date currentDate, PBRecordType recordType) {
        this.beginDate = TimeUtils.getBeginDate(currentDate);
        this.endDate = TimeUtils.getEndDate(currentDate);
        this.recordType = recordType;
    }

    /**
     * The input is an absolute time in seconds. RTSP and HTTP cameras seek to the matching file's
     * timestamp and do nothing when no file matches. Other cameras get an offset from the first
     * file through getSeekOffset; -1 shows the no-record tip. Otherwise the seek flag is set and
     * loading is shown before the seek.
     */
    public void seekTo(long seekTime) {
        int windowIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(windowIndex)) return;
        RecordSession winCell = (RecordSession) windowManager.getFlag(windowIndex, "winCell");
        if (winCell == null) return;
        recordIndex = 0;
        WindowInfo windowInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(windowIndex));
        if (windowInfo.getChannelInfo().cameraParam instanceof RTSPPBCamera
                || windowInfo.getChannelInfo().cameraParam instanceof HttpPBCamera) {
            RecordFileEntry recordEntry = findRecordAt(seekTime, winCell);
            if (recordEntry != null) {
                windowManager.seekByTime(windowIndex, recordEntry.getTimestamp());
            }
        } else {
            long offset = getSeekOffset(seekTime, winCell);
            if (offset == -1) {
                mView.get().showNoRecordTip();
                return;
            }
            windowManager.addFlag(windowIndex, "status_seek", true);
            BaseCustomView windowView = getWindowView(windowIndex);
            if (null != windowView)
                windowView.showLoading();
            seekWindowTo(offset);
        }
    }

    /**
     * 调用该方法开门
     */
    @Override
    public void setAudio(int channleId) {
        // The result is shown as a toast, and the progress dialog stays up until the handler gets
        // the reply.
        int currentselectedChannel = windowManager.getSelectedWindowIndex();
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        DHBaseHandler handler = new DHBaseHandler(mView) {

            @Override
            protected void handleBussiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().showToastInfo(R.string.open_door_success, 20000);

                } else {
                    mView.get().showToastInfo(R.string.open_door_failed, 0);
                }
            }
        };
        WindowInfo mWindowInfo =
                PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(currentselectedChannel));

        ((PlaybackControlSource) model).openDoor(mWindowInfo, channleId, handler);
    }


    /**
     * Cloud devices of any type other than 12 go through checkPaasSupport first, and a true result
     * stops here. Otherwise the view switches to playback only if queryHasRecord found records.
     */
    public void openPlaybackWindow() {
        int winIndex = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(winIndex)) return;
        WindowInfo windowInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(winIndex));
        Device device = PlayHelper.getWindowDevice(windowInfo);
        if (null != device && null != device.getCloudDevice() &&
                device.getCloudDevice().getDeviceType() != 12) {
            if (checkPaasSupport(winIndex, true)) {
                return;
            }
        }
        if (hasRecord) {
            mView.get().switchViewType(false);
        } else {
            mView.get().showNoRecordTip();
        }
    }

    /**
     * A null record type falls back to the presenter-wide one. Cloud devices are forced to the
     * "all" type (-1), which also replaces the presenter-wide type. The result is stored on the
     * window only when the window is valid, but childUpdateDate runs either way.
     */
    public void updateDateRecordType(int windowIndex, Date date, PBRecordType recordType, boolean needPlay, boolean needDelay) {
        if (windowIndex == PlayConstants.invalidValue)
            windowIndex = getCurrentWindow();
        if (isWindowValid(windowIndex)) {
            // 更新回放时间和录像类型
            if (recordType == null) {
                // 防止空指针
                recordType = this.recordType;
            }

            if (isCloudDevice(windowIndex)) {
                this.recordType = new PBRecordType(viewContext.getString(R.string.pb_record_all), -1);
                recordType = this.recordType;
            }
            PBExtandInfo info = new PBExtandInfo(date, recordType);
            windowManager.addFlag(windowIndex, "date_recordtype", info);
        }
        //都要执行
        childUpdateDate(windowIndex, date, recordType, needPlay, needDelay);
    }


    /**
     * Debounces reloads: removing the shared task before posting it means only the newest date and
     * type run. Delay is 500 ms when needDelay is set, else 0. With needPlay false, nothing is
     * scheduled.
     */
    protected void childUpdateDate(final int windowIndex,
                                   final Date date, final PBRecordType recordType, boolean needPlay, boolean needDelay) {
        LogUtil.d("MessagePlayBackAndPreview", "childUpdateDateAction needPlay:" + needPlay + "--needDelay:" + needDelay);
        if (!needPlay) return;
        long delay = 0;
        if (needDelay) {
            delay = 500;
        }
        updateTask.setWindowIndex(windowIndex);
        updateTask.setDate(date);
        updateTask.setRecordType(recordType);
        handler.removeCallbacks(updateTask);
        handler.postDelayed(updateTask, delay);
    }

    public void onRecordStateChange(int window, boolean value) {
    }

    /**
     * The completion listener is posted so it runs after the current handler work, not inside this
     * call.
     */
    public void refreshAfterOpen(int windowIndex) {
        refreshWindow(windowIndex);
        handler.post(new Runnable() {
            @Override
            public void run() {
                RecordListeners.CompletionCallback listener = RecordListeners.completion;
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
        if (getDeviceType2() == PlayHelper.PlayDeviceType.telrilor_push
                || getDeviceType2() == PlayHelper.PlayDeviceType.common_push) {
            windowManager.updateWindowState(PlayHelper.WinState.REFRESH, windowIndex, null);
        } else {
            windowManager.updateWindowState(PlayHelper.WinState.REFRESH, windowIndex, null);
        }
    }

    @Override
    public void uninit() {
        super.uninit();
    }


    /**
     * Runs the record query and then stores the window's date and type again with needPlay false.
     * That flag stops childUpdateDate from scheduling another reload, so the query does not
     * trigger itself. When async is true, both steps are posted to the view. The dispatcher must
     * already exist.
     */
    protected void startPlaybackFetch(final int winIndex, final Date startTime,
                                      final Date endTime, final int channelId, final int playbackType,
                                      final boolean forceQuery, boolean async) {
        if (async) {
            Runnable exe = new Runnable() {
                @Override
                public void run() {
                    dispatcher.startRecordQuery(winIndex, startTime,
                            endTime, channelId, playbackType, forceQuery);
                    PBExtandInfo extInfo = getPlaybackExtInfo(winIndex);
                    updateDateRecordType(winIndex, extInfo.getDate(), extInfo.getPbRecordType(), false, false);

                }
            };
            mView.get().postRunnable(exe);
        } else {
            dispatcher.startRecordQuery(winIndex, startTime, endTime, channelId, playbackType, forceQuery);
            PBExtandInfo extInfo = getPlaybackExtInfo(winIndex);
            updateDateRecordType(winIndex, extInfo.getDate(), extInfo.getPbRecordType(), false, false);
        }
    }


    /**
     * 根据通道ID查询录像信息
     */
    protected void fetchDeviceRecord(int windowIndex, int channelId, Date startTime, Date endTime, int playbackType, boolean forceQuery) {

        // Chooses the record type and the force flag from the channel's device; the caller's
        // forceQuery is passed on as the async flag. The type stays -1 (all) for cloud devices of
        // type 5 or with playback ability, and for local devices of type 1. Cloud channels force
        // the query unless the device is on platform two.
        LogHelper.d("pbopt", "fetchDeviceRecord is enter winIndex:" + windowIndex + "--channelId:" + channelId, null);
        int playbackTypePt = -1;
        boolean forceQueryPt = true;
        if (channelId >= 1000000) {
            String deviceSN = ((PlaybackControlSource) model).getChannelEntity(channelId - 1000000).getDeviceSN();
            DeviceEntity deviceEntity = ((PlaybackControlSource) model).getDeviceBySn(deviceSN);
            if (deviceEntity.getDeviceType() == 5 || PlayHelper.hasPlaybackAbility(deviceEntity)) {
                // For these devices, the window's slot is also reset to -1, so later queries from
                // that slot use the all type.
                playbackTypes[windowIndex] = -1;
            } else {
                playbackTypePt = playbackType;
            }
            forceQueryPt = !PlayHelper.isPlatformTwo(deviceEntity);
        } else {
            int type = DeviceManager.instance().getDeviceType(channelId);
            if (type != 1) {
                playbackTypePt = playbackType;
                forceQueryPt = true;
            }
        }

        startPlaybackFetch(windowIndex, startTime, endTime, channelId, playbackTypePt, forceQueryPt, forceQuery);
    }

    public AppConstant.ViewType getViewType() {
        return viewType;
    }

    public int getDeviceTypeValue() {
        return deviceTypeValue;
    }

    /**
     * 按时间段打开当前窗口的回放
     *
     * @param startTime  开始时间
     * @param endTime    结束时间
     * @param recordType 录像类型
     */

    public void openPlaybackByTime(Date startTime, Date endTime, final int recordType) {
        // Stops any recording on the selected window, then queries the given range for its channel
        // through the single-window path (type -1, action 0).
        if (!isWindowValid(windowManager.getSelectedWindowIndex()))
            return;
        stopRecord(windowManager.getSelectedWindowIndex());
        final int channelId = Integer.valueOf(getWindowInfo(windowManager.getSelectedWindowIndex()).getChannelId());
        Bundle bundle = new Bundle();
        bundle.putSerializable("startTime", startTime);
        bundle.putSerializable("endTime", endTime);
        bundle.putInt("playbackType", recordType);
        bundle.putInt("channelId", channelId);
        dispatchPlaybackData(bundle, -1, 0);
    }

    public void refreshCurrentPage() {
        // Visits every position on the current page. With page 2 and four cells per page,
        // positions 8 to 11 are refreshed.
        int page = windowManager.getCurrentPage();
        int pageSize = windowManager.getPageCellCount();
        int last = (page + 1) * pageSize;
        for (int i = page * pageSize; i < last; i++) {
            int windowIndex = windowManager.getWindowIndexByPosition(i);
            fetchWindowRecords(windowIndex);
        }

    }

    public void setControlsVisible(boolean value) {
        mView.get().refreshControlLayout(value);
    }

    /**
     * Resolves a time range and starts record queries. Action 1 replaces the range and type with
     * the current window's stored day and type. A missing start is built from year, month, day and
     * the start and end clock fields, each defaulting to 0. Type -1 queries the selected window;
     * type 1 resets all windows and queries one window per id in "gIds". Other types start
     * nothing.
     */
    public void dispatchPlaybackData(Bundle params, int type, int action) {
        final Date startTime_ = (Date) params.getSerializable("startTime");
        final Date endTime_ = (Date) params.getSerializable("endTime");
        Date startTimeStr = startTime_;
        Date endTimeStr = endTime_;
        if (action == 1) {
            PBExtandInfo extInfo = getPlaybackExtInfo(getCurrentWindow());
            startTimeStr = TimeUtils.getBeginDate(extInfo.getDate());
            endTimeStr = TimeUtils.getEndDate(extInfo.getDate());
            params.putInt("playbackType", extInfo.getPbRecordType().getRecordType());
        }
        LogUtil.d("pbopt", "dispatchPlaybackData type:" + type + "--playWay:" + action + "--startTimeStr:" + startTimeStr);
        if (startTimeStr == null) {
            int year = params.getInt("year", 0);
            int month = params.getInt("month", 0);
            int day = params.getInt("day", 0);
            int startHour = params.getInt("startHour", 0);
            int startMinute = params.getInt("startMinute", 0);
            int startSecond = params.getInt("startSecond", 0);

            int endHour = params.getInt("endHour", 0);
            int endMinute = params.getInt("endMinute", 0);
            int endSecond = params.getInt("endSecond", 0);
            NET_TIME start = TimeUtils.toNetTime(year, month, day, startHour, startMinute, startSecond);
            NET_TIME endNetTime = TimeUtils.toNetTime(year, month, day, endHour, endMinute, endSecond);
            startTimeStr = TimeUtils.NetTimeToData(start);
            endTimeStr = TimeUtils.NetTimeToData(endNetTime);


        }
        LogUtil.d("pbopt", "--startTimeStr:" + startTimeStr);
        // The selected window's slots take the bundle's type and channel, and the query is posted
        // (async true).
        if (type == -1) {
            int winIndex = windowManager.getSelectedWindowIndex();
            final int channelId = params.getInt("channelId", -1);

            playbackTypes[winIndex] = params.getInt("playbackType");
            playbackChannelIds[winIndex] = channelId;
            fetchDeviceRecord(winIndex, channelId, startTimeStr, endTimeStr, params.getInt("playbackType"), true);
        } else if (type == 1) {
            LogHelper.d("pbopt", "BasePlaybackPresenter.dispatchPlaybackData, playback parameter redy, query record list begin...", null);
            resetWindows();
            // Every slot gets the same type; "gIds" must hold no more ids than the four slots.
            for (int i = 0; i < 4; ++i) {
                playbackTypes[i] = params.getInt("playbackType");
            }

            final List<Integer> ids = params.getIntegerArrayList("gIds");

            if (ids != null) {
                for (int i = 0; i < ids.size(); i++) {
                    playbackChannelIds[i] = ids.get(i);
                }
                if (!params.isEmpty()) {
                    final Date begin = startTimeStr, end = endTimeStr;
                    Runnable dispatchTask = new Runnable() {
                        @Override
                        public void run() {
                            // Window i gets the channel at list position i, and each query runs in
                            // order inside this posted task (async false).
                            for (int i = 0; i < ids.size(); i++) {
                                int channel = ids.get(i);
                                int t = playbackTypes[i];
                                fetchDeviceRecord(i, channel, begin, end, t, false);
                            }
                        }
                    };
                    mView.get().postRunnable(dispatchTask);

                }
            }
        }

    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        // Reads the push launch data, clamps and parses the message, starts push playback and then
        // opens the play screen. Without a message, alarmDeviceId stays 0, so the local branch
        // below is taken.
        super.dispatchBundleData(bundle);
        if (bundle == null) return;
        belongDeviceSN = bundle.getString("belongDeviceSN");
        pushChannelNum = bundle.getString("belongChannelNum");
        pushDeviceUid = bundle.getString("belongDeviceUid");
        startTime = (Date) bundle.getSerializable("startTime");
        endTime = (Date) bundle.getSerializable("endTime");
        isTelriLorPush = bundle.getBoolean("isTelriLorPushEvent", false);
        deviceTypeValue = bundle.getInt("deviceType", 0);
        linkChannelIds = bundle.getIntArray("linkChannelNums");
        pushMessage = bundle.getString("msg");
        // The clamp must come before parsing so that parsePushMessage sees the corrected channel
        // number.
        clampAlarmChannel();
        LogUtil.d("MessagePlayBackAndPreview", "pushMsg:" + pushMessage);
        if (pushMessage != null)
            parsePushMessage(pushMessage);

        startPushPlayback();
        if (alarmDeviceId >= 1000000) {
            Bundle subBundle = new Bundle();
            subBundle.putSerializable("alarmTime", bundle.getSerializable("alarmTime"));
            // Explicit "belong" values from the bundle win; otherwise the parsed device SN or uid
            // and the channel index are used.
            if (TextUtils.isEmpty(belongDeviceSN)) {
                subBundle.putString("childId", String.valueOf(channelIndex));
                subBundle.putString("deviceId", pushDeviceSN);
            } else {
                subBundle.putString("childId", pushChannelNum);
                subBundle.putString("deviceId", belongDeviceSN);
            }
            subBundle.putString("childName", channelName);
            mView.get().jumpToPlayFragment(true, subBundle);
        } else {
            Bundle subBundle = new Bundle();
            subBundle.putSerializable("alarmDay", alarmDay);
            if (TextUtils.isEmpty(pushDeviceUid)) {
                subBundle.putString("uid", deviceUid);
                subBundle.putString("channelNum", String.valueOf(channelIndex));
            } else {
                subBundle.putString("uid", pushDeviceUid);
                subBundle.putString("channelNum", pushChannelNum);
            }
            mView.get().jumpToPlayFragment(false, subBundle);
        }

    }

    @Override
    public void initPlayManager(int min, int col, PlayWindow windowView) {
        super.initPlayManager(min, col, windowView);
        // Created after the base sets up the window manager and play helper, which the dispatcher
        // needs; no record query can run before this.
        dispatcher = new RecordDispatcher<>(mView, model, windowManager, playHelper, this);
    }

    @Override
    protected void onWindowPlayed(int winIndex) {
        super.onWindowPlayed(winIndex);
        // Any pending refresh is dropped once a window starts playing, as it also is on a channel
        // switch or a channel list change.
        if (pendingRefresh) {
            pendingRefresh = false;
        }
    }

    @Override
    public void onChannelsChanged(List<Integer> channels) {
        pendingRefresh = false;
        super.onChannelsChanged(channels);

    }

    @Override
    protected void onWindowClosed(int winIndex) {
    }

    @Override
    protected void onPlaybackWindow(int winIndex) {
    }

    @Override
    public void switchChannel(int winIndex, int channelId) {
        pendingRefresh = false;
        super.switchChannel(winIndex, channelId);
    }

}
