/*
 * Drives record playback for a set of play windows. playRecord resolves a local or cloud device
 * and channel, starts an asynchronous record search per window (kept in recordTasks) and places a
 * preview camera in the window. The search's step callback, run on the handler thread, builds or
 * refreshes the window's RecordSession under the controller flag "winCell", starts playback on the
 * first non-empty batch and records attach handles per channel. attachCallback maps an SDK attach
 * notification back to a channel and pushes the received key into the matching windows.
 * stopAllWindows and onPlayModeChanged cancel searches and detach handles on background threads.
 */
package playback.control;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCamera;
import com.company.NetSDK.CB_fAttachVK;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.company.NetSDK.NET_VKINFO;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.android.mobilecommon.mvp.IBaseView;
import com.mm.android.mobilecommon.utils.CloneUtils;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.views.timebar.DateSeekBar;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import com.mm.android.DMSSVDP.R;

import app.devicecontrol.DeviceControlTask;

import provider.AppContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.playback.PlayWindowPresenter;
import app.play.mvp.PlayPresenter;
import app.play.mvp.PlaybackView;
import app.play.mvp.RecordPlayExt;
import app.play.mvp.TalkBasePlayView;
import app.play.mvp.TimeSearchView;

import app.playback.datasource.PlaybackControlSource;
import app.playback.datasource.PlaybackDataSource;

import app.playback.task.RecordCallbacks;

import app.recordsearch.RecordListeners;
import app.recordsearch.RecordSession;

import app.player.CameraHolder;

public class PlaybackPresenter<T extends IBaseView,M extends PlaybackDataSource> extends BasePlaybackPresenter<T, M> implements  RecordListeners.CompletionCallback, DeviceControlTask.OnResultListener{

    /**
     * Attach handle per channel id, written by the step callback and read or cleared by the detach
     * paths and attachCallback; every access goes through attachLock.
     */
    private HashMap<Integer, Long> attachHandles = new HashMap<Integer, Long>();
    private Object attachLock = new Object();
    /**
     * Empty array used only as the monitor that guards recordTasks.
     */
    private byte[] bufferLock = new byte[0];
    /**
     * At most one live record search per window index; an entry is removed when its search reports
     * finished, when the window's play mode changes, or when all windows stop.
     */
    private Map<Integer, RecordCallbacks> recordTasks = new HashMap<Integer, RecordCallbacks>();

    PlaybackPresenter(WeakReference<T> viewRef, IBasePresenter presenter, PlayWindowController controller, M model) {
        super(viewRef, presenter, controller, model);
    }

    /**
     * Each call returns a fresh listener for one search; playRecord passes it to RecordCallbacks,
     * which reports batches of found files and a final finished flag through notifyStepResult.
     */
    private RecordCallbacks.RecordSearchStepListener createStepCallback() {
        return new RecordCallbacks.RecordSearchStepListener() {
            @Override
            public void notifyStepResult(int processStatus, final int winIndex, NET_TIME endTime, final Channel channelEntity, final List<NET_RECORDFILE_INFO> files, int recordFileType, int recordFileSourceType, boolean bRecType, String folderRoot, final long attachHandle, boolean isFinished, final List<NET_RECORDFILE_INFO> finishedFiles) {

                // The search reports from its own thread, so all view and controller work is
                // posted to the presenter's handler and runs on that thread in arrival order.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // A view that is gone or inactive drops the whole batch, including the
                        // finished bookkeeping, so recordTasks keeps that window's entry.
                        if (viewRef.get() == null || !viewRef.get().isViewActive()) {
                            return;
                        }
                        // No session stored for this window means this is the first non-empty
                        // batch; a stored session means playback already started and only the file
                        // list needs replacing.
                        RecordSession recordSession = (RecordSession)controller.getFlag(winIndex, "winCell");
                        if (files != null && files.size() > 0) {
                            if (recordSession == null) {
                                LogHelper.d("pbopt", "CommonDeviceSpecial.notifyStepResult, try to play...", null);
                                // A handle of -1 is not stored, so detachByWinIndex and
                                // detachAllAttachments only see channels that reported a real
                                // handle; a second handle for the same channel replaces the first.
                                if (attachHandle != -1) {
                                    LogHelper.d("pbopt", "CommonDeviceSpecial.notifyStepResultattachHandle:" + attachHandle, null);
                                    synchronized (attachLock) {
                                        attachHandles.put(Integer.valueOf(channelEntity.getId()), Long.valueOf(attachHandle));
                                    }
                                }

                                // The list is copied so the session does not share the list object
                                // the search keeps passing to later callbacks.
                                List<NET_RECORDFILE_INFO> fileCopy = new ArrayList<NET_RECORDFILE_INFO>();
                                fileCopy.addAll(files);
                                recordSession = new RecordSession();
                                NET_TIME start = fileCopy.get(0).starttime;
                                Date startDate = TimeUtils.NetTimeToData(start);
                                Date endDate = TimeUtils.NetTimeToData(endTime);
                                recordSession.setBeginTime(TimeUtils.NetTimeToDataEX(start));
                                // Progress is the seconds from the session's begin time to the
                                // first file's start; both values come from the same start time
                                // through two different conversions, NetTimeToDataEX and
                                // NetTimeToData.
                                recordSession.setProgress((startDate.getTime() - recordSession.getBeginTime().getTime()) / 1000.0F);
                                // Duration of the searched span in whole seconds, from the first
                                // file's start to the search end time; for 10:00:00 to 10:10:00 it
                                // is 600.
                                long duration = (endDate.getTime() - startDate.getTime()) / 1000;

                                // A zero-length span is treated as one second so the
                                // pixels-per-second division below gives a finite result.
                                duration = duration == 0L ? 1L : duration;

                                // Pixels per second for the time bar, e.g. with totalWidth W and a
                                // 600 s span each second takes W/600 pixels.
                                recordSession.setPlaybackSpeed((float) DateSeekBar.totalWidth / duration);//得到一屏幕显示多少秒应该像素
                                recordSession.setFiles(fileCopy);

                                // The session has to be in the controller before the view is asked
                                // to restyle the window and refresh its seek bar, because those
                                // refreshes run immediately after.
                                controller.addFlag(winIndex, "winCell", recordSession);
                                if (viewRef.get() instanceof PlaybackView) {//更新录像列表
                                    ((PlaybackView) viewRef.get()).applyWindowStyle(winIndex);
                                }
                                if (viewRef.get() instanceof RecordPlayExt) {//更新录像列表
                                    ((RecordPlayExt) viewRef.get()).refreshSeekBarData(winIndex);
                                }
                                List<Integer> channelIds = new ArrayList<Integer>();
                                channelIds.add(Integer.valueOf(channelEntity.getId()));


                                LogHelper.i("pbopt", "start:" + start.toString() + "end:" + endTime.toString(), null);
                                // Start and end are converted to whole seconds and cast to int for
                                // the play-parameter builder.
                                int startTime = (int) TimeUtils.NetTimeToSecode(start);
                                int endSenconds = (int) TimeUtils.NetTimeToSecode(endTime);
                                NET_RECORDFILE_INFO file = fileCopy.get(0);
                                char[] filenameBuf = file.filename;

                                // A null filename buffer becomes an empty string so the parameter
                                // builder always receives a String.
                                String fileName = filenameBuf != null ? String.valueOf(filenameBuf) : "";

                                // Only the first file is used to build playback parameters; for
                                // source types 4 and 5 the file's own bRecType goes into the
                                // record-type slot, for any other type the callback's
                                // recordFileType is used.
                                CameraHolder pbParam = recordFileSourceType == 4 || recordFileSourceType == 5 ? PlayHelper.buildPlaybackParamsByChannel(context, winIndex, channelIds, startTime, endSenconds, fileName, file.nRecordFileType, file.bRecType, folderRoot, 0) : PlayHelper.buildPlaybackParamsByChannel(context, winIndex, channelIds, startTime, endSenconds, fileName, file.nRecordFileType, recordFileType, folderRoot, 0);
                                if (pbParam != null) {
                                    ((PlayPresenter) PlaybackPresenter.this.presenter).applyStreamInfoWithPreview(winIndex, pbParam);
                                }
                            } else {
                                // Later batches replace the session's file list with the full
                                // current list, leave its begin time, progress and speed unchanged
                                // and do not restart playback.
                                LogHelper.d("pbopt", "CommonDeviceSpecial.notifyStepResult, try to update time bar, new file count:" + finishedFiles.size(), null);
                                List<NET_RECORDFILE_INFO> fileCopy = new ArrayList<NET_RECORDFILE_INFO>();
                                fileCopy.addAll(files);
                                recordSession.setFiles(fileCopy);
                                controller.addFlag(winIndex, "winCell", recordSession);

                                if (viewRef.get() instanceof PlaybackView) {//更新录像列表
                                    ((PlaybackView) viewRef.get()).applyWindowStyle(winIndex);
                                }
                                if (viewRef.get() instanceof RecordPlayExt) {//更新录像列表
                                    ((RecordPlayExt) viewRef.get()).refreshSeekBarData(winIndex);
                                }

                            }
                        }

                        // When the search ends with a non-zero status or no files at all, the view
                        // is told so it can report the outcome; a successful search with files
                        // sends no such notice.
                        if (isFinished) {
                            if (processStatus != 0 || files == null || files.size() == 0) {
                                if (viewRef.get() instanceof PlaybackView) {
                                    ((PlaybackView) viewRef.get()).notifyQueryRecordResult(winIndex, processStatus, channelEntity.getId());
                                }
                                if (viewRef.get() instanceof RecordPlayExt) {
                                    ((RecordPlayExt) viewRef.get()).notifyQueryRecordResult(winIndex, processStatus, channelEntity.getId());
                                }
                            }
                            // A finished search is always dropped from recordTasks, whether it
                            // found files or not.
                            synchronized (bufferLock) {
                                recordTasks.remove(Integer.valueOf(winIndex));
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Detaches every stored attach handle on a new thread so the SDK calls run off the caller's
     * thread. The map is cloned under the lock and iterated outside it, so the lock is not held
     * during DetachVK; handles equal to 0 are skipped, and the live map is cleared afterwards.
     */
    private void detachAllAttachments() {
        Thread detachThread = new Thread(new Runnable() {
            public void run() {
                HashMap<Integer, Long> oldAttachHandles = new HashMap<Integer, Long>();
                synchronized (attachLock) {
                    oldAttachHandles = CloneUtils.clone(attachHandles);
                }
                Iterator<Map.Entry<Integer, Long>> iterator = oldAttachHandles.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, Long> item = iterator.next();
                    // 取消订阅
                    LogHelper.d("pbopt", "onDetachCallbackattachHandle:" + item.getValue().longValue(), null);
                    if (item.getValue().longValue() != 0L) {
                        LogHelper.d("pbopt", "onDetachCallbackdetachResult:" + INetSDK.DetachVK(item.getValue().longValue(), 5000) + " errorCode:" + INetSDK.GetLastError(), null);
                    }
                }
                synchronized (attachLock) {
                    attachHandles.clear();
                }
            }
        });
        detachThread.start();
    }

    /**
     * Completion notices from RecordListeners, registered in playRecord, are accepted and ignored.
     */
    @Override
    public void onComplete() {
    }

    /**
     * Sends a control request for the window's device with the checked flag and fixed arguments 0,
     * 1 and false; the outcome comes back through onControlResult.
     */
    @Override
    public void updateWindowState(WindowInfo windowInfo, boolean checked) {
        super.updateWindowState(windowInfo, checked);
        new DeviceControlTask(windowInfo.getDevice(), checked, 0, 1, false, this).execute(new String[0]);
    }

    /**
     * Cancels and releases every running record search before clearing the map, under bufferLock
     * so no step callback can remove entries mid-iteration, then starts detaching all attach
     * handles.
     */
    @Override
    public void stopAllWindows() {
        super.stopAllWindows();

        synchronized (bufferLock) {
            Iterator<Map.Entry<Integer, RecordCallbacks>> recordSearchTaskIterator = recordTasks.entrySet().iterator();
            while (recordSearchTaskIterator.hasNext()) {
                Map.Entry<Integer, RecordCallbacks> item = recordSearchTaskIterator.next();
                item.getValue().cancel(true);
                item.getValue().release();
            }
            recordTasks.clear();
        }
        detachAllAttachments();
    }

    /**
     * Asks the resolved device to produce a key frame on the given channel, using a login handle
     * obtained for it and then releasing that login. An empty id or channel -1 does nothing, a
     * non-numeric selfId makes parseInt throw, and an unknown device id returns quietly; e.g.
     * selfId "1000005" looks up cloud device 5.
     */
    @Override
    public void openPlayback(final String selfId, int channelId, final Context context) {
        if (TextUtils.isEmpty(selfId) || channelId == -1) return;
        // ids from 1000000 up refer to cloud devices
        if(Integer.parseInt(selfId) >= 1000000) {

            DeviceEntity cloudDevice = ((PlaybackDataSource)model).getCloudDevice(Integer.parseInt(selfId) - 1000000);
            if(cloudDevice == null) {
                return;
            }
            // The cloud entity's real password is written into the converted Device so the login
            // lookup sees it.
            String securityCode = cloudDevice.getRealPwd();
            Device cloudDeviceDeviceInfo = cloudDevice.toDevice();
            cloudDeviceDeviceInfo.setPassWord(securityCode);
            INetSDK.MakeKeyFrame(LoginModule.instance().getLoginHandle(cloudDeviceDeviceInfo).handle, channelId, 0);
            LoginManager.instance().release(String.valueOf(cloudDevice.toDevice().getId()));
        } else {
            Device device =((PlaybackDataSource) model).getDevice(Integer.valueOf(selfId));
            if(device == null) return;
            INetSDK.MakeKeyFrame(LoginModule.instance().getLoginHandle(device).handle, channelId, 0);
            LoginManager.instance().release(String.valueOf(device.getId()));
        }
    }

    /**
     * Receives results from the DeviceControlTask runs started by updateWindowState and
     * configureWindow; nothing happens if the view is missing or inactive, otherwise the progress
     * dialog is always hidden first.
     */
    @Override
    public void onControlResult(boolean isVoice, int option, int record, boolean isStart, int iParam1, int iParam2) {
        if (viewRef == null || viewRef.get() == null || !viewRef.get().isViewActive()) {
            return;
        }

        viewRef.get().hideProgressDialog();

        // Voice results count as success only when option is 20000, other results only when option
        // is 0; anything else shows the generic failure toast.
        if(isVoice) {
            if(option == 20000) {
                viewRef.get().showToastInfo(R.string.rain_brush_control_success, 20000);
            }
            else {
                viewRef.get().showToastInfo(R.string.device_function_control_failed, 0);
            }
        }
        else {
            if(option == 0) {

                viewRef.get().showToastInfo(R.string.rain_brush_control_success, 20000);
                // record 0 updates the sensor or alarm state and any other value updates the PIR
                // state, for whichever of the two view interfaces the view implements.
                if (viewRef.get() instanceof  TalkBasePlayView) {
                    if(record == 0) {
                        ((TalkBasePlayView)viewRef.get()).setSensorState("", isStart);
                    }
                    else {
                        ((TalkBasePlayView)viewRef.get()).setPirState(isStart);
                    }
                }

                if (viewRef.get() instanceof RecordPlayExt) {
                    if(record == 0) {
                        ((RecordPlayExt)viewRef.get()).updateAlarmState("", isStart);
                    }
                    else {
                        ((RecordPlayExt)viewRef.get()).updatePirState(isStart);
                    }
                }

            }
            else {
                viewRef.get().showToastInfo(R.string.device_function_control_failed, 0);
            }
        }
    }

    /**
     * Asks the data source to switch the tracking rule for the selected window and reports the
     * outcome through a handler tied to the weak view reference.
     */
    @Override
    public void switchWindow(int windowIndex, WindowInfo selectWindow) {
        super.switchWindow(windowIndex, selectWindow);
        DHBaseHandler handler = new DHBaseHandler(viewRef) {
            @Override
            protected void handleBussiness(Message msg){
                viewRef.get().hideProgressDialog();
                // Only message code 1 is handled. An arg1 above 5001 is treated as a platform
                // error whose message comes from the error provider using arg2; otherwise obj
                // holds an Integer code, and codes 4001 to 4005 each map to one toast while any
                // other code only hides the dialog.
                switch (msg.what){

                    case 1:{
                        if(msg.arg1 > 5001){
                            final int errorCode = msg.arg2;
                            viewRef.get().showToastInfo(AppContext.getErrorProvider().getErrorMessage(viewRef.get().getContextInfo(), errorCode, ""), 0);
                        }else {
                            final int errorCode = (Integer) msg.obj;
                            if (errorCode == 4003){
                                viewRef.get().showToastInfo(R.string.auto_track_getting_failed, 0);
                            }
                            else if (errorCode == 4005){
                                viewRef.get().showToastInfo(R.string.auto_track_detect_off, 20000);
                            }
                            else if (errorCode == 4002){
                                viewRef.get().showToastInfo(R.string.auto_track_setting_not_support, 0);
                            }
                            else if (errorCode == 4004){
                                viewRef.get().showToastInfo(R.string.auto_track_detect_on, 20000);
                            }
                            else if (errorCode == 4001){
                                viewRef.get().showToastInfo(R.string.device_function_control_failed, 0);
                            }
                        }
                        break;
                    }

                }
            }
        };
        ((PlaybackControlSource) model).switchLeTrackRule(selectWindow, handler);
    }

    /**
     * Starts a record search for one window and channel, then places a preview camera in that
     * window before any files arrive. Channel ids from 1000000 up are resolved as cloud channels
     * by subtracting 1000000; if either the device or the channel cannot be found nothing is
     * searched or shown.
     */
    @Override
    public void playRecord(final int windowIndex, final Date startDate, Date endDate, final int channelId, int recordTypeMask){
        LogHelper.d("pbopt", "CommonDeviceSpecial.fetchDeviceRecord, begin, " + String.format("winIndex:%d, start time:%s, end time:%s, channel:%d, recordType:%d", new Object[] { Integer.valueOf(windowIndex), startDate.toString(), endDate.toString(), Integer.valueOf(channelId), Integer.valueOf(recordTypeMask) }), null);


        NET_TIME netStartTime = TimeUtils.Date2NetTime(startDate);
        NET_TIME netStopTime = TimeUtils.Date2NetTime(endDate);
        Device device = null;
        Channel channel = null;
        if(channelId >= 1000000) {
            ChannelEntity cloudChannel = ((PlaybackDataSource)model).getChannelEntity(channelId - 1000000);
            channel = cloudChannel != null ? cloudChannel.toChannel() : null;

            DeviceEntity ownerDevice = cloudChannel != null ? ((PlaybackDataSource) model).getDeviceBySn(cloudChannel.getDeviceSN()) : null;
            if (ownerDevice != null) {
                device = ownerDevice.toDevice();
                String pwd = device.getPassWord();
                // The cloud device's stored password is decrypted with AesDecrypt256, keyed by the
                // account's login password, before the device is used for the search.
                device.setPassWord(Easy4IpComponentApi.instance().AesDecrypt256(AppContext.getAccountProvider().getLoginPassword(), pwd));
            }
        } else {
            channel = ((PlaybackDataSource) model).getChannelById(channelId);
            device = ((PlaybackDataSource) model).getDeviceByChannel(channelId);
        }

        if (device == null || channel == null)
            return;

        // Registers this presenter as the completion listener before the search starts, so its
        // completion notice is routed to onComplete.
        RecordListeners.setCompletion(this);
        RecordCallbacks queryRecordFileByTypeTask = new RecordCallbacks(windowIndex, device, channel, netStartTime, netStopTime, recordTypeMask, createStepCallback(), true, attachCallback);
        synchronized (bufferLock) {
            // Stored under bufferLock so stopAllWindows and onPlayModeChanged can cancel it; a
            // second search on the same window replaces the map entry.
            recordTasks.put(Integer.valueOf(windowIndex), queryRecordFileByTypeTask);
        }
        LogHelper.d("pbopt", "CommonDeviceSpecial.fetchDeviceRecord, before do QueryRecordFileByTypeTask, " + String.format("winIndex:%d, start time:%s, end time:%s, channel:%d, recordType:%d", new Object[] { Integer.valueOf(windowIndex), startDate.toString(), endDate.toString(), Integer.valueOf(channelId), Integer.valueOf(recordTypeMask) }), null);
        queryRecordFileByTypeTask.execute(new String[0]);

        LogHelper.d("pbopt", "CommonDeviceSpecial.fetchDeviceRecord, before getPBPlayParmsByChannelId, " + String.format("winIndex:%d, start time:%s, end time:%s, channel:%d, recordType:%d", new Object[] { Integer.valueOf(windowIndex), startDate.toString(), endDate.toString(), Integer.valueOf(channelId), Integer.valueOf(recordTypeMask) }), null);
        List<Integer> channelIds = new ArrayList<Integer>();
        channelIds.add(Integer.valueOf(channelId));
        // Preview parameters use the requested range in whole epoch seconds with no filename and
        // an empty folder root, unlike the step callback, which later builds parameters from the
        // first found file.
        CameraHolder pbParam = PlayHelper.buildPlaybackParamsByChannel(context, windowIndex, channelIds, (int) (startDate.getTime() / 1000), (int) (endDate.getTime() / 1000), null, recordTypeMask, 0, "", 0);
        if (pbParam != null){
            // Only the first camera of the built parameters is attached to the window, together
            // with all camera properties.
            controller.addCameraToWindow(windowIndex, pbParam.getCameras().get(0));
            controller.addExtendAttributes(pbParam.getCameraProps());
            // Setting the window mode to its current value makes the outer presenter re-apply it
            // after the new camera is added.
            if (presenter instanceof PlayWindowPresenter) {
                ((PlayWindowPresenter) presenter).setWindowMode(((PlayWindowPresenter) presenter).getWindowMode());
            }
        }

        LogHelper.d("pbopt", "CommonDeviceSpecial.fetchDeviceRecord, end, " + String.format("winIndex:%d, start time:%s, end time:%s, channel:%d, recordType:%d", new Object[] { Integer.valueOf(windowIndex), startDate.toString(), endDate.toString(), Integer.valueOf(channelId), Integer.valueOf(recordTypeMask) }), null);
    }

    /**
     * Only acts when the model is a PlaybackControlSource. The speed value is taken from
     * getLoginMode and narrowed to a byte, so only its low 8 bits are sent.
     */
    @Override
    public void controlPtz(PTZDispatcher.PtzOperationType type, boolean isStart, WindowInfo activedWindow, boolean forceClose) {
        super.controlPtz(type, isStart, activedWindow, forceClose);
        if(model instanceof PlaybackControlSource) {
            int speed = model.getLoginMode();
            int ptzCmd = -1;
            byte speedH = 0;
            byte speedV = 0;
            // Diagonal moves set both horizontal and vertical speed; every other mapped move,
            // zoom, focus and aperture case sets only the vertical speed and leaves the horizontal
            // one at 0.
            switch (type)
            {
                case up:
                    ptzCmd = 0;
                    speedV = (byte)speed;
                    break;
                case down:
                    speedV = (byte)speed;
                    ptzCmd = 1;
                    break;
                case left:
                    speedV = (byte)speed;
                    ptzCmd = 2;
                    break;
                case right:
                    speedV = (byte)speed;
                    ptzCmd = 3;
                    break;
                case zoomout:
                    ptzCmd = 4;
                    speedV = (byte)speed;
                    break;
                case zoomin:
                    speedV = (byte)speed;
                    ptzCmd = 5;
                    break;
                case leftUp:
                    speedH = (byte)speed;
                    speedV = (byte)speed;
                    ptzCmd = 32;
                    break;
                case leftDown:
                    speedH = (byte)speed;
                    speedV = (byte)speed;
                    ptzCmd = 34;
                    break;
                case rightDown:
                    speedH = (byte)speed;
                    speedV = (byte)speed;
                    ptzCmd = 35;
                    break;
                case rightUp:
                    speedH = (byte)speed;
                    speedV = (byte)speed;
                    ptzCmd = 33;
                    break;
                case aperture_dec:
                    speedV = (byte)speed;
                    ptzCmd = 9;
                    break;
                case aperture_add:
                    speedV = (byte)speed;
                    ptzCmd = 8;
                    break;
                case focus_add:
                    speedV = (byte)speed;
                    ptzCmd = 6;
                    break;
                case focus_dec:
                    speedV = (byte)speed;
                    ptzCmd = 7;
                    break;
            }
            // PTZ types without a case here keep -1 and send no command.
            if(ptzCmd != -1){
                ((PlaybackControlSource) model).sendPtzCommand(ptzCmd, isStart, speedH, speedV, activedWindow);
            }

        }

    }

    /**
     * Cancels and releases this window's record search, if any, and removes it under bufferLock,
     * then detaches the channel's attach handle in the background.
     */
    @Override
    public void onPlayModeChanged(int windowIndex){
        super.onPlayModeChanged(windowIndex);
        synchronized (bufferLock) {
            RecordCallbacks searchTask = recordTasks.get(Integer.valueOf(windowIndex));
            if (searchTask != null) {
                searchTask.cancel(true);
                searchTask.release();
                recordTasks.remove(Integer.valueOf(windowIndex));
            }
        }

        detachByWinIndex(windowIndex);
    }
    /**
     * Runs on a new thread; windows with no channel info or whose camera is a DirectPBCamera are
     * skipped. For other windows the channel's handle is looked up in a clone taken under the
     * lock, detached outside the lock and then removed from the live map under the lock again.
     */
    private void detachByWinIndex(int winIndex) {
        Thread detachThread = new Thread(new Runnable() {
            public void run() {
                WindowInfo gelWindowInfo = PlayHelper.toWindowInfo(controller.getWindowChannelInfo(winIndex));

                if(gelWindowInfo == null)return;

                if (!(gelWindowInfo.getCamera().getCameraParam() instanceof DirectPBCamera)) {
                    Channel winChannel = PlayHelper.getWindowChannel(gelWindowInfo);
                    if(winChannel != null) {
                        HashMap<Integer, Long> oldAttachHandles = new HashMap<Integer, Long>();
                        synchronized (attachLock) {
                            oldAttachHandles = CloneUtils.clone(attachHandles);
                        }
                        if (oldAttachHandles.containsKey(Integer.valueOf(winChannel.getId()))) {
                            long attachHandle = oldAttachHandles.get(Integer.valueOf(winChannel.getId())).longValue();
                            LogHelper.d("pbopt", "onDetachCallbackByWinIndexattachHandle:" + attachHandle, null);
                            LogHelper.d("pbopt", "onDetachCallbackByWinIndexdetachResult:" + INetSDK.DetachVK(attachHandle, 5000) + " errorCode:" + INetSDK.GetLastError(), null);
                            synchronized (attachLock) {
                                attachHandles.remove(Integer.valueOf(winChannel.getId()));
                            }
                        }
                    }
                }
            }
        });
        detachThread.start();
    }


    /**
     * Only when the model is the datasource PlaybackPresenter type: extInfo is parsed as a node id
     * (a non-numeric value makes parseInt throw) and a record-status query is started for the
     * device, window, channel and stream.
     */
    @Override
    public void playDevice(Device device, int winIndex, int channel, int stream, String extInfo){
        super.playDevice(device, winIndex, channel, stream, extInfo);
        if(model instanceof app.playback.datasource.PlaybackPresenter){
            int nodeId = Integer.parseInt(extInfo);
            DHBaseHandler handler = new DHBaseHandler(viewRef) {
                @Override
                protected void handleBussiness(Message msg) {

                    // Message code 1 carries a boolean array of per-day support that is passed to
                    // a TimeSearchView together with the channel and stream.
                    if(msg.what == 1) {
                        boolean[] isSupport = (boolean[])msg.obj;
                        if (viewRef.get() instanceof TimeSearchView){
                            ((TimeSearchView)viewRef.get()).setDayState(channel, stream, isSupport);
                        }
                    }
                }
            };
            ((app.playback.datasource.PlaybackPresenter)model).queryRecordStatus(device, winIndex, channel, stream, nodeId, handler);
        }
    }

    /**
     * Sends a device control request built from the window's device and channel index with the
     * sound, source-type and mix-speaker values; the result arrives in onControlResult.
     */
    @Override
    public void configureWindow(final int windowIndex, final boolean openSound, int sourceType, final boolean isMixSpeaker) {
        super.configureWindow(windowIndex, openSound, sourceType, isMixSpeaker);
        WindowInfo gelWindowInfo = PlayHelper.toWindowInfo(controller.getWindowChannelInfo(windowIndex));
        Device device = PlayHelper.getWindowDevice(gelWindowInfo);
        new DeviceControlTask(device, openSound, gelWindowInfo.getChannelIndex(), sourceType, isMixSpeaker, this).execute(new String[0]);
    }
    /**
     * Called by the SDK when a key arrives for an attach handle; the handle is matched against a
     * clone of attachHandles to find its channel, and an unmatched handle is ignored.
     */
    private CB_fAttachVK attachCallback = new CB_fAttachVK() {
        @Override
        public void invoke(long lLoginID, long lAttachHandle, int nVTDUIndex, NET_VKINFO netVKInfo) {
            String infoStr = "CB_fAttachVK invoke-loginhandle:" + lLoginID + " attachHanle:" + lAttachHandle + " channelId:" + nVTDUIndex;
            LogHelper.d("pbopt", infoStr, null);
            Channel foundChannel = null;
            HashMap<Integer, Long> oldAttachHandles = new HashMap<Integer, Long>();
            synchronized (attachLock) {
                oldAttachHandles = CloneUtils.clone(attachHandles);
            }
            for (Map.Entry<Integer, Long> item : oldAttachHandles.entrySet()) {
                if (item.getValue().longValue() == lAttachHandle) {
                    foundChannel = ChannelManager.instance().getChannelByID(item.getKey());
                    break;
                }
            }
            if (foundChannel == null) return;
            final NET_VKINFO vkInfo = netVKInfo;

            List<WindowInfo> windowInfos = PlayHelper.toWindowInfoList(controller.getAllWindowChannelInfos());

            for (final WindowInfo windowInfo : windowInfos) {
                // Only windows whose camera is a DirectPBCamera and whose device id equals the
                // found channel's device id receive the key; deviceId must parse as an integer.
                if ((!(windowInfo.getCamera().cameraParam instanceof DirectPBCamera)) || Integer.parseInt(windowInfo.getDeviceId()) != foundChannel.getdId())
                    continue;
                // The key string is built and applied on the presenter's handler thread, with one
                // posted runnable for each matching window.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String VK = StringUtility.getVk(vkInfo.szVKID, vkInfo.szVK);

                        ((PlayWindowPresenter) presenter).setEncryptPassword(windowInfo, VK, true);

                    }
                });
            }
        }
    };
}
