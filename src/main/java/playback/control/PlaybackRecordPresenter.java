/*
 * Loads cloud recordings for a playback window and runs device controls from the same presenter.
 * playRecord pages records through CloudRecordQuery with a BatchLoadHandler, and each page goes
 * through refreshRecordList into the shared recordFiles list and a RecordSession kept on the
 * controller under the "winCell" flag. Pending query handlers are kept in businessHandlers,
 * guarded by lock, so stopAllWindows and onPlayModeChanged can cancel them. Smart tracking is
 * toggled in two steps: switchWindow stores smartTrackChannel and reads the ability status, then
 * getChannelAbilityStatusResult writes the opposite value. White light, siren, PTZ and record-day
 * queries go to the model only when it is of the matching type.
 */
package playback.control;

import android.os.Message;

import com.cloud.buss.ability.GetChannelAbilityStatusTask;
import com.cloud.buss.ability.SetChannelAbilityStatusByPaasTask;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.RecReqParams;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.WhiteLightModeInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.views.timebar.DateSeekBar;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;

import app.handler.BatchLoadHandler;

import app.player.CameraHolder;

import app.play.mvp.PlayPresenter;
import app.play.mvp.PlayView;
import app.play.mvp.PlaybackView;
import app.play.mvp.RecordPlayExt;
import app.play.mvp.TalkBasePlayView;
import app.play.mvp.TalkPlayPresenter;
import app.play.mvp.TimeSearchView;

import app.playback.datasource.PlaybackControlSource;
import app.playback.datasource.PlaybackDataSource;
import app.playback.datasource.PlaybackPresenter;

import app.recordsearch.RecordSession;
import app.playback.CloudRecordQuery;
import app.playback.PlayWindowPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaybackRecordPresenter<T extends PlayView, M extends PlaybackDataSource> extends BasePlaybackPresenter<T, M> implements GetChannelAbilityStatusTask.GetChannelAbilityStatusListener, SetChannelAbilityStatusByPaasTask.SetChannelAbilityStatusByPaasListener {
    /**
     * Set in switchWindow and read later in getChannelAbilityStatusResult, so a second
     * switchWindow before the first result arrives changes which channel that result is checked
     * against.
     */
    private int smartTrackChannel;

    /**
     * Empty array used only as the monitor for every read and write of businessHandlers.
     */
    private byte[] lock = new byte[]{};
    /**
     * Query handlers filled in playRecord under the window index, then cancelled and removed in
     * stopAllWindows and onPlayModeChanged.
     */
    private Map<Integer, LCBusinessHandler> businessHandlers = new HashMap<>();

    PlaybackRecordPresenter(WeakReference<T> tRef, IBasePresenter tpr, PlayWindowController controller, M model) {
        super(tRef, tpr, controller, model);
    }

    /**
     * Sets the device light switch through the model. When the model is not a
     * PlaybackControlSource nothing is sent and no callback ever hides the progress dialog.
     */
    private void handleWhiteLight(WindowInfo info, final boolean on) {
        if (model instanceof PlaybackControlSource) {
            DHBaseHandler controlHandler = new DHBaseHandler(viewRef) {
                @Override
                protected void handleBussiness(Message msg) {
                    // The progress dialog is hidden first, so it closes on success and on failure
                    // alike.
                    viewRef.get().hideProgressDialog();
                    switch (msg.what) {
                        case 1:
                            WhiteLightModeInfo info = (WhiteLightModeInfo) msg.obj;
                            if (info != null) {
                                // The view is updated only when the device reports a result.
                                // Because TalkBasePlayView is tested first, a view that is both
                                // types gets only setSensorState.
                                if (viewRef.get() instanceof TalkBasePlayView
                                        || viewRef.get() instanceof RecordPlayExt) {
                                    if (info.isResult()) {
                                        if (viewRef.get() instanceof TalkBasePlayView) {
                                            ((TalkBasePlayView) viewRef.get()).setSensorState(info.getLightMode(), on);
                                        } else if (viewRef.get() instanceof RecordPlayExt) {
                                            ((RecordPlayExt) viewRef.get()).updateAlarmState(info.getLightMode(), on);
                                        }
                                    }
                                }

                            }
                            break;
                        // Any message code other than 1 counts as failure and shows the generic
                        // control-failed toast.
                        default:
                            viewRef.get().showToastInfo(R.string.device_function_control_failed, 0);
                            break;
                    }
                }
            };
            ((PlaybackControlSource) model).setLightSwitch(info, on, controlHandler);
        }
    }

    /**
     * Starts the siren when open is true and stops it otherwise. Each path uses its own handler,
     * and both hide the progress dialog before they handle the outcome.
     */
    private void handleTalkControl(WindowInfo info, boolean open, final boolean isDualTalk) {
        if (model instanceof PlaybackControlSource) {
            if (open) {

                DHBaseHandler talkHandler = new DHBaseHandler(viewRef) {
                    @Override
                    protected void handleBussiness(Message msg) {
                        viewRef.get().hideProgressDialog();
                        switch (msg.what) {
                            case 1:

                                SoundCameraStatusInfo info = (SoundCameraStatusInfo) msg.obj;
                                if (info != null) {
                                    // The long elapsed time is cast to int and then divided, so
                                    // half the elapsed seconds is taken off the device countdown.
                                    // For example, 6000 ms elapsed gives 3, so a countdown of 30
                                    // starts at 27.
                                    int distanceTimeBySeconds = (int) (System.currentTimeMillis() - info.getClientLocalTime()) / 1000 / 2;
                                    // These two checks are independent, so a view that is both
                                    // types starts both countdowns.
                                    if (viewRef.get() instanceof TalkBasePlayView) {
                                        ((TalkBasePlayView) viewRef.get()).startSirenCountdown(info.getCountDownTime() - distanceTimeBySeconds);
                                    }
                                    if (viewRef.get() instanceof RecordPlayExt) {
                                        ((RecordPlayExt) viewRef.get()).startCountdown(info.getCountDownTime() - distanceTimeBySeconds);
                                    }
                                }

                                break;
                            default:
                                // 23030: the device is already talking with another client
                                if (msg.arg1 == 23030) {
                                    viewRef.get().showToastInfo(R.string.talking_tip, 0);
                                } else {
                                    viewRef.get().showToastInfo(R.string.device_function_control_failed, 0);
                                }
                                break;
                        }
                    }
                };
                // The pattern passed has zero-padded year, month, day, 'T', hour, minute and
                // second fields.
                String startTime = TimeUtils.changeTimeFormat("%04d%02d%02dT%02d%02d%02d");
                ((PlaybackControlSource) model).startSiren(info, isDualTalk, startTime, talkHandler);
            } else {
                // On success, a stop clears the countdown on each view type it implements.
                // Failures show the generic toast.
                DHBaseHandler audioHandler = new DHBaseHandler(viewRef) {
                    @Override
                    protected void handleBussiness(Message msg) {
                        viewRef.get().hideProgressDialog();
                        switch (msg.what) {
                            case 1:
                                if (viewRef.get() instanceof TalkBasePlayView) {
                                    ((TalkBasePlayView) viewRef.get()).stopSirenCountdown();
                                }
                                if (viewRef.get() instanceof RecordPlayExt) {
                                    ((RecordPlayExt) viewRef.get()).onCountdownFinish();
                                }

                                break;
                            default:
                                viewRef.get().showToastInfo(R.string.device_function_control_failed, 0);
                                break;
                        }
                    }
                };
                ((PlaybackControlSource) model).stopSiren(info, isDualTalk, audioHandler);
            }
        }
    }

    /**
     * Maps the message type to an event filter: 5 gives human, 4 vehicle, 2 device detect and 0
     * device normal. Any other value, 1 and 3 included, falls back to All.
     */
    private RecordInfo.RecordEventType toRecordEventType(int messageType) {
        RecordInfo.RecordEventType type = RecordInfo.RecordEventType.All;
        switch (messageType) {
            case 5:
                type = RecordInfo.RecordEventType.SmdTypeHuman;
                break;
            case 4:
                type = RecordInfo.RecordEventType.SmdTypeVehicle;
                break;
            case 2:
                type = RecordInfo.RecordEventType.DeviceDetect;
                break;
            case 0:
                type = RecordInfo.RecordEventType.DeviceNormal;
                break;
        }
        return type;
    }

    /**
     * Static wrapper used by the paging handler in playRecord to build the follow-up query with
     * the same mapping as the first one.
     */
    static RecordInfo.RecordEventType convertRecordEventType(PlaybackRecordPresenter pb, int type) {
        return pb.toRecordEventType(type);
    }

    /**
     * File list for the current playRecord. It is cleared at the start of each playRecord and
     * grows by one entry per record on every page received.
     */
    List<NET_RECORDFILE_INFO> recordFiles = new ArrayList<>();

    /**
     * Turns one page of records into NET_RECORDFILE_INFO entries, then creates or updates the
     * window's RecordSession and refreshes the view. The only shown caller passes false and 0, so
     * an empty page causes no notification from here; empty results are reported in onLoadFailed
     * instead.
     */
    private void refreshRecordList(final int window, final int channelId, final List<RecordInfo> responseDatas,
                                   final Date startTime, final Date endTime, boolean isEnd, int playRecordStatus) {
        // When the view is inactive the page is dropped before it reaches recordFiles, even though
        // playRecord has already added it to responseDatas.
        if (!viewRef.get().isViewActive()) {
            return;
        }
        if (null != responseDatas) {
            int temp = 0;
            for (RecordInfo info : responseDatas) {
                LogHelper.i("dev_pb", temp + "  " + info.getFileName(), null);
                NET_RECORDFILE_INFO net_recordfile_info = new NET_RECORDFILE_INFO();
                Calendar calendar = Calendar.getInstance();
                long start = info.getStartTime();
                // Clamping happens per page, because temp counts from 0 within each page. The
                // page's first start is raised to the requested start, so 09:58 becomes 10:00 for
                // a 10:00 request. The page's last end is lowered to the requested end.
                if (temp == 0) {
                    if (info.getStartTime() < startTime.getTime()) {
                        // This changes the RecordInfo object itself, which is the same object
                        // playRecord holds, so onDataLoaded sees clamped times.
                        info.setStartTime(startTime.getTime());
                        start = info.getStartTime();
                    }
                }
                if (temp == responseDatas.size() - 1) {
                    if (info.getEndTime() > endTime.getTime()) {
                        info.setEndTime(endTime.getTime());
                    }
                }
                // The possibly clamped start is used, not the original value read above.
                calendar.setTimeInMillis(start);
                net_recordfile_info.starttime = TimeUtils.Calendar2NetTime(calendar);
                calendar.setTimeInMillis(info.getEndTime());
                net_recordfile_info.endtime = TimeUtils.Calendar2NetTime(calendar);
                net_recordfile_info.filename = String.valueOf(info.getFileName()).toCharArray();
                recordFiles.add(net_recordfile_info);
                temp++;
            }
        }

        if (recordFiles.size() > 0) {
            // One session per window, stored as the "winCell" flag. The first non-empty page
            // creates it and later pages reuse it.
            RecordSession session = (RecordSession) controller.getFlag(window, "winCell");
            if (session == null) {
                NET_TIME startNetTime = recordFiles.get(0).starttime;
                NET_TIME endNetTime = recordFiles.get(recordFiles.size() - 1).endtime;
                Date start = TimeUtils.NetTimeToData(startNetTime);
                Date end = TimeUtils.NetTimeToData(endNetTime);
                RecordSession recordSession = new RecordSession();
                recordSession.setEndTime(endTime);
                // The begin time uses NetTimeToDataEX while start uses NetTimeToData on the same
                // NET_TIME. The progress set below is the gap between those two conversions, in
                // seconds.
                recordSession.setBeginTime(TimeUtils.NetTimeToDataEX(startNetTime));
                recordSession.setProgress((start.getTime() - recordSession.getBeginTime().getTime()) / 1000f);
                // Span in whole seconds from the first file's start to the last file's end. A span
                // under one second becomes 1 so the float division below stays finite.
                long l = (end.getTime() - start.getTime()) / 1000;
                if (0 == l) {
                    l = 1;
                }
                // Timebar units per second of recording. For a 3600 s span this is TOTAL_LENGTH /
                // 3600. It is computed only when the session is created, and later pages keep that
                // value.
                float speed = (float) DateSeekBar.TOTAL_LENGTH / (float) (l);
                recordSession.setPlaybackSpeed(speed);
                recordSession.setFiles(recordFiles);

                controller.addFlag(window, "winCell", recordSession);

                if (viewRef.get() instanceof PlaybackView) {
                    ((PlaybackView) viewRef.get()).applyWindowStyle(window);
                }
                if (viewRef.get() instanceof RecordPlayExt) {
                    ((RecordPlayExt) viewRef.get()).refreshSeekBarData(window);
                }

                List<Integer> channelIds = new ArrayList<>();
                channelIds.add(channelId);
                // The span bounds are converted to seconds and narrowed to int for the playback
                // parameters.
                int start2 = (int) TimeUtils.NetTimeToSecode(startNetTime);
                int end2 = (int) TimeUtils.NetTimeToSecode(endNetTime);
                // Playback parameters come only from the first file: its name and nRecordFileType,
                // stream type 0 and an empty uuid.
                NET_RECORDFILE_INFO fileInfo = recordFiles.get(0);
                char[] fileNames = fileInfo.filename;
                String recordFile = null;
                if (fileNames != null) {
                    recordFile = String.valueOf(fileNames);
                }
                int recordType = fileInfo.nRecordFileType;
                int streamType = 0;
                String uuid = "";
                CameraHolder tempHolder = PlayHelper.buildPlaybackParamsByChannel(context, window, channelIds, start2, end2, recordFile, recordType, streamType, uuid, 0);
                // The stream is applied only when the owning presenter is a PlayPresenter;
                // otherwise the session is stored but no stream info is applied.
                if (null != tempHolder && (presenter instanceof PlayPresenter)) {
                    ((PlayPresenter) presenter).applyStreamInfoWithPreview(window, tempHolder);
                }
            } else {

                // An existing session gets the same recordFiles list again. Its begin time,
                // progress and speed stay as they were set on the first page.
                session.setFiles(recordFiles);

                controller.addFlag(window, "winCell", session);

                if (viewRef.get() instanceof PlaybackView) {
                    ((PlaybackView) viewRef.get()).applyWindowStyle(window);
                }
                if (viewRef.get() instanceof RecordPlayExt) {
                    ((RecordPlayExt) viewRef.get()).refreshSeekBarData(window);
                }
            }
        } else {
            // Only a finished query with a nonzero status notifies the view when no files exist.
            if (isEnd && playRecordStatus != 0) {
                if (viewRef.get() instanceof PlaybackView) {
                    ((PlaybackView) viewRef.get()).notifyQueryRecordResult(window, playRecordStatus, channelId);
                }
                if (viewRef.get() instanceof RecordPlayExt
                        && viewRef.get().isViewActive()) {
                    ((RecordPlayExt) viewRef.get()).notifyQueryRecordResult(window, playRecordStatus, channelId);
                }
            }
        }
    }

    /**
     * After the base update, a siren stop is always requested for this window, with open passed in
     * the isDualTalk position. Success stops the countdown only on a TalkBasePlayView, and
     * failures are silent.
     */
    @Override
    public void updateWindowState(WindowInfo info, boolean open) {
        super.updateWindowState(info, open);
        if (model instanceof PlaybackControlSource) {
            DHBaseHandler audioHandler = new DHBaseHandler(viewRef) {
                @Override
                protected void handleBussiness(Message msg) {
                    switch (msg.what) {
                        case 1:
                            if (viewRef.get() instanceof TalkBasePlayView) {
                                ((TalkBasePlayView) viewRef.get()).stopSirenCountdown();
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            ((PlaybackControlSource) model).stopSiren(info, open, audioHandler);
        }
    }

    /**
     * Cancels every pending record query under the lock, then empties the map so no stale handler
     * is cancelled again.
     */
    @Override
    public void stopAllWindows() {
        super.stopAllWindows();
        synchronized (lock) {
            for (Map.Entry<Integer, LCBusinessHandler> entry : businessHandlers.entrySet()) {
                entry.getValue().cancle();
            }
            businessHandlers.clear();
        }
    }

    /**
     * Does not call the base switchWindow. It stores the channel and asks for its "smartTrack"
     * status; getChannelAbilityStatusResult handles the answer.
     */
    @Override
    public void switchWindow(int window, WindowInfo selectWin) {
        smartTrackChannel = selectWin.getChannelNum();
        HashMap<Integer, String> channelAbilitys = new HashMap<>();
        channelAbilitys.put(smartTrackChannel, "smartTrack");
        new GetChannelAbilityStatusTask(this, selectWin.getDeviceSn(), channelAbilitys).execute();
    }

    /**
     * Starts a paged cloud record query for one window. The channel entity is looked up with an
     * offset channelId, while the unchanged channelId goes to the view and the playback
     * parameters.
     */
    @Override
    public void playRecord(final int window, final Date startTime, final Date endTime, final int channelId, final int recordType) {
        ChannelEntity channelEntity = model.getChannelEntity(channelId - 1000000);
        final String deviceSn = channelEntity.getDeviceSN();
        final int channelNum = channelEntity.getNum();
        // Collects every page received so far. onLoadFailed checks its size to tell "no records at
        // all" from a query that ended with data.
        final List<RecordInfo> responseDatas = new ArrayList<>();
        final List<RecordInfo> recordInfos = new ArrayList<>();
        // Emptied before the new query, so files from an earlier playRecord are not mixed in. A
        // "winCell" session already on the window is still reused.
        recordFiles.clear();
        BatchLoadHandler handler = new BatchLoadHandler<RecordInfo>() {

            @Override
            public int getPageSize() {
                // Page size for each query made with this handler.
                return CloudRecordQuery.PAGE_SIZE;
            }

            @Override
            public void onDataLoaded(List<RecordInfo> responseDatas2) {
                // Each follow-up query uses the same device, channel, requested end time and event
                // filter as the first one.
                RecReqParams params = new RecReqParams();
                params.setDeviceSn(deviceSn);
                params.setChannelNum(channelNum);
                // The next page starts 1000 ms after the last received end, so the previous last
                // record is not asked for again. For example, an end of 10:30:00.000 gives a start
                // of 10:30:01.000. The list must not be empty here.
                params.setStartTime(responseDatas2.get(responseDatas2.size() - 1).getEndTime() + 1000L);
                params.setEndTime(endTime.getTime());
                params.setRecordEventType(convertRecordEventType(PlaybackRecordPresenter.this, recordType).getDescription());
                // The handler passes itself again, so every page comes back to this same object.
                CloudRecordQuery.query(params, this);
            }

            @Override
            public void onLoadFailed(int status) {
                // Statuses 11, 12, 13 and 7 are reported as 8002 and status 4 as 8003. Any other
                // status gives 8001 when nothing was received, or copies the received records into
                // recordInfos with no notification.
                if (status == 11
                        || status == 12
                        || status == 13
                        || status == 7
                ) {
                    if (viewRef.get() instanceof PlaybackView
                            && viewRef.get().isViewActive()) {
                        ((PlaybackView) viewRef.get()).notifyQueryRecordResult(window, 8002, channelId);
                    }
                    if (viewRef.get() instanceof RecordPlayExt
                            && viewRef.get().isViewActive()) {
                        ((RecordPlayExt) viewRef.get()).notifyQueryRecordResult(window, 8002, channelId);
                    }
                } else if (status == 4) {
                    if (viewRef.get() instanceof PlaybackView
                            && viewRef.get().isViewActive()) {
                        ((PlaybackView) viewRef.get()).notifyQueryRecordResult(window, 8003, channelId);
                    }
                    if (viewRef.get() instanceof RecordPlayExt
                            && viewRef.get().isViewActive()) {
                        ((RecordPlayExt) viewRef.get()).notifyQueryRecordResult(window, 8003, channelId);
                    }
                } else {
                    if (responseDatas.size() <= 0) {
                        if (viewRef.get() instanceof PlaybackView
                                && viewRef.get().isViewActive()) {
                            ((PlaybackView) viewRef.get()).notifyQueryRecordResult(window, 8001, channelId);
                        }
                        if (viewRef.get() instanceof RecordPlayExt
                                && viewRef.get().isViewActive()) {
                            ((RecordPlayExt) viewRef.get()).notifyQueryRecordResult(window, 8001, channelId);
                        }
                    } else {
                        recordInfos.clear();
                        recordInfos.addAll(responseDatas);
                    }
                }
            }

            @Override
            public void onDataReceived(List<RecordInfo> responseDatas2) {
                // Keeps the running total for onLoadFailed, then renders only this page, which
                // refreshRecordList appends to recordFiles.
                responseDatas.addAll(responseDatas2);
                refreshRecordList(window, channelId, responseDatas2, startTime, endTime, false, 0);
            }
        };
        List<Integer> channelIds = new ArrayList<>();
        channelIds.add(channelId);
        // Times go in as epoch seconds, and "temp" is the file name. The window gets a camera
        // before any record data arrives.
        CameraHolder tempHolder = PlayHelper.buildPlaybackParamsByChannel(context, window, channelIds, (int) (startTime.getTime() / 1000),
                (int) (endTime.getTime() / 1000), "temp", recordType, 0, "", 0);
        if (null != tempHolder) {
            // Only the first camera of the holder goes into the window, and its extra properties
            // are registered with the controller.
            controller.addCameraToWindow(window, tempHolder.getCameras().get(0));
            controller.addExtendAttributes(tempHolder.getCameraProps());
            // The window mode is set again to the value it already has.
            if (presenter instanceof PlayWindowPresenter) {
                ((PlayWindowPresenter) presenter).setWindowMode(((PlayWindowPresenter) presenter).getWindowMode());
            }
        }

        // Record types 1 and 3 are never queried. A no-records result (8001) is posted through the
        // handler, and no handler is registered, so there is nothing for the cancel paths to
        // cancel.
        if (recordType == 1 || recordType == 3) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (viewRef.get() instanceof PlaybackView
                            && viewRef.get().isViewActive()) {
                        ((PlaybackView) viewRef.get()).notifyQueryRecordResult(window, 8001, channelId);
                    }
                    if (viewRef.get() instanceof RecordPlayExt
                            && viewRef.get().isViewActive()) {
                        ((RecordPlayExt) viewRef.get()).notifyQueryRecordResult(window, 8001, channelId);
                    }
                }
            });
        } else {
            RecReqParams params = new RecReqParams();
            params.setDeviceSn(deviceSn);
            params.setChannelNum(channelNum);
            params.setStartTime(startTime.getTime());
            params.setEndTime(endTime.getTime());
            // The first query uses the full requested range; later pages come from onDataLoaded.
            params.setRecordEventType(toRecordEventType(recordType).getDescription());
            CloudRecordQuery.query(params, handler);
            // The handler is registered after the query starts. A later playRecord on the same
            // window replaces this entry in the map.
            synchronized (lock) {
                businessHandlers.put(window, handler);
            }
        }
    }

    /**
     * Handles the smart-track status read that switchWindow started. Code 20000 with an entry for
     * the stored channel writes back the negated value: a current true sends smartTrack=false. A
     * missing entry, null data or code 40020 gives the "not supported" toast, and any other code
     * gives the "getting failed" toast.
     */
    @Override
    public void getChannelAbilityStatusResult(int statusCode, HashMap<Integer, Boolean> responseData, final String deviceSN) {
        viewRef.get().hideProgressDialog();
        if (statusCode == 20000) {
            if (responseData != null) {
                boolean isExist = false;
                for (Map.Entry<Integer, Boolean> entry : responseData.entrySet()) {
                    // The Integer key is unboxed, so this compares channel numbers by value.
                    if (entry.getKey() == smartTrackChannel) {
                        isExist = true;
                    }
                }
                if (isExist) {
                    // This dialog is hidden again in setChannelAbilityStatusResult.
                    viewRef.get().showProgressDialog(R.string.common_msg_wait, false);
                    final boolean isOpen = responseData.get(smartTrackChannel);
                    HashMap<String, Boolean> map = new HashMap<>();
                    map.put("smartTrack", !isOpen);
                    new SetChannelAbilityStatusByPaasTask(this, deviceSN, smartTrackChannel, map).execute();
                } else {
                    viewRef.get().showToastInfo(context.getResources().getString(R.string.auto_track_setting_not_support), 0);
                }
            } else {
                viewRef.get().showToastInfo(context.getResources().getString(R.string.auto_track_setting_not_support), 0);
            }
        } else if (statusCode == 40020) {
            viewRef.get().showToastInfo(context.getResources().getString(R.string.auto_track_setting_not_support), 0);
        } else {
            viewRef.get().showToastInfo(context.getResources().getString(R.string.auto_track_getting_failed), 0);
        }
    }

    /**
     * Calls the base PTZ handling, then sends the same command to a PlaybackControlSource model
     * along with its login mode.
     */
    @Override
    public void controlPtz(PTZDispatcher.PtzOperationType operation, boolean start, WindowInfo info, boolean isDoublePtz) {
        super.controlPtz(operation, start, info, isDoublePtz);
        if (model instanceof PlaybackControlSource) {
            ((PlaybackControlSource) model).controlPtz(operation, start, info, isDoublePtz, model.getLoginMode());
        }
    }

    /**
     * The mode value is used as the key into businessHandlers, which playRecord keys by window.
     * Only the handler stored under that number is cancelled and removed.
     */
    @Override
    public void onPlayModeChanged(int mode) {
        super.onPlayModeChanged(mode);

        synchronized (lock) {
            BaseHandler businessHandler = businessHandlers.get(mode);
            if (businessHandler != null) {
                businessHandler.cancle();
                businessHandlers.remove(mode);
            }

        }
    }

    @Override
    public void playDevice(final Device curDevice, int tagId, final int channel, final int bitStreamId, String netSizeState) {
        super.playDevice(curDevice, tagId, channel, bitStreamId, netSizeState);

        if (model instanceof PlaybackPresenter) {
            // netSizeState must be a decimal integer, because Integer.parseInt throws
            // NumberFormatException otherwise. It is passed on as the data source id.
            final int dataSourceId = Integer.parseInt(netSizeState);
            DHBaseHandler baseHandler = new DHBaseHandler(viewRef) {
                @Override
                protected void handleBussiness(Message msg) {
                    if (msg.what == 1) {
                        // On success the message carries one boolean per day. It is shown only on
                        // a TimeSearchView, for this channel and bit stream.
                        boolean[] array = (boolean[]) msg.obj;
                        if (viewRef.get() instanceof TimeSearchView) {
                            ((TimeSearchView) viewRef.get()).setDayState(channel, bitStreamId, array);
                        }
                    }
                }
            };
            ((PlaybackPresenter) model).queryRecordDays(curDevice, tagId, channel, bitStreamId, dataSourceId, baseHandler);
        }
    }

    /**
     * Operation 0 sets the white light, using isIncrement as on/off. Operation 1 drives the siren,
     * with isIncrement as open and isDoublePtz as the dual-talk flag. Any other value is ignored.
     */
    @Override
    public void configureWindow(int window, boolean isDoublePtz, int operationType, boolean isIncrement) {
        WindowInfo info = PlayHelper.toWindowInfo(controller.getWindowChannelInfo(window));
        switch (operationType) {
            case 0:
                handleWhiteLight(info, isIncrement);
                break;
            case 1:
                handleTalkControl(info, isIncrement, isDoublePtz);
                break;
        }
    }

    /**
     * Finishes the smart-track toggle. On 20000 the returned smartTrack value picks the on or off
     * toast, which gets 20000 as its second argument. Any other code shows the control-failed
     * toast.
     */
    @Override
    public void setChannelAbilityStatusResult(int statusCode, final String deviceSN, int channel, HashMap<String, Boolean> responseData) {
        viewRef.get().hideProgressDialog();
        if (statusCode == 20000) {
            if (responseData.get("smartTrack")) {
                viewRef.get().showToastInfo(context.getResources().getString(R.string.auto_track_detect_on), 20000);
            } else {
                viewRef.get().showToastInfo(context.getResources().getString(R.string.auto_track_detect_off), 20000);
            }
        } else {
            viewRef.get().showToastInfo(context.getResources().getString(R.string.device_function_control_failed), 0);
        }
    }
}
