/*
 * Drives a grid of video play windows through a PlayWindowController held in windowManager,
 * covering playing, stopping, recording, snapshots, audio, fisheye view and split layout, and
 * reports results to the view in mView. initPlayManager must run before nearly every other method,
 * because it creates windowManager along with the helper and dispatchers that share it, the model
 * and the fisheye helper. Camera parameters arrive in CameraHolder objects and are applied at
 * once, or posted to the view when in preview mode. Credential and login updates rewrite the
 * camera objects of matching windows, re-add them and can replay current-page windows. Timed
 * snapshot bursts run on a Timer under the presenter lock, and subclasses react through the
 * abstract hooks.
 */
package app.playback;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.FishEyeComputeHelper;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.CorrectMode;
import com.android.dahua.dhplaycomponent.common.InstallType;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.lorreno.opensdk.LCOpenSDK_Crypter;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cloud.db.entity.MemoryPreviewEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.AnimatorUtil;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.playmodule.dipatcher.NetSDKDispatcher;
import com.mm.android.playmodule.dipatcher.PlayDispatcher;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.player.CameraHolder;
import app.player.PlayConstants;
import app.play.mvp.PlayView;
import app.play.mvp.PlayPresenter;
import app.playback.datasource.PlaybackDataSource;
import app.recordsearch.RecordListeners;
import com.mm.android.DMSSVDP.R;
import playback.control.PlayWindowController;
import provider.AppContext;
import event.EventNotifier;
import record.FetchResult;

/**
 * Base presenter for the play screens. Windows are addressed by index, and pages by position: page
 * p with n cells covers positions p*n to (p+1)*n-1, mapped to indexes through
 * getWindowIndexByPosition. Passing PlayConstants.invalidValue to most methods means the selected
 * window. Subclasses supply the abstract hooks.
 */
public abstract class PlayWindowPresenter<T extends PlayView, M extends PlaybackDataSource> extends BasePresenter<T>
        implements PlayPresenter {
    /**
     * Used only as the log tag for the fisheye debug lines in selectFishEyeMode and toggleFishEye.
     */
    private static final String TAG = "d";
    protected static long lastTime = 0L;
    /**
     * Data source passed to every dispatcher; here it supplies the capture mode, device login,
     * stored passwords and login modes, the saved split, memory preview entries and cloud records.
     */
    protected M model;
    /**
     * Created in initPlayManager; this class uses it to ask whether a window is in fisheye and to
     * start a recording.
     */
    protected playback.control.PlayPresenter playHelper;
    /**
     * Null until initPlayManager runs; only uninit checks it for null, so every other method needs
     * initPlayManager first.
     */
    protected PlayWindowController windowManager;
    protected PlayDispatcher gestureDispatcher;
    protected WindowOperationDispatcher windowOperationDispatcher;
    /**
     * The one dispatcher that uninit releases and sets to null.
     */
    protected NetSDKDispatcher playDispatcher;
    /**
     * Last values passed to notifySnapshotSaved: finished is true when the path came from a
     * stopped recording and false for a still snapshot.
     */
    protected boolean snapshotFinished;
    protected String snapFilePath;
    /**
     * In preview mode, applying and playing are posted to the view through postRunnable; in file
     * mode initWindowViews hides each cell's play controls.
     */
    protected PlayHelper.PlayMode playMode;
    protected PlayHelper.PlayDeviceType deviceType;
    /**
     * Only stored and returned here; windowMode is the one that exitFishEye and toggleFishEye read
     * and write.
     */
    protected PlayHelper.WindowMode lastWindowMode;
    protected PlayHelper.WindowMode windowMode;
    /**
     * timer, timerTask and timerRunning are read and written under the presenter lock;
     * timerRunning stays true from startCaptureTimer until the burst ends or cancelTimer runs.
     */
    private Timer timer;
    private TimerTask timerTask;
    private boolean timerRunning;
    /**
     * Window of the latest burst, written by the CountdownTask constructor.
     */
    protected int timerWinIndex;
    /**
     * Window whose audio togglePlay opened, or -1 for none; closeAudio and the audio-closing
     * branches of togglePlay reset it to -1.
     */
    protected int fishEyeIndex;
    /**
     * When true, exitFishEye leaves the window maximized instead of resuming it; setSpliteMode and
     * toggleFishEye write it.
     */
    protected boolean singleWindow;
    /** Set while a window is dragged (the delete target is then showing). */
    protected boolean dragging;
    /**
     * Holds the split read from windowManager at the start of setSpliteMode, so it is the split
     * before the requested one is applied.
     */
    protected PlayHelper.SpliteMode spliteMode;
    protected PlayHelper.ScreenMode screenMode;
    protected PlayHelper.FunctionMode functionMode;
    /**
     * Last mount and correction modes given to selectFishEyeMode; they start as the ceiling mount
     * and the original-plus-three-ePTZ-region correction values.
     */
    private int fishEyeInstallType;
    private int fishEyeCorrectMode;
    /**
     * One instance shared with the gesture dispatcher; initPlayManager hands it the play manager
     * and refreshScreenResolution hands it the screen size.
     */
    private FishEyeComputeHelper fishEyeComputeHelper;

    // Takes one snapshot per timer tick until the configured number of shots is reached.
    private class CountdownTask extends TimerTask {
        /**
         * Number of shots in the burst, set from the capture mode in the constructor.
         */
        int maxCount;
        int count;
        int windowIndex;

        /**
         * Also records the window in timerWinIndex so the presenter knows which window the burst
         * is on.
         */
        public CountdownTask(int captureMode, int windowIndex) {
            this.count = 0;
            this.maxCount = 0;
            this.windowIndex = windowIndex;
            PlayWindowPresenter.this.timerWinIndex = windowIndex;
            // Mode 1 gives 3 shots and mode 2 gives 5; any other mode leaves maxCount at 0, so the
            // first tick takes the cleanup branch and no shot is taken.
            switch (captureMode) {
                case 1:
                    this.maxCount = 3;
                    break;
                case 2:
                    this.maxCount = 5;
            }

        }

        @Override
        public void run() {
            // Only the task currently installed in timerTask may touch the shared timer fields, so
            // a tick of a cancelled burst does nothing.
            synchronized (PlayWindowPresenter.this) {
                if (PlayWindowPresenter.this.timerTask == this) {
                    this.runTick();
                }
            }
        }

        private void runTick() {
            // The flag check remains so a tick with timerRunning cleared takes the cleanup branch
            // instead of shooting.
            if (PlayWindowPresenter.this.timerRunning) {
                // Shots are taken on ticks with count 0 to maxCount-1 and the next tick cleans up;
                // for mode 1 with a 0 ms delay and a 1000 ms period, shots fall at 0 s, 1 s and 2
                // s and cleanup at 3 s.
                if (this.count >= this.maxCount) {
                    this.count = 0;
                    this.maxCount = 0;
                    if (PlayWindowPresenter.this.timerTask != null) {
                        // Cancelling the task and its Timer from inside the task's own run is
                        // allowed by java.util.Timer; no later tick of this burst runs.
                        PlayWindowPresenter.this.timerTask.cancel();
                        PlayWindowPresenter.this.timerTask = null;
                    }

                    if (PlayWindowPresenter.this.timer != null) {
                        PlayWindowPresenter.this.timer.cancel();
                        PlayWindowPresenter.this.timer = null;
                    }

                    // Clearing the flag lets the next startCaptureOrSnapshot begin a new burst.
                    PlayWindowPresenter.this.timerRunning = false;
                } else {
                    // This runs on the Timer thread, not the UI thread; if the window stopped
                    // playing, takeSnapshot returns at once but count still advances, so the burst
                    // ends on its usual schedule.
                    PlayWindowPresenter.this.takeSnapshot(this.windowIndex);
                    ++this.count;
                }
            } else {
                // Same cleanup as after the last shot: reset counters, drop the task and timer and
                // clear the flag.
                this.count = 0;
                this.maxCount = 0;
                if (PlayWindowPresenter.this.timerTask != null) {
                    PlayWindowPresenter.this.timerTask.cancel();
                    PlayWindowPresenter.this.timerTask = null;
                }

                if (PlayWindowPresenter.this.timer != null) {
                    PlayWindowPresenter.this.timer.cancel();
                    PlayWindowPresenter.this.timer = null;
                }

                PlayWindowPresenter.this.timerRunning = false;
            }

        }
    }

    protected Context context;
    protected Handler handler;

    /**
     * Starts in preview mode with the common device type, the camera function mode, common window
     * modes, a one-window split and portrait screen mode, and with no audio window (-1).
     */
    public PlayWindowPresenter(T view) {
        super(view);
        this.playMode = PlayHelper.PlayMode.preview;
        this.deviceType = PlayHelper.PlayDeviceType.common;
        this.functionMode = PlayHelper.FunctionMode.camera;
        this.lastWindowMode = this.windowMode = PlayHelper.WindowMode.common;
        this.timerRunning = false;
        this.timerWinIndex = 0;
        this.singleWindow = false;
        this.spliteMode = PlayHelper.SpliteMode.one;
        this.screenMode = PlayHelper.ScreenMode.port;
        this.fishEyeIndex = -1;
        this.fishEyeInstallType = InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL);
        this.fishEyeCorrectMode = CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION);
        // Application context, used to build cell views in initWindowViews and for the platform
        // checks in isSupportTalk and isSupportFeature.
        this.context = AppContext.getAppProvider().getAppContext();
        // The no-argument Handler binds to the constructing thread's Looper, so the presenter must
        // be built on a thread that has one.
        this.handler = new Handler();
        this.fishEyeComputeHelper = new FishEyeComputeHelper();
    }

    /**
     * PlayConstants.invalidValue stands for the selected window.
     */
    public void startCaptureOrSnapshot(int windowIndex) {
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = this.windowManager.getSelectedWindowIndex();
        }

        // While a burst is running the call is ignored entirely, including a single snapshot.
        if (!this.timerRunning) {
            int captureCnt = this.model.getCaptureMode();
            // A capture mode above 0 starts a timed burst; 0 or below takes one snapshot
            // immediately.
            if (captureCnt > 0) {
                this.startCaptureTimer(captureCnt, windowIndex);
            } else {
                this.takeSnapshot(windowIndex);
            }

        }
    }

    /**
     * Synchronized with the tick and cancelTimer so a burst is installed only as a whole.
     */
    private synchronized void startCaptureTimer(int captureMode, int windowIndex) {
        // No burst starts when the window is not playing or a task is already installed.
        if (this.windowManager.isStreamPlayed(windowIndex) && this.timerTask == null) {
            this.timerRunning = true;
            this.timer = new Timer();
            this.timerTask = new CountdownTask(captureMode, windowIndex);
            // The first tick runs immediately and later ones follow every 1000 ms.
            this.timer.scheduleAtFixedRate(this.timerTask, 0L, 1000L);
        }

    }

    /**
     * Stops any burst whatever window it is on; closeWindow, stopAllWindows and
     * stopPlaybackWindows call it, so closing one window also ends a burst on another.
     */
    public synchronized void cancelTimer() {
        // This runs under the presenter lock, so a tick already running finishes first and later
        // ticks of the old task see that it is no longer installed.
        this.timerRunning = false;
        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }

        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

    }

    /**
     * Closing first also ends recording, any burst and fisheye on that window, so the new camera
     * starts from a clean state.
     */
    private void applyStreamInfoNow(int windowIndex, CameraHolder holder) {
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = this.windowManager.getSelectedWindowIndex();
        }

        this.closeWindow(windowIndex);
        List<Camera> cameraParams = holder.getCameras();
        // Only the first camera of the holder goes into the window, and playSingle is called
        // whether or not a camera was added.
        if (cameraParams != null && cameraParams.size() > 0) {
            this.windowManager.addCameraToWindow(windowIndex, cameraParams.get(0));
            // Extended attributes are added only along with a camera.
            if (holder.getCameraProps() != null) {
                this.windowManager.addExtendAttributes(holder.getCameraProps());
            }
        }

        this.windowManager.playSingle(windowIndex);
        this.onStreamApplied();
    }

    /**
     * Stops the current page first; then, with exactly one camera, plays the window at position 0,
     * and otherwise calls resetViews, which plays the whole current page.
     */
    private void applyPlaybackInfoNow(CameraHolder holder) {
        this.stopPlaybackWindows();
        List<Camera> cameraParams = holder.getCameras();
        if (cameraParams != null && cameraParams.size() > 0) {
            // Example: a holder with four cameras is added through addCameras and then played via
            // playCurrentPage in resetViews; a null or empty list also ends in resetViews.
            this.windowManager.addCameras(cameraParams);
            if (holder.getCameraProps() != null) {
                this.windowManager.addExtendAttributes(holder.getCameraProps());
            }
        }

        if (cameraParams != null && cameraParams.size() == 1) {
            int windowIndex = this.windowManager.getWindowIndexByPosition(0);
            this.windowManager.playSingle(windowIndex);
        } else {
            this.resetViews();
        }

        this.onStreamApplied();
    }

    /**
     * Returns silently when the window has no played stream, which also covers the burst ticks
     * that follow a stopped stream.
     */
    private void takeSnapshot(int windowIndex) {
        if (!this.windowManager.isStreamPlayed(windowIndex)) {
            return;
        }
        if (SDCardUtil.hasSDCardExist()) {
            // The snapshot folder is chosen by the device type's enum name.
            String path = AppContext.getFileProvider().getSnapshotPath(this.deviceType.name());
            int snapShot = this.windowManager.snapShot(windowIndex, path, true);
            // snapShot returns 0 on success; any other value shows the failure toast and notifies
            // nothing.
            if (snapShot != 0) {
                this.mView.get().showToastInfo(R.string.preview_snapshot_failed, 0);
            } else {
                this.notifySnapshotSaved(path, false);
            }
        } else {
            this.mView.get().showToastInfo(R.string.common_msg_no_sdcard, 0);
        }

    }

    /**
     * Stores the path and finished flag read back by isSnapshotFinished and getSnapFilePath; the
     * view receives the selected cell window, whichever window the file came from.
     */
    private void notifySnapshotSaved(String path, boolean finished) {
        this.snapshotFinished = finished;
        this.snapFilePath = path;
        this.mView.get().onSnapshotReady(this.windowManager.getSelectedCellWindow(), path, this.snapshotFinished);
    }

    @Override
    public boolean isSnapshotFinished() {
        return this.snapshotFinished;
    }

    @Override
    public String getSnapFilePath() {
        return this.snapFilePath;
    }

    /**
     * Checks the selected window only.
     */
    public boolean isCurrentRecording() {
        return this.windowManager.isRecording(this.windowManager.getSelectedWindowIndex());
    }

    /**
     * Passes reStart as true to setRecordEnabledInternal.
     */
    public void setRecordEnabled(boolean olr) {
        this.setRecordEnabledInternal(true, olr);
    }

    /**
     * Receives the code returned by startRecordForWindow when a recording starts, or 2001 whenever
     * a recording is stopped in this class.
     */
    protected abstract void onRecordStatusChanged(int status);

    public void setRecordEnabledInternal(boolean reStart, boolean olr) {
    }

    @Override
    public float getScale(int windowIndex) {
        return this.windowManager.getWindowScale(windowIndex);
    }

    /**
     * Asks the view to go to portrait.
     */
    public void showPlayerTip() {
        this.mView.get().ensurePortrait();
    }

    /**
     * Asks the view to go to landscape.
     */
    public void hidePlayerTip() {
        this.mView.get().ensureLandscape();
    }

    /**
     * Scans only the current page, and only windows holding a DirectRTCamera or DirectPBCamera
     * whose device id matches, ignoring case.
     */
    @Override
    public void logOutDevice(String deviceId) {
        int currentPage = this.windowManager.getCurrentPage();
        int windowCount = this.windowManager.getPageCellCount();

        // Page p with n cells covers positions p*n to (p+1)*n-1; for example page 1 with 4 cells
        // covers positions 4 to 7.
        for(int i = windowCount * currentPage; i < windowCount * (currentPage + 1); ++i) {
            int index = this.windowManager.getWindowIndexByPosition(i);
            WindowInfo winInfo = PlayHelper.toWindowInfo(this.windowManager.getWindowChannelInfo(index));
            if (winInfo != null && (winInfo.getChannelInfo().cameraParam instanceof DirectRTCamera || winInfo.getChannelInfo().cameraParam instanceof DirectPBCamera) && deviceId.equalsIgnoreCase(winInfo.getDeviceId())) {
                Device device = PlayHelper.getWindowDevice(winInfo);
                Channel channel = PlayHelper.getWindowChannel(winInfo);
                if (device != null && channel != null) {
                    // With device and channel found, the error tip reads the disconnected text,
                    // device name and channel name joined by hyphens.
                    String tip = this.mView.get().getContextInfo().getResources().getString(R.string.dev_state_disconnected) + "-" + device.getDeviceName() + "-" + channel.getName();
                    this.mView.get().onPlayError(index, 1003, tip);
                    // deviceId is parsed as an int, so a non-numeric id throws
                    // NumberFormatException; logout runs once for each matching window on the
                    // page.
                    LoginModule.instance().logOut(Integer.parseInt(deviceId));
                } else {
                    // When the device or channel no longer resolves, the window gets the
                    // channel-missing tip and no logout is done.
                    String tip = this.mView.get().getContextInfo().getResources().getString(R.string.push_chn_not_exist);
                    this.mView.get().onPlayError(index, 1003, tip);
                }
            }
        }

    }

    @Override
    public void loginDevice(final WindowInfo info, final String userName) {
        DHBaseHandler handler = new DHBaseHandler(this.mView) {
            @Override
            protected void handleBussiness(Message msg) {
                Bundle bundle = new Bundle();
                int ret = -1;
                // what 1 carries a Boolean in obj, which is unboxed, so it must not be null: true
                // becomes 0 and false -1; any other message uses arg1, except 3036, which becomes
                // -1.
                if (msg.what == 1) {
                    ret = (Boolean)msg.obj ? 0 : -1;
                } else {
                    ret = 3036 != msg.arg1 ? msg.arg1 : -1;
                }

                // The result goes out as a DEVICE_LOGIN_RESULT event with the window index, so
                // listeners can tell which window the login was for.
                bundle.putInt("result", ret);
                bundle.putInt("integer_param", info.getChannelInfo().getWinIndex());
                bundle.putString("devPassword", userName);
                PlayHelper.postEventWithBundle(EventNotifier.DEVICE_LOGIN_RESULT, bundle);
            }
        };
        String reloginUserName = "";
        String devPwd = "";
        // App type 101 encrypts both values with encryptDeviceInfo, keyed by the device serial and
        // the provider's encrypt key; other app types derive them with getRTSPAuthPassword and the
        // serial.
        if (AppContext.getAppProvider().getAppType() == 101) {
            // Output buffer size: input length rounded down to a multiple of 16, plus one 16-byte
            // block, times 4/3, plus 5; for a 20-byte input that is (16+16)*4/3+5 = 47 bytes.
            byte[] dst = new byte[(userName.getBytes().length / 16 * 16 + 16) * 4 / 3 + 5];
            int[] pout = new int[]{0};
            LCOpenSDK_Crypter.encryptDeviceInfo(userName.getBytes(), userName.getBytes().length, info.getDeviceSn(), AppContext.getAppProvider().getEncryptKey()
                    , dst, pout);

            try {
                // pout[0] receives the output length, so only that many bytes are decoded; UTF-8
                // is a charset every Java platform supports, so the catch leaves the empty default
                // in practice.
                devPwd = new String(dst, 0, pout[0], "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            dst = new byte[(info.getDeviceInfo().getUserName().getBytes().length / 16 * 16 + 16) * 4 / 3 + 5];
            pout = new int[]{0};
            LCOpenSDK_Crypter.encryptDeviceInfo(info.getDeviceInfo().getUserName().getBytes(), info.getDeviceInfo().getUserName().getBytes().length, info.getDeviceSn(),
                    AppContext.getAppProvider().getEncryptKey(), dst, pout);

            try {
                reloginUserName = new String(dst, 0, pout[0], "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            devPwd = StringUtils.getRTSPAuthPassword(userName, info.getDeviceSn());
            reloginUserName = StringUtils.getRTSPAuthPassword(info.getDeviceInfo().getUserName(), info.getDeviceSn());
        }

        // The model performs the login and reports back through the handler above.
        this.model.loginDevice(info.getDeviceSn(), reloginUserName, devPwd, handler);
    }

    /**
     * Returns isSupportFeature's result unchanged; the toast is shown only when that result is
     * true and showToastTip is set.
     */
    public boolean checkPaasSupport(int windowIndex, boolean showToastTip) {
        boolean isSupported = this.isSupportFeature(windowIndex);
        if (isSupported && showToastTip) {
            this.mView.get().showToastInfo(R.string.livepreview_function_paas_not_support, 0);
        }

        return isSupported;
    }

    /**
     * Preview mode defers applyPlaybackInfoNow to the view through postRunnable; other modes run
     * it on the calling thread.
     */
    public void applyStreamInfo(final CameraHolder holder) {
        if (this.playMode == PlayHelper.PlayMode.preview) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    PlayWindowPresenter.this.applyPlaybackInfoNow(holder);
                }
            };
            this.mView.get().postRunnable(runnable);
        } else {
            this.applyPlaybackInfoNow(holder);
        }

    }

    @Override
    public void updateDevicePassword(int sn, String password, boolean reconnect) {
        String deviceId = String.valueOf(sn);
        List<WindowInfo> winInfos = PlayHelper.toWindowInfoList(this.windowManager.getAllWindowChannelInfos());
        this.model.updateDevicePassword(sn, password);
        if (winInfos != null && winInfos.size() > 0) {
            for (WindowInfo info : winInfos) {
                if (deviceId.equalsIgnoreCase(info.getDeviceId())) {
                    // Matching windows must have device info, since it is dereferenced here.
                    info.getDeviceInfo().setPassWord(password);
                }
                Camera cameraParam = info.getChannelInfo().cameraParam;
                // The password is set on the camera of each of the six direct, RTSP and HTTP
                // types; other camera types of the device keep their old password.
                if (cameraParam != null && (cameraParam instanceof DirectRTCamera || cameraParam instanceof RTSPRTCamera || cameraParam instanceof HttpRTCamera || cameraParam instanceof DirectPBCamera || cameraParam instanceof RTSPPBCamera || cameraParam instanceof HttpPBCamera) && deviceId.equalsIgnoreCase(info.getDeviceId())) {
                    if (cameraParam instanceof DirectRTCamera) {
                        ((DirectRTCamera)cameraParam).getCameraParam().setPwd(password);
                    } else if (cameraParam instanceof RTSPRTCamera) {
                        ((RTSPRTCamera)cameraParam).getCameraParam().setPwd(password);
                    } else if (cameraParam instanceof HttpRTCamera) {
                        ((HttpRTCamera)cameraParam).getCameraParam().setPwd(password);
                    } else if (cameraParam instanceof DirectPBCamera) {
                        ((DirectPBCamera)cameraParam).getCameraParam().setPwd(password);
                    } else if (cameraParam instanceof RTSPPBCamera) {
                        ((RTSPPBCamera)cameraParam).getCameraParam().setPwd(password);
                    } else if (cameraParam instanceof HttpPBCamera) {
                        ((HttpPBCamera)cameraParam).getCameraParam().setPwd(password);
                    }
                }

                int windowIndex = info.getChannelInfo().getWinIndex();
                this.windowManager.addCameraToWindow(windowIndex, cameraParam);
                this.windowManager.addExtendAttributes(info.getExtendAttributes());
                // With reconnect, every window on the current page replays, matching or not;
                // DirectPBCamera windows go to the onPlaybackWindow hook instead of playSingle.
                // Example: 4 cells on page 0 replay positions 0 to 3, while windows on other pages
                // are only re-added.
                if (reconnect && this.isWindowInCurrentPage(windowIndex)) {
                    if (cameraParam instanceof DirectPBCamera) {
                        this.onPlaybackWindow(windowIndex);
                        continue;
                    }
                    this.windowManager.playSingle(windowIndex);
                }
            }
        }
    }

    @Override
    public int getSpliteCount() {
        return this.windowManager.getSplitMode();
    }

    /**
     * Opens audio only on the window recorded in fishEyeIndex.
     */
    public void playIfCurrent(int windowIndex) {
        if (this.fishEyeIndex == windowIndex) {
            this.windowManager.openAudio(windowIndex);
        }

    }

    /**
     * Passes the current screen size to the fisheye helper.
     */
    public void refreshScreen() {
        this.refreshScreenResolution();
    }

    @Override
    public void updateCameraLoginType(int sn, int loginType, boolean reconnect) {
        this.model.updateDeviceLoginMode(sn, loginType);
        String deviceId = String.valueOf(sn);
        List<WindowInfo> winInfos = PlayHelper.toWindowInfoList(this.windowManager.getAllWindowChannelInfos());
        if (winInfos != null && winInfos.size() > 0) {
            for (WindowInfo info : winInfos) {
                Camera cameraParam = info.getChannelInfo().cameraParam;
                if (cameraParam != null && (cameraParam instanceof DirectRTCamera || cameraParam instanceof DirectPBCamera) && deviceId.equalsIgnoreCase(info.getDeviceId())) {
                    if (cameraParam instanceof DirectRTCamera) {
                        ((DirectRTCamera)cameraParam).getCameraParam().getLoginExtInfo().setLoginType(LoginModule.LOGIN_COMMON_TYPE);
                    } else if (cameraParam instanceof DirectPBCamera) {
                        ((DirectPBCamera)cameraParam).getCameraParam().getLoginExtInfo().setLoginType(LoginModule.LOGIN_COMMON_TYPE);
                    }
                }

                int windowIndex = info.getChannelInfo().getWinIndex();
                this.windowManager.addCameraToWindow(windowIndex, cameraParam);
                this.windowManager.addExtendAttributes(info.getExtendAttributes());
                if (reconnect && this.isWindowInCurrentPage(windowIndex)) {
                    if (cameraParam instanceof DirectPBCamera) {
                        this.onPlaybackWindow(windowIndex);
                        continue;
                    }
                    this.windowManager.playSingle(windowIndex);
                }
            }
        }
    }

    /**
     * invalidValue here means the window in fishEyeIndex rather than the selected one. Only the
     * window info's openAudio flag and fishEyeIndex are cleared; windowManager.closeAudio is not
     * called.
     */
    public void closeAudio(int windowIndex) {
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = this.fishEyeIndex;
        }

        WindowInfo info = PlayHelper.toWindowInfo(this.windowManager.getWindowChannelInfo(windowIndex));
        if (info != null) {
            info.getChannelInfo().setOpenAudio(false);
        }

        this.fishEyeIndex = -1;
    }

    public void setFishEyeEnabled(boolean enabled) {
    }

    @Override
    public PlayHelper.ScreenMode getScreenMode() {
        return this.screenMode;
    }

    @Override
    public void setEncryptPassword(WindowInfo info, String password, boolean reconnect) {
        if (info != null && info.getChannelInfo().cameraParam != null) {
            int windowIndex = info.getChannelInfo().getWinIndex();
            Camera cameraParam = info.getChannelInfo().cameraParam;
            if (cameraParam instanceof DirectRTCamera) {
                if (!TextUtils.isEmpty(password)) {
                    ((DirectRTCamera)cameraParam).getCameraParam().setEncrypt(true);
                    ((DirectRTCamera)cameraParam).getCameraParam().setPsk(password);
                } else {
                    ((DirectRTCamera)cameraParam).getCameraParam().setEncrypt(false);
                    ((DirectRTCamera)cameraParam).getCameraParam().setPsk("");
                }
            } else if (cameraParam instanceof DirectPBCamera) {
                if (!TextUtils.isEmpty(password)) {
                    ((DirectPBCamera)cameraParam).getCameraParam().setEncrypt(true);
                    ((DirectPBCamera)cameraParam).getCameraParam().setPsk(password);
                } else {
                    ((DirectPBCamera)cameraParam).getCameraParam().setEncrypt(false);
                    ((DirectPBCamera)cameraParam).getCameraParam().setPsk("");
                }
            } else if (cameraParam instanceof RTSPPBCamera || cameraParam instanceof RTSPRTCamera ||
                    cameraParam instanceof CloudPBCamera || cameraParam instanceof HttpPBCamera
                    || cameraParam instanceof HttpRTCamera) {
                // The final else can only be CloudPBCamera, the one type the outer check leaves.
                if (cameraParam instanceof RTSPRTCamera) {
                    ((RTSPRTCamera)cameraParam).getCameraParam().setEncrypt(true);
                    ((RTSPRTCamera)cameraParam).getCameraParam().setPsk(password);
                } else if (cameraParam instanceof RTSPPBCamera) {
                    ((RTSPPBCamera)cameraParam).getCameraParam().setEncrypt(true);
                    ((RTSPPBCamera)cameraParam).getCameraParam().setPsk(password);
                } else if (cameraParam instanceof HttpPBCamera) {
                    ((HttpPBCamera)cameraParam).getCameraParam().setEncrypt(true);
                    ((HttpPBCamera)cameraParam).getCameraParam().setPsk(password);
                } else if (cameraParam instanceof HttpRTCamera) {
                    ((HttpRTCamera)cameraParam).getCameraParam().setEncrypt(true);
                    ((HttpRTCamera)cameraParam).getCameraParam().setPsk(password);
                } else {
                    ((CloudPBCamera)cameraParam).getCameraParam().setEncrypt(true);
                    ((CloudPBCamera)cameraParam).getCameraParam().setPsk(password);
                }
            }

            // Any camera, including types not handled above, is re-added with its attributes.
            this.windowManager.addCameraToWindow(windowIndex, cameraParam);
            this.windowManager.addExtendAttributes(info.getExtendAttributes());
            if (reconnect) {
                this.windowManager.playSingle(windowIndex);
            }
        }

    }

    /**
     * Order matters: fisheye flag first, then windows stop and lose their cameras, then the view's
     * controls reset.
     */
    public void resetAll() {
        this.setFishEyeEnabled(true);
        this.resetWindows();
        this.mView.get().resetControlViews();
    }

    @Override
    public void setEncryptPasswordAll(int sn, String password, boolean reconnect) {
        String deviceId = String.valueOf(sn);
        List<WindowInfo> winInfos = PlayHelper.toWindowInfoList(this.windowManager.getAllWindowChannelInfos());
        if (winInfos != null && winInfos.size() > 0) {
            for (WindowInfo info : winInfos) {
                if (info != null && info.getChannelInfo().cameraParam != null && deviceId.equalsIgnoreCase(info.getDeviceId())) {
                    int windowIndex = info.getChannelInfo().getWinIndex();
                    Camera cameraParam = info.getChannelInfo().cameraParam;
                    if (cameraParam instanceof DirectRTCamera) {
                        if (!TextUtils.isEmpty(password)) {
                            ((DirectRTCamera)cameraParam).getCameraParam().setEncrypt(true);
                            ((DirectRTCamera)cameraParam).getCameraParam().setPsk(password);
                        } else {
                            ((DirectRTCamera)cameraParam).getCameraParam().setEncrypt(false);
                            ((DirectRTCamera)cameraParam).getCameraParam().setPsk("");
                        }
                    } else if (cameraParam instanceof DirectPBCamera) {
                        if (!TextUtils.isEmpty(password)) {
                            ((DirectPBCamera)cameraParam).getCameraParam().setEncrypt(true);
                            ((DirectPBCamera)cameraParam).getCameraParam().setPsk(password);
                        } else {
                            ((DirectPBCamera)cameraParam).getCameraParam().setEncrypt(false);
                            ((DirectPBCamera)cameraParam).getCameraParam().setPsk("");
                        }
                    } else if (cameraParam instanceof RTSPPBCamera || cameraParam instanceof RTSPRTCamera ||
                            cameraParam instanceof HttpPBCamera || cameraParam instanceof HttpRTCamera) {
                        if (cameraParam instanceof RTSPRTCamera) {
                            ((RTSPRTCamera)cameraParam).getCameraParam().setEncrypt(true);
                            ((RTSPRTCamera)cameraParam).getCameraParam().setPsk(password);
                        } else if (cameraParam instanceof RTSPPBCamera) {
                            ((RTSPPBCamera)cameraParam).getCameraParam().setEncrypt(true);
                            ((RTSPPBCamera)cameraParam).getCameraParam().setPsk(password);
                        } else if (cameraParam instanceof HttpPBCamera) {
                            ((HttpPBCamera)cameraParam).getCameraParam().setEncrypt(true);
                            ((HttpPBCamera)cameraParam).getCameraParam().setPsk(password);
                        } else if (cameraParam instanceof HttpRTCamera) {
                            ((HttpRTCamera)cameraParam).getCameraParam().setEncrypt(true);
                            ((HttpRTCamera)cameraParam).getCameraParam().setPsk(password);
                        }
                    }

                    this.windowManager.addCameraToWindow(windowIndex, cameraParam);
                    this.windowManager.addExtendAttributes(info.getExtendAttributes());
                    if (reconnect && this.isWindowInCurrentPage(windowIndex)) {
                        this.windowManager.playSingle(windowIndex);
                    }
                }
            }
        }
    }

    @Override
    public void setScreenMode(PlayHelper.ScreenMode screenMode) {
        this.screenMode = screenMode;
    }

    /**
     * The status is read before the changes: speed returns to 1.0, frame-by-frame play is cleared
     * and the window seeks to start; a paused window is then resumed, while a playing one keeps
     * playing.
     */
    public void resetPlayProgress(int windowIndex, long start) {
        int playerStatus = this.windowManager.getPlayerStatus(windowIndex);
        this.windowManager.setPlaySpeed(windowIndex, 1.0F);
        this.windowManager.addFlag(windowIndex, "framePlay", false);
        this.windowManager.seekByTime(windowIndex, start);
        if (playerStatus == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            this.windowManager.resumeWindow(windowIndex);
        }

    }

    @Override
    public void selectWindow(int position) {
        this.windowManager.selectWindow(this.windowManager.getWindowIndexByPosition(position));
    }

    @Override
    public int getSelectedWindowIndex() {
        return this.windowManager.getSelectedWindowIndex();
    }

    @Override
    public int getCurrentPage() {
        return this.windowManager.getCurrentPage();
    }

    @Override
    public PlayHelper.PlayMode getPlayMode() {
        return this.playMode;
    }

    @Override
    public void startOrStopRecord(int windowIndex) {
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = this.windowManager.getSelectedWindowIndex();
        }

        int playerStatus = this.windowManager.getPlayerStatus(windowIndex);
        if (this.windowManager.isStreamPlayed(windowIndex) && playerStatus != PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            if (!this.windowManager.isRecording(windowIndex)) {
                long startTime = System.currentTimeMillis();
                // The start time in milliseconds is stored as a window flag; stopRecord uses it to
                // ignore stops within the first second.
                this.windowManager.addFlag(windowIndex, "startTime", startTime);
                WindowInfo winInfo = PlayHelper.toWindowInfo(this.windowManager.getWindowChannelInfo(windowIndex));
                boolean isFisheye = this.playHelper.isFishEyeEnabled(windowIndex);
                LogHelper.i("4x8", "fisheye stream ? " + isFisheye, (StackTraceElement)null);
                int error = this.playHelper.startRecordForWindow(windowIndex, winInfo, this.deviceType.name(), isFisheye);
                // Codes 2002 and 2003 show the no-SD-card and SD-card-full toasts; the hook gets
                // the code in every case, and the recording view starts for any other code.
                if (error == 2002) {
                    this.mView.get().showToastInfo(R.string.common_msg_no_sdcard, 0);
                } else if (error == 2003) {
                    this.mView.get().showToastInfo(R.string.common_msg_sdcard_full, 0);
                }

                this.onRecordStatusChanged(error);
                if (error != 2002 && error != 2003 && this.getWindowView(windowIndex) != null) {
                    this.getWindowView(windowIndex).startRecordingView();
                }
            } else {
                // Stopping goes through stopRecord, so a stop less than a second after the start
                // is ignored.
                this.stopRecord(windowIndex);
            }

        }
    }

    /**
     * The opt-info result is only logged; the compute helper learns the modes and that a mode
     * change happened, and exitFishEye clears that change.
     */
    protected void selectFishEyeMode(int windowIndex, int mountMode, int correctMode) {
        this.fishEyeInstallType = mountMode;
        this.fishEyeCorrectMode = correctMode;
        this.windowManager.enableFishEye(windowIndex);
        boolean optInfo = this.windowManager.setFishEyeOptInfo(windowIndex, mountMode, correctMode);
        LogUtil.d(TAG, "selectFishEyeMode optInfo:" + optInfo);
        this.fishEyeComputeHelper.setFishEyeType(mountMode, correctMode);
        this.fishEyeComputeHelper.setFishEyeModeChange();
    }

    @Override
    public void applyStreamInfoWithPreview(final int windowIndex, final CameraHolder holder) {
        if (this.playMode == PlayHelper.PlayMode.preview) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    PlayWindowPresenter.this.applyStreamInfoNow(windowIndex, holder);
                    PlayWindowPresenter.this.onWindowPlayed(windowIndex);
                }
            };
            this.mView.get().postRunnable(runnable);
        } else {
            this.applyStreamInfoNow(windowIndex, holder);
        }

    }

    @Override
    public boolean isPlayingWindow(int windowIndex) {
        return this.windowManager.isStreamPlayed(windowIndex);
    }

    /**
     * Hands index to the controller's setFormat for the given window.
     */
    public void setWindowIndex(int windowIndex, int index) {
        this.windowManager.setFormat(windowIndex, index);
    }

    public void setDeviceType(PlayHelper.PlayDeviceType type) {
        this.deviceType = type;
    }

    public void setPlayMode(PlayHelper.PlayMode playMode) {
        this.playMode = playMode;
    }

    public void setLastWindowMode(PlayHelper.WindowMode lastWindowMode) {
        this.lastWindowMode = lastWindowMode;
    }

    public void setWindowMode(PlayHelper.WindowMode windowMode) {
        this.windowMode = windowMode;
    }

    @Override
    public WindowInfo getWindowInfo(int windowIndex) {
        return PlayHelper.toWindowInfo(this.windowManager.getWindowChannelInfo(windowIndex));
    }

    @Override
    public void stopPageWindows(int page) {
        int windowCount = this.windowManager.getPageCellCount();

        for(int i = page * windowCount; i < (page + 1) * windowCount; ++i) {
            int index = this.windowManager.getWindowIndexByPosition(i);
            BaseCustomView cellWindow = this.getWindowView(index);
            if (cellWindow != null && cellWindow.isRecording()) {
                cellWindow.stopRecording();
                this.onRecordStatusChanged(2001);
                String path = (String)this.windowManager.getFlag(index, "recordSnapshotPath");
                this.notifySnapshotSaved(path, true);
            }

            this.onWindowStopped(index);
        }

        this.exitFishEye(this.getCurrentWindow());
    }

    /**
     * Stops nothing if the recording started less than 1000 ms ago: with a start at time t, a stop
     * at t+600 ms is ignored and recording continues, while one at t+1200 ms stops it. Without a
     * startTime flag the stop proceeds at once.
     */
    public void stopRecord(int windowIndex) {
        if (this.windowManager.isRecording(windowIndex)) {
            if (this.windowManager.getFlag(windowIndex, "startTime") != null) {
                // The flag is unboxed as a Long, so it must be stored as one, as startOrStopRecord
                // does.
                long startTime = (Long)this.windowManager.getFlag(windowIndex, "startTime");
                if (System.currentTimeMillis() - startTime < 1000L) {
                    return;
                }
            }

            // After stopping, the hook gets 2001 and the view gets the record snapshot path with
            // finished set to true.
            this.windowManager.stopRecordAndFlash(windowIndex);
            if (this.getWindowView(windowIndex) != null) {
                this.getWindowView(windowIndex).stopRecording();
            }

            this.onRecordStatusChanged(2001);
            String recordPath = (String)this.windowManager.getFlag(windowIndex, "recordSnapshotPath");
            this.notifySnapshotSaved(recordPath, true);
        }

    }

    /**
     * singleWindow and spliteMode capture the split before the change; "one" only maximizes the
     * selected window, leaving the split count and the saved preSplit unchanged, while four, nine
     * and sixteen set the split and save it in the model.
     */
    public void setSpliteMode(PlayHelper.SpliteMode mode) {
        this.singleWindow = (this.spliteMode = PlayHelper.toSpliteMode(this.windowManager.getSplitMode())) == PlayHelper.SpliteMode.one;
        switch(mode) {
            case one:
                this.windowManager.maximizeWindow(this.windowManager.getSelectedWindowIndex());
                break;
            case four:
                this.windowManager.setSplitMode(4);
                this.model.setPreSplit(4);
                break;
            case nine:
                this.windowManager.setSplitMode(9);
                this.model.setPreSplit(9);
                break;
            case sixteen:
                this.windowManager.setSplitMode(16);
                this.model.setPreSplit(16);
                break;
            default:
                break;
        }

    }

    @Override
    public void initWindowViews() {
        int currentPage = this.windowManager.getCurrentPage();
        int windowCount = this.windowManager.getPageCellCount();

        for(int i = currentPage * windowCount; i < (currentPage + 1) * windowCount; ++i) {
            int index = this.windowManager.getWindowIndexByPosition(i);
            BaseCustomView cellWindow = this.windowManager.getCustomView(index);
            if (cellWindow == null) {
                cellWindow = new BaseCustomView(this.context);
                this.windowManager.setCustomView(index, cellWindow, 0);
            } else if (!this.isWindowValid(index)) {
                cellWindow.reset();
            }

            PlayHelper.SpliteMode mode = PlayHelper.toSpliteMode(this.windowManager.getSplitMode());
            // The help hint is allowed only in splits other than nine and sixteen; in those two it
            // is also hidden.
            if (mode != PlayHelper.SpliteMode.nine && mode != PlayHelper.SpliteMode.sixteen) {
                cellWindow.setNeedShowHelp(true);
            } else {
                cellWindow.setNeedShowHelp(false);
                cellWindow.setHelpVisible(false);
            }

            if (this.playMode == PlayHelper.PlayMode.file) {
                cellWindow.setPlayControlVisible(false);
            }

            // Lays each view out again after its settings change.
            this.windowManager.refreshWindowView(index);
        }

    }

    @Override
    public void stopAllWindows() {
        int currentPage = this.windowManager.getCurrentPage();
        int windowCount = this.windowManager.getPageCellCount();

        for(int i = currentPage * windowCount; i < (currentPage + 1) * windowCount; ++i) {
            int windowIndex = this.windowManager.getWindowIndexByPosition(i);
            if (this.getWindowView(windowIndex) != null) {
                this.getWindowView(windowIndex).hideLoading();
            }

            this.stopRecord(windowIndex);
            this.cancelTimer();
            this.windowManager.pausePlay(windowIndex);
        }

        this.mView.get().resetControlViews();
    }

    @Override
    public void stopPlaybackWindows() {
        int currentPage = this.windowManager.getCurrentPage();
        int windowCount = this.windowManager.getPageCellCount();

        for(int i = currentPage * windowCount; i < (currentPage + 1) * windowCount; ++i) {
            int windowIndex = this.windowManager.getWindowIndexByPosition(i);
            if (this.getWindowView(windowIndex) != null) {
                this.getWindowView(windowIndex).hideLoading();
            }
            this.stopRecord(windowIndex);
            this.cancelTimer();
            this.exitFishEye(windowIndex);
        }

        this.windowManager.stopAll();
    }

    public void setSingleWindow(boolean singleWindow) {
        this.singleWindow = singleWindow;
    }

    @Override
    public void togglePlay(int windowIndex) {
        // Toggles audio. With another window already holding audio, that audio is closed; an
        // explicit index then returns there, while invalidValue goes on to the selected window.
        // isPlaying always checks the selected window, even for an explicit index.
        int winIndex = windowIndex;
        if (windowIndex == PlayConstants.invalidValue) {
            winIndex = this.windowManager.getSelectedWindowIndex();
        }

        if (this.fishEyeIndex != -1 && this.fishEyeIndex != winIndex) {
            this.windowManager.closeAudio(this.fishEyeIndex);
            if (windowIndex != PlayConstants.invalidValue) {
                return;
            }
        }

        // Reopens audio on the tracked window when it is closed and the selected window is
        // playing; otherwise forgets the tracked window.
        if (winIndex == this.fishEyeIndex && !this.windowManager.isAudioOpen(winIndex)) {
            if (this.isPlaying()) {
                this.windowManager.openAudio(winIndex);
                this.fishEyeIndex = winIndex;
            } else {
                this.fishEyeIndex = -1;
            }
        } else if (windowIndex == PlayConstants.invalidValue) {
            if (this.windowManager.isAudioOpen(winIndex)) {
                this.windowManager.closeAudio(winIndex);
                this.fishEyeIndex = -1;
            } else {
                this.onPlayStopped();
                if (this.isPlaying()) {
                    this.windowManager.openAudio(winIndex);
                    this.fishEyeIndex = winIndex;
                } else {
                    this.fishEyeIndex = -1;
                }
            }
        }

    }

    @Override
    public void stopOtherWindows(int page, int exceptWindow) {
        int currentPage = this.windowManager.getSplitMode();

        for(int i = page * currentPage; i < (page + 1) * currentPage; ++i) {
            int index = this.windowManager.getWindowIndexByPosition(i);
            if (index != exceptWindow) {
                BaseCustomView cellWindow = this.getWindowView(index);
                if (cellWindow != null && cellWindow.isRecording()) {
                    cellWindow.stopRecording();
                    this.onRecordStatusChanged(2001);
                    String path = (String)this.windowManager.getFlag(index, "recordSnapshotPath");
                    this.notifySnapshotSaved(path, true);
                }

                this.onWindowClosed(index);
            }
        }

    }

    /**
     * Looks at every window, but only the six direct, RTSP and HTTP camera types; a window whose
     * device or channel no longer resolves is stopped through stopWindow.
     */
    public void stopInvalidWindows() {
        List<WindowInfo> winInfos = PlayHelper.toWindowInfoList(this.windowManager.getAllWindowChannelInfos());
        if (winInfos != null && winInfos.size() > 0) {
            for (WindowInfo info : winInfos) {
                if (!(info.getChannelInfo().cameraParam instanceof DirectRTCamera)
                        && !(info.getChannelInfo().cameraParam instanceof RTSPRTCamera)
                        && !(info.getChannelInfo().cameraParam instanceof HttpRTCamera)
                        && !(info.getChannelInfo().cameraParam instanceof DirectPBCamera)
                        && !(info.getChannelInfo().cameraParam instanceof RTSPPBCamera)
                        && !(info.getChannelInfo().cameraParam instanceof HttpPBCamera)) {
                    continue;
                }

                Device device = PlayHelper.getWindowDevice(info);
                Channel channel = PlayHelper.getWindowChannel(info);
                if (device == null || channel == null) {
                    this.stopWindow(info.getChannelInfo().getWinIndex());
                }
            }
        }
    }

    /**
     * Removes every camera first, then resets the current page's views and players, then clears
     * the per-window flags.
     */
    public void resetWindows() {
        this.windowManager.stopAllAndRemoveCameras();
        int currentPage = this.windowManager.getCurrentPage();
        int windowCount = this.windowManager.getPageCellCount();

        for(int i = currentPage * windowCount; i < (currentPage + 1) * windowCount; ++i) {
            int windowIndex = this.windowManager.getWindowIndexByPosition(i);
            if (this.getWindowView(windowIndex) != null) {
                this.getWindowView(windowIndex).reset();
            }

            this.windowManager.stopSinglePlay(windowIndex);
        }

        this.resetWindowStates();
    }

    /**
     * Clears positions 0 to 15 whatever the split, which covers the largest split (sixteen) that
     * setSpliteMode offers.
     */
    private void resetWindowStates() {
        for(int i = 0; i < 16; ++i) {
            int index = this.windowManager.getWindowIndexByPosition(i);
            this.windowManager.addFlag(index, "record_current_index", (Object)null);
            this.windowManager.addFlag(index, "waiting_preview", false);
            this.windowManager.addFlag(index, "full_screen_guide", (Object)null);
            this.windowManager.updateWindowState(PlayHelper.WinState.NORMAL, index, "");
        }

    }

    @Override
    public void initPlayManager(int width, int height, PlayWindow playWindow) {
        this.windowManager = new PlayWindowController(AppContext.getAppProvider().getAppContext(), playWindow);
        this.windowManager.init(width, height);
        this.playHelper = new playback.control.PlayPresenter<>(this.mView, this, this.windowManager, this.model);
        this.gestureDispatcher = new PlayDispatcher<>(this.mView, this.model, this.windowManager, this.playHelper, this, this.fishEyeComputeHelper);
        this.windowOperationDispatcher = new WindowOperationDispatcher<>(this.mView, this.model, this.windowManager, this.playHelper, this);
        this.playDispatcher = new NetSDKDispatcher<>(this.mView, this.model, this.windowManager, this.playHelper, this);
        this.fishEyeComputeHelper.setPlayManager(this.windowManager.getPlayManager());
    }

    /**
     * stopRecord runs before stopping, so a recording younger than one second is left running
     * while the window stops.
     */
    public void stopWindow(int windowIndex) {
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = this.windowManager.getSelectedWindowIndex();
        }

        this.stopRecord(windowIndex);
        this.windowManager.stopWindow(windowIndex);
    }

    @Override
    public void resetViews() {
        this.windowManager.playCurrentPage();
        int currentPage = this.windowManager.getCurrentPage();
        int windowCount = this.windowManager.getPageCellCount();

        for(int i = currentPage * windowCount; i < (currentPage + 1) * windowCount; ++i) {
            int windowIndex = this.windowManager.getWindowIndexByPosition(i);
            if (this.getWindowView(windowIndex) != null) {
                this.getWindowView(windowIndex).setHelpVisible(false);
            }
        }

    }

    @Override
    public boolean isPlaying() {
        int playerStatus = this.windowManager.getPlayerStatus(this.windowManager.getSelectedWindowIndex());
        return playerStatus == PlayHelper.PlayState.STATUS_PLAYING.ordinal();
    }

    @Override
    public boolean isStreamPlayed(int windowIndex) {
        return this.windowManager.isStreamPlayed(windowIndex);
    }

    @Override
    public PlayHelper.WindowMode getWindowMode() {
        return this.windowMode;
    }

    /**
     * The fisheye teardown runs only in fisheye mode, but FISHEYE_END is posted on every call.
     */
    public void exitFishEye(int windowIndex) {
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = this.windowManager.getSelectedWindowIndex();
        }

        if (this.windowMode.equals(PlayHelper.WindowMode.fisheye)) {
            this.windowManager.disableFishEye(windowIndex);
            this.mView.get().onFishEyeStateChanged(false);
            this.windowMode = PlayHelper.WindowMode.common;
            // Undoes the maximize toggleFishEye did when the window was not already shown alone,
            // then clears the resume flag it set.
            if (!this.singleWindow) {
                this.windowManager.resumeWindow(windowIndex);
                this.windowManager.setResumeFlag(windowIndex, false);
            }

            this.setFreezeMode(false);
            this.fishEyeComputeHelper.clearFishEyeModeChange();
        }

        PlayHelper.postEvent(EventNotifier.FISHEYE_END);
    }

    @Override
    public void closeWindow(int windowIndex) {
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = this.windowManager.getSelectedWindowIndex();
        }

        if (this.getWindowView(windowIndex) != null) {
            this.getWindowView(windowIndex).hideLoading();
        }

        this.stopRecord(windowIndex);
        this.windowManager.stopSinglePlay(windowIndex);
        this.cancelTimer();
        this.exitFishEye(windowIndex);
        this.mView.get().resetControlViews();
    }

    @Override
    public void onWindowClick(int windowIndex) {
        BaseCustomView cellWindow = this.getWindowView(windowIndex);
        if (cellWindow != null) {
            cellWindow.toggleControlBar();
        }

    }

    /**
     * Acts only on a window with channel info, no direct preview available and a played stream.
     */
    public void toggleFishEye(int windowIndex, boolean oldBtnPressed) {
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = this.windowManager.getSelectedWindowIndex();
        }

        if (this.isWindowValid(windowIndex)) {
            if (!PlayHelper.isDirectPreviewAvailable(this.windowManager.getWindowChannelInfo(windowIndex)) && this.windowManager.isStreamPlayed(windowIndex)) {
                // Entering needs the button pressed while not in fisheye; any other call exits
                // fisheye and shows the end toast, even if fisheye was not active.
                if (!this.windowMode.equals(PlayHelper.WindowMode.fisheye) && oldBtnPressed) {
                    boolean fishEye = this.windowManager.isFishEyeStream(windowIndex);
                    LogUtil.d(TAG, "fishEyeStream:" + fishEye);
                    // A stream that is not fisheye gets the not-supported toast and the mode stays
                    // unchanged.
                    if (!fishEye) {
                        this.mView.get().showToastInfo(R.string.livepreview_function_paas_not_support, 0);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("integer_param", 19);
                        PlayHelper.postEventWithBundle(EventNotifier.FISHEYE_START, bundle);
                        this.refreshScreenResolution();
                        this.windowManager.setIdentity(windowIndex);
                        this.mView.get().showToastInfo(R.string.fisheye_start, 20000);
                        // For a display mode other than 1 the window is maximized and flagged for
                        // resume, and singleWindow false tells exitFishEye to restore it; display
                        // mode 1 sets singleWindow true so exit leaves the layout alone.
                        if (this.windowManager.getDisplayMode() != 1) {
                            this.singleWindow = false;
                            this.windowManager.maximizeWindow(windowIndex);
                            this.windowManager.setResumeFlag(windowIndex, true);
                        } else {
                            this.singleWindow = true;
                        }

                        this.setFreezeMode(true);
                        this.windowMode = PlayHelper.WindowMode.fisheye;
                        this.mView.get().onFishEyeStateChanged(true);
                    }
                } else {
                    this.exitFishEye(windowIndex);
                    this.mView.get().showToastInfo(R.string.fisheye_end, 20000);
                }
            }

        }
    }

    /**
     * In portrait the height becomes three quarters of the width, so a 1080-pixel-wide screen
     * gives 810; on a pad the play window's height replaces either value.
     */
    private void refreshScreenResolution() {
        int screenHeight = DisplayUtil.getScreenHeight(this.mView.get().getContextInfo());
        int screenWidth = DisplayUtil.getScreenWidth(this.mView.get().getContextInfo());
        if (this.getScreenMode() == PlayHelper.ScreenMode.port) {
            screenHeight = screenWidth * 3 / 4;
        }

        if (AppContext.getConfigProvider().isPad()) {
            screenHeight = this.windowManager.getPlayWindowHeight();
        }

        this.fishEyeComputeHelper.setScreenResolution(screenHeight, screenWidth, true);
    }

    @Override
    public void play(int i) {
        int windowIndex = i;
        if (i == PlayConstants.invalidValue) {
            windowIndex = this.windowManager.getSelectedWindowIndex();
        }

        if (!this.isWindowValid(windowIndex)) {
            this.mView.get().showToastInfo(R.string.no_camera_play_tip, 0);
        } else {
            if (this.playMode == PlayHelper.PlayMode.preview) {
                final int index = windowIndex;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        PlayWindowPresenter.this.windowManager.playSingle(index);
                    }
                };
                this.mView.get().postRunnable(runnable);
            } else {
                this.windowManager.playSingle(windowIndex);
            }

        }
    }

    /** Whether the selected window's audio is open. */
    public boolean isAudioOn() {
        // Uses the selected window.
        return this.windowManager.isAudioOpen(this.getCurrentWindow());
    }

    /** Lays the window's view out again over its cell. */
    public void refreshWindow(int windowIndex) {
        this.windowManager.refreshWindowView(windowIndex);
    }

    /** Brings the maximized window back to its place in the split. */
    public void restoreWindow(int windowIndex) {
        this.windowManager.resumeWindow(windowIndex);
    }

    /** Whether a window is being dragged over the windows. */
    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    /** Maximizes the selected window, or brings it back to its place in the split. */
    public void toggleWindowFullscreen() {
        setWindowFullscreen(!isFullScreen());
    }

    /**
     * true maximizes the selected window; false resumes it only when it is maximized.
     */
    public void setWindowFullscreen(boolean fullScreen) {
        if (fullScreen) {
            this.windowManager.maximizeWindow(this.getCurrentWindow());
        } else if (isFullScreen()) {
            this.windowManager.resumeWindow(this.getCurrentWindow());
        }
    }

    /** Turns the page to landscape (full screen), or back to portrait. */
    public void switchFullScreen() {
        // Decides from the stored screenMode, which only setScreenMode changes here.
        if (getScreenMode() == PlayHelper.ScreenMode.port) {
            mView.get().ensureLandscape();
        } else {
            mView.get().ensurePortrait();
        }
    }

    /** Shows the play speed panel of the page, or hides it. */
    public void switchSpeed() {
        mView.get().toggleSpeedView();
    }

    /** Whether the selected window fills the play window. */
    public boolean isFullScreen() {
        return this.windowManager.isWindowMaximized(this.getCurrentWindow());
    }

    /**
     * Returns the shared helper, not a copy.
     */
    public FishEyeComputeHelper getFishEyeHelper() {
        return this.fishEyeComputeHelper;
    }

    /**
     * Returns the controller's page count, not the number of cells on a page.
     */
    public int getWindowCount() {
        return this.windowManager.getPageCount();
    }

    @Override
    public BaseCustomView getWindowView(int windowIndex) {
        return this.windowManager.getCustomView(windowIndex);
    }

    public PlayHelper.PlayDeviceType getDeviceType2() {
        return this.deviceType;
    }

    @Override
    public void setFreezeMode(boolean mode) {
        this.windowManager.setFreezeMode(mode);
    }

    public PlayHelper.WindowMode getLastWindowMode() {
        return this.lastWindowMode;
    }


    /**
     * With a stored login password, returns true at the first memory preview entry whose serial
     * and channel number still resolve to a channel; otherwise the cloud record fetch decides,
     * true if it returns any data.
     */
    public boolean hasPlayableDevice(boolean fromPage) {
        if (!TextUtils.isEmpty(AppContext.getAccountProvider().getLoginPassword())) {
            List<MemoryPreviewEntity> entities = this.model.getMemoryPreviewList2();
            if (entities != null && entities.size() > 0) {
                for(int i = 0; i < entities.size(); ++i) {
                    if (this.model.getChannelBySnAndNum(entities.get(i).getSn(), entities.get(i).getChannelNum()) != null) {
                        return true;
                    }
                }
            }
        }

        FetchResult deviceResult = this.model.getCloudRecords(fromPage);
        // getData() is expected to be non-null whenever a result comes back.
        return deviceResult != null && deviceResult.getData().size() > 0;
    }

    @Override
    public void uninit() {
        AnimatorUtil.stopSaveFileAnimator();
        if (this.windowManager != null) {
            this.windowManager.release();
            this.windowManager.stopAllAndRemoveCameras();
        }

        if (this.playDispatcher != null) {
            this.playDispatcher.release();
            this.playDispatcher = null;
        }

        RecordListeners.clearCompletion();
    }

    /**
     * Reports whether audio is open on the selected window, not its play status.
     */
    public boolean isCurrentPlaying() {
        return this.windowManager.isAudioOpen(this.windowManager.getSelectedWindowIndex());
    }

    @Override
    public boolean isWindowValid(int windowIndex) {
        int winIndex = windowIndex;
        if (windowIndex == PlayConstants.invalidValue) {
            winIndex = this.windowManager.getSelectedWindowIndex();
        }

        WindowInfo info = PlayHelper.toWindowInfo(this.windowManager.getWindowChannelInfo(winIndex));
        return info != null;
    }

    /**
     * Windows without channel info return false; otherwise PlayHelper.isPlatformDevice decides.
     */
    public boolean isSupportTalk(int windowIndex) {
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = this.windowManager.getSelectedWindowIndex();
        }

        if (!this.isWindowValid(windowIndex)) {
            return false;
        } else {
            WindowInfo info = PlayHelper.toWindowInfo(this.windowManager.getWindowChannelInfo(windowIndex));
            return PlayHelper.isPlatformDevice(info, this.context);
        }
    }

    /**
     * Example: page 1 with 4 cells covers positions 4 to 7, so position 5 is on the page and
     * position 8 is not.
     */
    public boolean isWindowInCurrentPage(int windowIndex) {
        int pos = this.windowManager.getWindowPosition(windowIndex);
        int currentPage = this.windowManager.getCurrentPage();
        int windowCount = this.windowManager.getPageCellCount();
        return pos >= currentPage * windowCount && pos < (currentPage + 1) * windowCount;
    }

    @Override
    public int getCurrentWindow() {
        return this.windowManager.getSelectedWindowIndex();
    }

    /**
     * True only for cloud-sourced device info whose cloud device type is 5, 8 or 9.
     */
    public boolean isCloudDevice(int windowIndex) {
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = this.windowManager.getSelectedWindowIndex();
        }

        if (!this.isWindowValid(windowIndex)) {
            return false;
        } else {
            WindowInfo info = PlayHelper.toWindowInfo(this.windowManager.getWindowChannelInfo(windowIndex));
            if (info.getDeviceInfo() != null && info.getDeviceInfo().isFromCloud()) {
                DeviceEntity device = info.getDeviceInfo().getCloudDevice();
                return device.getDeviceType() == 5 || device.getDeviceType() == 8 || device.getDeviceType() == 9;
            } else {
                return false;
            }
        }
    }

    /**
     * False for a window without channel info; otherwise PlayHelper.isPlatformTwoCamera decides
     * from the camera.
     */
    public boolean isSupportFeature(int windowIndex) {
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = this.windowManager.getSelectedWindowIndex();
        }

        if (!this.isWindowValid(windowIndex)) {
            return false;
        } else {
            return PlayHelper.isPlatformTwoCamera(this.windowManager.getWindowChannelInfo(windowIndex).cameraParam, this.context);
        }
    }

    /**
     * Called by togglePlay on the selected window when its audio is closed, before audio is
     * reopened.
     */
    protected abstract void onPlayStopped();

    /**
     * Called only after a posted apply in applyStreamInfoWithPreview in preview mode.
     */
    protected abstract void onWindowPlayed(int windowIndex);

    /**
     * Called at the end of both apply paths, after playing has been started.
     */
    protected abstract void onStreamApplied();

    /**
     * Called for each window of the page in stopPageWindows.
     */
    protected abstract void onWindowStopped(int windowIndex);

    /**
     * Called for each window except the excepted one in stopOtherWindows.
     */
    protected abstract void onWindowClosed(int windowIndex);

    /**
     * Used in place of playSingle for DirectPBCamera windows when a password or login-type update
     * reconnects.
     */
    protected abstract void onPlaybackWindow(int windowIndex);

}
