/*
 * Turns media-player callbacks for numbered play windows into window state changes, cover and
 * loading changes on each window view, error reports to the view, play statistics, and automatic
 * advancing through a list of record files. The constructor registers an inner PlayListener on the
 * window controller. Status callbacks are posted through a Handler, filtered against an active
 * view and the current page, and then handled in order. A start request only sets the cover and
 * loading state. End and over try playNextRecord, which restarts the window through
 * playRecordFile, and every other status passes through resolveStatus before dispatchPlayResult
 * chooses an error report by camera class and code. The steps share per-window flags held by the
 * interactor: "record_current_index", "winCell", "status_seek" and "waiting_preview".
 */
package com.mm.android.playmodule.dipatcher;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.FishEyeComputeHelper;
import com.android.dahua.dhplaycomponent.IMediaPlayListener;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.utils.FileUtils;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.P2PLoginHelper;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.playmodule.base.BasePresenter2;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playphone.playback.camera.PlaybackFragment;
import com.mm.android.playphone.preview.camera.PreviewFragment;
import com.mm.android.playphone.preview.door.DoorPreviewFragment;
import com.mm.android.playphone.views.FloatPlayWindow;

import playback.control.PlayPresenter;
import playback.control.PlayWindowController;
import app.playback.datasource.PlaybackDataSource;
import event.EventNotifier;
import app.play.mvp.PlayView;
import app.playback.PlayWindowPresenter;
import app.playback.BasePlayPresenter;
import app.player.PlayConstants;
import provider.AppContext;
import app.recordsearch.RecordSession;
import com.mm.android.DMSSVDP.R;
import statistics.DispatcherEvent;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * viewRef, interactor and repository are not declared in this class and are inherited. T is the
 * view that receives results, and F is the playback data source.
 */
public class PlayDispatcher<T extends PlayView, F extends PlaybackDataSource> extends BasePresenter2<T, F> {
    /**
     * One listener per dispatcher. Every player callback for every window arrives through it, and
     * each callback carries its window index.
     */
    PlayListener listener;
    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that runs
     * the constructor. The Android Handler throws if that thread has no Looper. Status callbacks
     * and the 5 ms delayed error reports run on it.
     */
    Handler handler;
    /**
     * May be null. onResolutionChanged checks it before use.
     */
    private FishEyeComputeHelper fishEyeHelper;

    /**
     * The listener is created and handed to the controller inside the constructor, so it is
     * registered before any window can play through this controller.
     */
    public PlayDispatcher(WeakReference<T> viewProxy, F repository, PlayWindowController controller,
                          PlayPresenter presenter, PlayWindowPresenter playWindowPresenter, FishEyeComputeHelper fishEyeHelper) {
        super(viewProxy, repository, controller, presenter, playWindowPresenter);
        listener = new PlayListener();
        controller.setMediaPlayListener(listener);
        handler = new Handler();
        this.fishEyeHelper = fishEyeHelper;
    }


    // 直连设备返回未知状态且错误码非0时视为播放失败
    private PlayStatusType resolveStatus(WindowInfo windowInfo, PlayStatusType playStatusType, int code) {
        if (windowInfo == null) {
            return playStatusType;
        }
        if ((windowInfo.getCameraInfo().cameraParam instanceof DirectRTCamera || windowInfo.getCameraInfo().cameraParam instanceof DirectPBCamera) && 0 != code && playStatusType == PlayStatusType.eStatusUnknow) {
            playStatusType = PlayStatusType.ePlayFailed;
        }
        return playStatusType;
    }

    // 播放下一个录像文件，返回是否继续播放
    private boolean playNextRecord(int windowIndex) {
        WindowInfo windowInfo = PlayHelper.toWindowInfo(interactor.getWindowChannelInfo(windowIndex));
        if (windowInfo == null || windowInfo.getCameraInfo().cameraParam == null) {
            return false;
        }
        Camera camera = windowInfo.getCameraInfo().cameraParam;
        if (camera instanceof RTSPPBCamera || camera instanceof HttpPBCamera) {
            // A missing index flag counts as 0, so the first advance on a window with no stored
            // index plays file 1, not file 0.
            int curIndex = interactor.getFlag(windowIndex, "record_current_index") != null ? (Integer) interactor.getFlag(windowIndex, "record_current_index") : 0;
            curIndex = curIndex + 1;
            // The "winCell" flag is expected to hold a RecordSession. Any other type throws
            // ClassCastException on this cast.
            RecordSession session = (RecordSession) interactor.getFlag(windowIndex, "winCell");
            if (session != null) {
                List<NET_RECORDFILE_INFO> list = session.getFiles();
                if (list != null && list.size() > 0) {
                    boolean isFinalPlay = false;
                    // Running past the last file wraps to the first one but marks it final, so it
                    // is prepared and not played.
                    if (curIndex >= list.size()) {
                        curIndex = 0;
                        isFinalPlay = true;
                    }
                    NET_RECORDFILE_INFO recordInfo = list.get(curIndex);
                    char[] filename = recordInfo.filename;
                    LogHelper.i("quill_pb", curIndex + " next  " + (filename != null ? String.valueOf(filename) : null), null);
                    // Offset 0 starts the next file from its beginning.
                    playRecordFile(windowIndex, windowInfo, curIndex, recordInfo, isFinalPlay, 0);
                    if (!isFinalPlay) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // 处理流状态回调
    private void dispatchPlayResult(int windowIndex, WindowInfo windowInfo, PlayStatusType status, int code) {
        LogHelper.i("loginopt", "PlayDispatcher.dispatchPlayResult, winIndex:" + windowIndex + ", status type:" + status + ", code:" + code, null);
        // viewRef.get() is assumed non-null here. The only caller checks it before calling.
        if (!viewRef.get().isViewActive()) {
            return;
        }
        // These three codes call sendLoginOut, but processing continues, so a window error may
        // still be reported below.
        if (code == 12001 || code == 12002 || code == 2027) {
            viewRef.get().sendLoginOut(code);
        }

        // The code is compared as a decimal string from here on. Example: code -1 becomes "-1",
        // and equalsIgnoreCase on digit strings behaves like equals.
        String codeStr = String.valueOf(code);
        if (windowInfo == null) {
            // Without window info the window goes back to NORMAL and no report is sent.
            interactor.updateWindowState(PlayHelper.WinState.NORMAL, windowIndex, "");
            return;
        }
        if ((windowInfo.getCameraInfo().cameraParam instanceof DirectRTCamera) || (windowInfo.getCameraInfo().cameraParam instanceof RTSPRTCamera) || (windowInfo.getCameraInfo().cameraParam instanceof HttpRTCamera) || (windowInfo.getCameraInfo().cameraParam instanceof DirectPBCamera) || (windowInfo.getCameraInfo().cameraParam instanceof RTSPPBCamera) || (windowInfo.getCameraInfo().cameraParam instanceof HttpPBCamera)) {
            Device cameraInfo = PlayHelper.getWindowDevice(windowInfo);
            Channel channelInfo = PlayHelper.getWindowChannel(windowInfo);
            // When either the device or the channel cannot be resolved, the push_chn_not_exist
            // text is reported instead.
            if (cameraInfo != null && channelInfo != null) {
                // On a played stream, live classes hide the cover unless the cloud window is
                // offline and then take a snapshot. Playback classes only hide the cover. Both
                // then report type 1000 with the channel name, separator and code.
                if (status == PlayStatusType.eStreamPlayed) {
                    if (windowInfo.getCameraInfo().cameraParam instanceof DirectRTCamera || windowInfo.getCameraInfo().cameraParam instanceof RTSPRTCamera || windowInfo.getCameraInfo().cameraParam instanceof HttpRTCamera) {
                        if (viewRef.get().isViewActive()) {
                            if (!PlayHelper.isCloudWindowOffline(windowInfo)) {
                                BaseCustomView windowView = repository.getWindowView(windowIndex);
                                if (windowView != null) {
                                    windowView.hideCover();
                                }
                            }

                            // Channel ids of 1000000 or more select a different snapshot path. The
                            // captured file path is then broadcast with the device IP.
                            String fullPath = PlayHelper.buildSnapshotCoverPath(cameraInfo.getIp(), channelInfo.getNum(), channelInfo.getId() >= 1000000, PlayHelper.isSupportedDeviceType(cameraInfo), cameraInfo.getPort());
                            // The path comes from the same helper that the eStreamStartRequest
                            // branch uses to find an existing cover file for the window.
                            interactor.snapShot(windowIndex, fullPath, false);

                            Bundle bundle = new Bundle();
                            bundle.putString("ip", cameraInfo.getIp());
                            bundle.putString("captureFile", fullPath);
                            // The event carries the device IP under "ip" and the snapshot path
                            // under "captureFile".
                            DeviceManagerCommonEvent event = new DeviceManagerCommonEvent("device_snapshot_action", bundle);
                            event.notifyEvent();
                        }
                    }
                    if (windowInfo.getCameraInfo().cameraParam instanceof DirectPBCamera || windowInfo.getCameraInfo().cameraParam instanceof RTSPPBCamera || windowInfo.getCameraInfo().cameraParam instanceof HttpPBCamera) {
                        if (viewRef.get().isViewActive()) {
                            BaseCustomView pbWindowView = repository.getWindowView(windowIndex);
                            if (pbWindowView != null) {
                                pbWindowView.hideCover();
                            }
                        }
                    }
                    // Reached for every device class on a played stream, after the cover handling
                    // above.
                    viewRef.get().onPlayError(windowIndex, 1000, channelInfo.getName() + PlayConstants.separator + code);
                } else {
                    // The three failure statuses report type 1001 with the ErrorHelper text, a
                    // dash, the channel name, the separator and the code.
                    if (status == PlayStatusType.ePlayFailed || status == PlayStatusType.eBadFile || status == PlayStatusType.eStatusTimeOut) {
                        String errorStr = AppContext.getErrorHelper().getErrorMessage(viewRef.get().getContextInfo(), code, "") + "-" + channelInfo.getName() + PlayConstants.separator + code;
                        // Codes 199 and 4001 send a device event instead and return. This skips
                        // the 1001 report and the protocol branches below. Example: ePlayFailed
                        // with code 4001 leads only to sendDeviceEvent(id, type).
                        if (199 == code || 4001 == code) {
                            sendDeviceEvent(cameraInfo.getId(), cameraInfo.getType());
                            return;
                        }
                        viewRef.get().onPlayError(windowIndex, 1001, errorStr);
                    }

                    // These protocol branches run for any status that is not played, including
                    // after the 1001 report above. Example: RTSPRTCamera failing with code 7 first
                    // gets 1001 and then, 5 ms later, 1004 with the preview_cloud_pwd_error text.
                    if ((windowInfo.getCameraInfo().cameraParam instanceof RTSPRTCamera) || (windowInfo.getCameraInfo().cameraParam instanceof RTSPPBCamera)) {
                        if (codeStr.equalsIgnoreCase("7") || codeStr.equalsIgnoreCase("3") || codeStr.equalsIgnoreCase("9050") || codeStr.equalsIgnoreCase("13005")) {
                            String text2 = codeStr.equalsIgnoreCase("7") ? viewRef.get().getContextInfo().getResources().getString(R.string.preview_cloud_pwd_error) : viewRef.get().getContextInfo().getResources().getString(R.string.common_msg_pwd_modify_login_error);
                            // Code 7 maps to 1004. Codes 3, 9050 and 13005 map to 1005 with the
                            // common_msg_pwd_modify_login_error text.
                            int wndCodeType = codeStr.equalsIgnoreCase("7") ? 1004 : 1005;
                            String text = text2 + "-" + channelInfo.getName() + PlayConstants.separator + code;

                            // Because it is posted 5 ms later on the handler, this report reaches
                            // the view after any report made synchronously earlier in this method.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    viewRef.get().onPlayError(windowIndex, wndCodeType, text);
                                }
                            }, 5);
                        } else if (codeStr.equalsIgnoreCase("13031")) {
                            // For RTSP code 13031, the window is closed and marked REFRESH before
                            // the 1001 report.
                            repository.closeWindow(windowIndex);
                            interactor.updateWindowState(PlayHelper.WinState.REFRESH, windowIndex, "");
                            String errorStr = AppContext.getErrorHelper().getErrorMessage(viewRef.get().getContextInfo(), code, "") + "-" + channelInfo.getName() + PlayConstants.separator + code;
                            viewRef.get().onPlayError(windowIndex, 1001, errorStr);
                        }
                    } else if (windowInfo.getCameraInfo().cameraParam instanceof HttpRTCamera || windowInfo.getCameraInfo().cameraParam instanceof HttpPBCamera) {
                        // HTTP codes: 1000005 maps to 1004. 401000, 9050 and 13005 map to 1005.
                        // Both then clear any waiting talk flag.
                        if (codeStr.equalsIgnoreCase("1000005") || codeStr.equalsIgnoreCase("401000") || codeStr.equalsIgnoreCase("9050") || codeStr.equalsIgnoreCase("13005")) {
                            String text;
                            int wndCodeType;
                            if (codeStr.equalsIgnoreCase("1000005")) {
                                text = viewRef.get().getContextInfo().getResources().getString(R.string.preview_cloud_pwd_error);
                                wndCodeType = 1004;
                            } else {
                                text = viewRef.get().getContextInfo().getResources().getString(R.string.common_msg_pwd_modify_login_error);
                                wndCodeType = 1005;
                            }
                            text = text + "-" + channelInfo.getName() + PlayConstants.separator + code;
                            // text and wndCodeType are assigned in branches, so they are not
                            // effectively final. The anonymous Runnable can only capture these
                            // final copies.
                            final int finalWndCodeType = wndCodeType;
                            final String finalText = text;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    viewRef.get().onPlayError(windowIndex, finalWndCodeType, finalText);
                                }
                            }, 5);

                            // Only HttpRTCamera windows are affected by this call. For
                            // HttpPBCamera it returns without doing anything.
                            resetWaitingPreview(windowIndex, windowInfo);
                        } else if (codeStr.equalsIgnoreCase("400000") || codeStr.equalsIgnoreCase("-1") || codeStr.equalsIgnoreCase("403000")
                                || codeStr.equalsIgnoreCase("404000") || codeStr.equalsIgnoreCase("408000") || codeStr.equalsIgnoreCase("500000") || codeStr.equalsIgnoreCase("503000")
                                || codeStr.equalsIgnoreCase("504000") || codeStr.equalsIgnoreCase("503006") || codeStr.equalsIgnoreCase("13031")) {
                            // Any of the listed HTTP codes closes the window, marks it REFRESH,
                            // reports 1001 and then clears the waiting talk flag.
                            repository.closeWindow(windowIndex);
                            interactor.updateWindowState(PlayHelper.WinState.REFRESH, windowIndex, "");
                            String errorStr = AppContext.getErrorHelper().getErrorMessage(viewRef.get().getContextInfo(), code, "") + "-" + channelInfo.getName() + PlayConstants.separator + code;
                            viewRef.get().onPlayError(windowIndex, 1001, errorStr);
                            resetWaitingPreview(windowIndex, windowInfo);
                        }
                    } else if (code != 0) {
                        String errorStr = AppContext.getErrorHelper().getErrorMessage(viewRef.get().getContextInfo(), code, "") + "-" + channelInfo.getName() + PlayConstants.separator + code;
                        int errType = 1001;
                        if (P2PLoginHelper.isDevPwdError(code)) {
                            LoginModule.instance().delDevicesLoginByDevice(cameraInfo);
                            if (P2PLoginHelper.isDevPwdErrorWithoutUnlock(code)) {
                                errType = 1005;
                            }
                        }
                        viewRef.get().onPlayError(windowIndex, errType, errorStr);
                    } else if (interactor.getFlag(windowIndex, "status_seek") != null && (boolean) interactor.getFlag(windowIndex, "status_seek")) {
                        if ((windowInfo.getCameraInfo().cameraParam instanceof DirectPBCamera)) {
                            BaseCustomView baseCustomView = interactor.getCustomView(windowIndex);
                            if (baseCustomView != null) {
                                baseCustomView.hideLoading();
                            }
                            interactor.addFlag(windowIndex, "status_seek", false);
                        }
                    }
                }
            } else {
                // No channel name is added here, since the channel may be the missing part.
                String text = viewRef.get().getContextInfo().getResources().getString(R.string.push_chn_not_exist) + PlayConstants.separator + code;
                viewRef.get().onPlayError(windowIndex, 1001, text);
            }
        } else if (windowInfo.getCameraInfo().cameraParam instanceof FileCamera) {
            if (status == PlayStatusType.eStreamPlayed) {
                viewRef.get().onWinPlayResult(windowIndex, 1000);
            } else {
                if (status == PlayStatusType.ePlayFailed || status == PlayStatusType.eBadFile || status == PlayStatusType.eStatusTimeOut) {
                    String text = AppContext.getErrorHelper().getErrorMessage(viewRef.get().getContextInfo(), code, "") + PlayConstants.separator + code;
                    viewRef.get().onPlayError(windowIndex, 1001, text);
                }
            }
        } else if (windowInfo.getCameraInfo().cameraParam instanceof CloudPBCamera) {
            if (status == PlayStatusType.eStreamPlayed) {
                viewRef.get().onPlayError(windowIndex, 1000, "");
            } else if (codeStr.equalsIgnoreCase("11")) {
                String text = viewRef.get().getContextInfo().getResources().getString(R.string.preview_cloud_pwd_error) + PlayConstants.separator + code;
                viewRef.get().onPlayError(windowIndex, 1004, text);
            } else if (codeStr.equalsIgnoreCase("0") || codeStr.equalsIgnoreCase("7") || codeStr.equalsIgnoreCase("13") || codeStr.equalsIgnoreCase("4")) {
                String text = AppContext.getErrorHelper().getErrorMessage(viewRef.get().getContextInfo(), code, "") + PlayConstants.separator + code;
                viewRef.get().onPlayError(windowIndex, 1001, text);
            }
        }
    }

    /**
     * Acts only on HTTP live cameras. The waiting flag must hold a Boolean, and talk restarts only
     * when the repository is a BasePlayPresenter (the live preview presenter with talk).
     */
    private void resetWaitingPreview(int winIndex, final WindowInfo winInfo) {
        if (winInfo == null) {
            return;
        }
        if (winInfo.getCameraInfo().cameraParam instanceof HttpRTCamera) {
            if (interactor.getFlag(winIndex, "waiting_preview") != null) {
                boolean resume = (boolean) interactor.getFlag(winIndex, "waiting_preview");
                LogHelper.d("quill", "talk waiting:" + resume, null);
                if (resume && repository instanceof BasePlayPresenter) {
                    interactor.addFlag(winIndex, "waiting_preview", false);
                    ((BasePlayPresenter) repository).restartTalk(false);
                }
            }
        }
    }

    /**
     * Points an RTSP or HTTP playback camera at the given record file and offset, attaches it to
     * the window again, and stores the index. Other camera classes return before any flag is
     * written. offsetTime is narrowed to int before it is stored in the parameters.
     */
    public void playRecordFile(final int windowIndex, WindowInfo windowInfo, int index, NET_RECORDFILE_INFO recordFileInfo, boolean isFinal, long offsetTime) {
        if (windowInfo == null || windowInfo.getCameraInfo().cameraParam == null) {
            return;
        }
        Camera camera = windowInfo.getCameraInfo().cameraParam;
        char[] filename = recordFileInfo.filename;
        // A null filename array gives a null file id on the camera parameters.
        String fileIdStr = filename != null ? String.valueOf(filename) : null;
        if (camera instanceof RTSPPBCamera) {
            RTSPPBCameraParam param = ((RTSPPBCamera) camera).getCameraParam();
            param.getRtspExtInfo().setFileId(fileIdStr);
            param.setOffsetTime((int) offsetTime);
        } else if (camera instanceof HttpPBCamera) {
            HttpPBCameraParam param = ((HttpPBCamera) camera).getCameraParam();
            param.getHttpExtInfo().setFileId(fileIdStr);
            param.setOffsetTime((int) offsetTime);
        } else {
            return;
        }

        // The camera object was changed in place above. It is attached to the window again before
        // the extend attributes and the index are stored.
        interactor.addCameraToWindow(windowIndex, camera);
        interactor.addExtendAttributes(windowInfo.getExtendAttributes());
        // The index is stored even for a final call. After a wrap it is 0, so the next advance
        // starts at file 1.
        interactor.addFlag(windowIndex, "record_current_index", index);
        // A final call leaves the window as it is. playNextRecord then returns false, and the
        // status callback closes the window and marks it REPLAY.
        if (!isFinal) {
            repository.closeWindow(windowIndex);
            repository.play(windowIndex);
        }
    }

    /**
     * It is an inner class, so it uses the dispatcher's viewRef, repository, interactor, handler
     * and fishEyeHelper. Only onPlayeStatusCallback moves its work onto the handler. The other
     * callbacks act on whatever thread calls them.
     */
    public class PlayListener extends IMediaPlayListener {

        @Override
        public void onPlayTime(int winIndex, long time) {
            // Passes the play position straight to the view, then logs it.
            viewRef.get().onPositionChanged(winIndex, time);
            LogHelper.i("player_tag", "" + time, null);
        }

        @Override
        public void onFileTime(int winIndex, long s, long e) {
            // Passes the file start and end values straight to the view.
            viewRef.get().onFileTime(winIndex, s, e);
            LogHelper.i("player_tag_file", s + "  " + e, null);
        }

        @Override
        public void onShowBitrate(int winIndex, float bitrate) {
            LogHelper.i("player_tag_bitrate", "" + bitrate, null);
        }

        @Override
        @DispatcherEvent(className = "PlayDispatcher")
        public void onProgressStatus(int winIndex, String status) {
            super.onProgressStatus(winIndex, status);
        }

        @Override
        @DispatcherEvent(className = "PlayDispatcher")
        public void onStreamLogInfo(int winIndex, String logInfo) {
            super.onStreamLogInfo(winIndex, logInfo);
        }

        @Override
        public void onReceiveData(int winId, int bitrate) {
            LogHelper.i("player_tag_bitrate", winId + "  " + bitrate, null);
            super.onReceiveData(winId, bitrate);
            // The second argument, named bitrate, is passed to addBytes of the window view.
            // Nothing is passed when the window has no view.
            if(repository.getWindowView(winId)!=null)
            {
                repository.getWindowView(winId).addBytes(bitrate);
            }

        }

        @Override
        public void onReceiveData(int winId,byte[] bytes,int length) {
            // The base handling runs first, and then only the length is logged.
            super.onReceiveData(winId, bytes, length);
            LogHelper.i("player_tag_bitrate1", "" + length, null);
        }



        @Override
        public void onPlayeStatusCallback(final int winIndex, PlayStatusType playStatusType, final int code) {
            LogUtil.i("loginopt", "PlayDispatcher.onPlayeStatusCallback, winIndex:" + winIndex + ",playStatusType:" + playStatusType + ", playStatusType:" + code + "--mView.get():" + viewRef.get() + "--" + (viewRef.get() != null && viewRef.get().isViewActive()) + "--mPresenter.isInCurPage(winIndex):" + repository.isWindowInCurrentPage(winIndex));
            // 先切到主线程，再判断当前界面是否可用
            handler.post(new Runnable() {
                @Override
                public void run() {

                    // A status that arrives while the view is gone or inactive, or while the
                    // window is off the current page, is dropped, not deferred.
                    if ((viewRef.get() == null) || !viewRef.get().isViewActive() || !repository.isWindowInCurrentPage(winIndex)) {
                        return;
                    }

                    PlayStatusType type = playStatusType;
                    WindowInfo windowInfo = PlayHelper.toWindowInfo(interactor.getWindowChannelInfo(winIndex));
                    // A start request only prepares the cover and loading, marks the window
                    // PLAYING, and returns. Statistics and dispatchPlayResult are not reached for
                    // it.
                    if (type == PlayStatusType.eStreamStartRequest) {
                        BaseCustomView customView = repository.getWindowView(winIndex);
                        LogUtil.d("loginopt", "windowInfo:" + windowInfo + "--customView:" + customView);
                        if (customView != null) {
                            boolean isOfflineDevice = PlayHelper.isCloudWindowOffline(windowInfo);
                            // An existing snapshot is looked up as the cover only for these four
                            // view classes. Other views show loading with no cover image.
                            if (windowInfo != null && (viewRef.get() instanceof PreviewFragment ||
                                    viewRef.get() instanceof DoorPreviewFragment ||
                                    viewRef.get() instanceof PlaybackFragment ||
                                    viewRef.get() instanceof FloatPlayWindow)) {
                                String port = windowInfo.getDevice() != null ? windowInfo.getDevice().getPort() : "";
                                String strFilePath = PlayHelper.buildSnapshotCoverPath(windowInfo.getIp(),
                                        windowInfo.getChannelNum(),
                                        Integer.parseInt(windowInfo.getChannelId()) >= 1000000, PlayHelper.isSupportedDeviceType(windowInfo.getDevice()),
                                        port);
                                if (!FileUtils.isExistFile(strFilePath)) {
                                    strFilePath = "";
                                }

                                // An offline cloud window outside playback shows only its offline
                                // cover and no loading. All other cases show the cover and the
                                // loading indicator.
                                if (isOfflineDevice && !(viewRef.get() instanceof PlaybackFragment)) {
                                    customView.setCoverState(isOfflineDevice, strFilePath);
                                } else {
                                    customView.showCover(strFilePath);
                                    customView.showLoading();
                                }
                            } else {
                                customView.showLoading();
                                customView.setCoverState(isOfflineDevice, "");
                            }
                            customView.setIsHadStreamed(true);
                            interactor.updateWindowState(PlayHelper.WinState.PLAYING, winIndex, "");
                        }
                        return;
                    }

                    // Statistics receive the resolved status name, so a direct camera's unknown
                    // status with a non-zero code is recorded as ePlayFailed.
                    PlayStatusType status = resolveStatus(windowInfo, type, code);
                    if (windowInfo != null && !TextUtils.isEmpty(windowInfo.getSessionId())) {
                        AppContext.getPlayStatistics().onPlayStatus(windowInfo.getSessionId(), windowInfo.getCameraInfo().cameraParam, windowInfo.getExtendAttributes(), status.name(), code);
                    }

                    LogUtil.i("loginopt", "PlayDispatcher.onPlayeStatusCallback, type:" + status + ", code:" + code);
                    if (status == PlayStatusType.ePlayEnd || status == PlayStatusType.ePlayOver
                            || status == PlayStatusType.ePlayFailed || status == PlayStatusType.eBadFile || status == PlayStatusType.eStatusTimeOut) {
                        if (status == PlayStatusType.ePlayEnd || status == PlayStatusType.ePlayOver) {
                            // End and over first try the next record file. Only when none is
                            // started is the window closed, marked REPLAY, its zoom disabled, and
                            // 1002 reported. In both cases the method returns before
                            // dispatchPlayResult.
                            if (!playNextRecord(winIndex)) {
                                repository.closeWindow(winIndex);
                                interactor.updateWindowState(PlayHelper.WinState.REPLAY, winIndex, "");

                                interactor.setEZoomEnable(winIndex, false);
                                viewRef.get().onWinPlayResult(winIndex, 1002);
                            }
                            return;
                        } else if (status == PlayStatusType.ePlayFailed) {
                            // Only ePlayFailed closes the window. eBadFile and eStatusTimeOut keep
                            // it open but still mark it REFRESH and refresh the cover.
                            repository.closeWindow(winIndex);
                        }
                        // An offline cloud window keeps its current state instead of switching to
                        // REFRESH.
                        if (!PlayHelper.isCloudWindowOffline(windowInfo)) {
                            interactor.updateWindowState(PlayHelper.WinState.REFRESH, winIndex, "");
                        }
                        if (repository.getWindowView(winIndex) != null) {
                            repository.getWindowView(winIndex).refreshCover(true);
                        }
                        resetWaitingPreview(winIndex, windowInfo);
                    } else if (status == PlayStatusType.eStreamPlayed) {
                        // File windows also call playIfCurrent once their stream is played.
                        if(windowInfo!=null&& WindowInfo.CameraType.file.equals(windowInfo.getCameraType())){
                            repository.playIfCurrent(winIndex);
                        }

                        interactor.setStreamPlayed(winIndex, true);
                        interactor.updateWindowState(PlayHelper.WinState.PLAYING, winIndex, "");
                        interactor.setEZoomEnable(winIndex, true);
                        if (repository.getWindowView(winIndex) != null) {
                            final BaseCustomView customView = repository.getWindowView(winIndex);
                            customView.startRefreshTimer();
                            customView.hideLoading();
                            // Loading hides at once, while the cover hides 500 ms later on the
                            // view's own queue.
                            customView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    customView.hideCover();
                                }
                            }, 500);
                        }
                        if (windowInfo != null && !TextUtils.isEmpty(windowInfo.getSessionId())) {
                            AppContext.getPlayStatistics().onPlaySucceed(windowInfo.getSessionId(), windowInfo.getCameraInfo().cameraParam, windowInfo.getExtendAttributes());
                        }
                        resetWaitingPreview(winIndex, windowInfo);
                    }

                    // Reached for every status except a start request and end or over, including
                    // statuses that match neither branch above.
                    dispatchPlayResult(winIndex, windowInfo, status, code);
                }
            });
        }

        @Override
        public void onResolutionChanged(int winIndex, int w, int h) {
            LogHelper.i("player_tag_resolution", "width:" + w + "height" + h, null);
            if (fishEyeHelper != null) {
                // The helper receives the height first and the width second.
                fishEyeHelper.setPlayWindowResolution(h, w);
            }
            WindowInfo info = repository.getWindowInfo(winIndex);
            if (info != null && info.getDevice() != null) {
                // The view proportion follows the new resolution only when the device's stream
                // size value is 1. Otherwise the change is only logged.
                if (info.getDevice().getVideoPlayStreamSize() == 1) {
                    LogHelper.i("player_tag_resolution", "width:" + w + "height" + h + "--PlayStreamSize:" + info.getDevice().getVideoPlayStreamSize(), null);
                    interactor.setViewProportion(winIndex, w, h);
                }
            }
        }

        /**
         * 播放时间和时间戳观察者
         */
        @Override
        public void onPlayerTimeAndStamp(int winIndex, long time, long timeStamp) {
            // Passes the play time and its timestamp straight to the view.
            viewRef.get().onProgressChanged2(winIndex, time, timeStamp);
            LogHelper.i("player_tag_Stamp", time + "  " + timeStamp, null);
        }
    }

    /**
     * 发送设备事件，携带设备ID和设备类型
     */
    public void sendDeviceEvent(int deviceID, int deviceType) {
        // Called from dispatchPlayResult for codes 199 and 4001. The device id and type are posted
        // under CAMERA_LOGIN_TYPE_CHANGED with the keys "deviceID" and "deviceType".
        Bundle bundle = new Bundle();
        bundle.putInt("deviceID", deviceID);
        bundle.putInt("deviceType", deviceType);
        PlayHelper.postEventWithBundle(EventNotifier.CAMERA_LOGIN_TYPE_CHANGED, bundle);
    }

}
