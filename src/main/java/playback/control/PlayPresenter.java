/*
 * Sends playback commands for the play windows to one of two strategy objects, a
 * PlaybackRecordPresenter or a PlaybackPresenter, held in the single strategy field. Several entry
 * points choose the strategy first and then delegate to it. The choice comes from the window's
 * camera (the platform-two check), from a caller flag, or from the device. Window state, channel
 * info and SD-card recording go through the shared PlayWindowController. stopPlay, stopWindowPlay
 * and startPlaybackByTime use whatever strategy is already set.
 */
package playback.control;

import android.content.Context;
import android.os.Handler;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.android.mobilecommon.mvp.IBaseView;
import app.play.mvp.PlayView;
import com.mm.android.mobilecommon.utils.FileUtils;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

import provider.AppContext;
import app.playback.control.PlaybackViewListener;
import app.playback.datasource.PlaybackDataSource;

import java.lang.ref.WeakReference;
import java.util.Date;

public class PlayPresenter<T extends PlayView, M extends PlaybackDataSource> {
    Context context;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the presenter, and posted runnables run there.
     */
    Handler handler = new Handler();
    PlayWindowController controller;
    protected WeakReference<T> viewRef;
    IBasePresenter basePresenter;
    /**
     * Null until a choose or use method runs. It is replaced only when the other kind is needed,
     * so one instance and its state carry across calls of the same kind.
     */
    PlaybackViewListener strategy;
    M model;

    public PlayPresenter(WeakReference<T> viewRef, IBasePresenter basePresenter, PlayWindowController controller, M model) {
        this.controller = controller;
        this.context = AppContext.getAppModule().getAppContext();
        this.model = model;
        this.viewRef = viewRef;
        this.basePresenter = basePresenter;
    }

    /**
     * Returns 2002 when no SD card is present. Returns 2003 when free space is short or the
     * controller's startRecord returns non-zero. Returns 2000 once recording starts. Both storage
     * checks run before any path is built, so a failed check starts nothing.
     */
    private int startRecordToSdCard(int windowIndex, String mediaName, boolean isDav) {
        if (!SDCardUtil.hasSDCardExist()) {
            return 2002;
        }
        if (!SDCardUtil.hasEnoughFreeSpace()) {
            return 2003;
        }
        String[] filePath = AppContext.getPlayModule().getRecordFilePaths(mediaName, isDav);
        if (this.controller.startRecord(windowIndex, filePath, isDav) != 0) {
            return 2003;
        }
        return 2000;
    }

    /**
     * Picks PlaybackRecordPresenter when the window's camera passes the platform-two check,
     * otherwise PlaybackPresenter. The window's channel info must be non-null, because its
     * cameraParam is read directly.
     */
    private void chooseStrategyForWindow(int windowIndex) {
        if (PlayHelper.isPlatformTwoCamera(this.controller.getWindowChannelInfo(windowIndex).cameraParam, this.context)) {
            if (this.strategy == null || (this.strategy != null && !(this.strategy instanceof PlaybackRecordPresenter))) {
                this.strategy = new PlaybackRecordPresenter<>(this.viewRef, this.basePresenter, this.controller, this.model);
            }
        } else if (this.strategy == null || (this.strategy != null && !(this.strategy instanceof PlaybackPresenter))) {
            this.strategy = new PlaybackPresenter<>(this.viewRef, this.basePresenter, this.controller, this.model);
        }
    }

    /**
     * Makes the same choice as chooseStrategyForWindow, but from a flag the caller supplies.
     */
    private void chooseStrategyByType(boolean isPlatformTwo) {
        if (isPlatformTwo) {
            if (this.strategy == null || (this.strategy != null && !(this.strategy instanceof PlaybackRecordPresenter))) {
                this.strategy = new PlaybackRecordPresenter<>(this.viewRef, this.basePresenter, this.controller, this.model);
            }
        } else if (this.strategy == null || (this.strategy != null && !(this.strategy instanceof PlaybackPresenter))) {
            this.strategy = new PlaybackPresenter<>(this.viewRef, this.basePresenter, this.controller, this.model);
        }
    }

    public void startPlay(int windowIndex) {
        chooseStrategyForWindow(windowIndex);
        // The window info is rebuilt from the controller's channel info on every call rather than
        // cached.
        this.strategy.switchWindow(windowIndex, PlayHelper.toWindowInfo(this.controller.getWindowChannelInfo(windowIndex)));
    }

    public void stopPlay() {
        if (this.strategy != null) {
            this.strategy.stopAllWindows();
        }
    }

    /**
     * Nothing here chooses a strategy, so an earlier call such as startPlay or useLocalStrategy
     * must have set one.
     */
    public void startPlaybackByTime(int winIndex, final Date begin, final Date end, int storageType, int storageRefer) {
        // The cover and loading UI is posted, so it runs later on the handler's thread, while
        // playRecord below is called right away.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                String coverPath = "";
                PlayPresenter.this.controller.updateWindowState(PlayHelper.WinState.PLAYING, winIndex, coverPath);
                if (PlayPresenter.this.controller.getCustomView(winIndex) != null) {
                    String port;
                    WindowInfo windowInfo = PlayHelper.toWindowInfo(PlayPresenter.this.controller.getWindowChannelInfo(winIndex));
                    if (windowInfo.getDevice() != null) {
                        port = windowInfo.getDevice().getPort();
                    } else {
                        // With no device, the port falls back to coverPath, which is still the
                        // empty string at this point.
                        port = coverPath;
                    }
                    // The device id must parse as an integer. Ids at or above 1000000 pass true as
                    // the third argument.
                    coverPath = PlayHelper.buildSnapshotCoverPath(windowInfo.getDeviceKey(), windowInfo.getChannelIndex(), Integer.parseInt(windowInfo.getDeviceId()) >= 1000000, PlayHelper.isSupportedDeviceType(windowInfo.getDevice()), port);
                    // A snapshot file that does not exist is replaced by an empty path before
                    // showCover is called.
                    if (!FileUtils.isExistFile(coverPath)) {
                        coverPath = "";
                    }
                    PlayPresenter.this.controller.getCustomView(winIndex).showCover(coverPath);
                    PlayPresenter.this.controller.getCustomView(winIndex).showLoading();
                }
            }
        });
        this.strategy.playRecord(winIndex, begin, end, storageType, storageRefer);
    }

    public void startDevicePlay(Device device, int windowIndex, boolean isRecord, int returnType, int preferred, String ip) {
        chooseStrategyByType(isRecord);
        this.strategy.playDevice(device, windowIndex, returnType, preferred, ip);
    }

    public boolean isFishEyeEnabled(int windowIndex) {
        return this.controller.isFishEyeStream(windowIndex);
    }

    public void controlPtz(int windowIndex, PTZDispatcher.PtzOperationType op, boolean isInfinite, boolean isController) {
        chooseStrategyForWindow(windowIndex);
        this.strategy.controlPtz(op, isInfinite, PlayHelper.toWindowInfo(this.controller.getWindowChannelInfo(windowIndex)), isController);
    }

    public void switchStream(int windowIndex, boolean isRecord, int winType, boolean solveHandle) {
        chooseStrategyForWindow(windowIndex);
        this.strategy.configureWindow(windowIndex, isRecord, winType, solveHandle);
    }

    /**
     * Opens playback for the window's device and channel, then tries SD-card recording. The
     * returned code comes from startRecordToSdCard.
     */
    public int startRecordForWindow(int windowIndex, WindowInfo windowInfo, String mediaName, boolean isDav) {
        chooseStrategyForWindow(windowIndex);
        this.strategy.openPlayback(windowInfo.getDeviceId(), windowInfo.getChannelIndex(), this.context);
        return startRecordToSdCard(windowIndex, mediaName, isDav);
    }

    public void stopWindowPlay(int windowIndex) {
        if (this.strategy != null) {
            this.strategy.onPlayModeChanged(windowIndex);
        }
    }

    /**
     * Switches strategy only when a device is found and its cloud entry reports light ability.
     * Only the cloud branch can set isCloudControl, so ids below 1000000 never change the strategy
     * here.
     */
    public void selectStrategyByDevice(int windowIndex) {
        boolean isCloudControl = false;
        WindowInfo windowInfo = PlayHelper.toWindowInfo(this.controller.getWindowChannelInfo(windowIndex));
        if (windowInfo != null && windowInfo.getDevice() != null) {
            int deviceId = windowInfo.getDevice().getId();
            Device device = null;
            boolean isCloudPlatformTwo = false;
            // For example, id 1000005 looks up cloud device 5.
            if (deviceId >= 1000000) {
                DeviceEntity cloudDevice = this.model.getCloudDevice(deviceId - 1000000);
                isCloudControl = PlayHelper.deviceHasLightAbility(cloudDevice);
                if (cloudDevice != null) {
                    // A platform value of 2 makes chooseStrategyByType select the record strategy
                    // below.
                    if (cloudDevice.getDevPlatform() == 2) {
                        isCloudPlatformTwo = true;
                    }
                    device = cloudDevice.toDevice();
                }
            } else {
                device = this.model.getDevice(deviceId);
            }
            if (device != null && isCloudControl) {
                chooseStrategyByType(isCloudPlatformTwo);
                this.strategy.updateWindowState(windowInfo, isCloudPlatformTwo);
            }
        }
    }

    public void useLocalStrategy() {
        // Ensures the strategy is a PlaybackPresenter, keeping an existing one.
        if (this.strategy == null || (this.strategy != null && !(this.strategy instanceof PlaybackPresenter))) {
            this.strategy = new PlaybackPresenter<>(this.viewRef, this.basePresenter, this.controller, this.model);
        }
    }

    public void useCloudStrategy() {
        // Ensures the strategy is a PlaybackRecordPresenter, keeping an existing one.
        if (this.strategy == null || (this.strategy != null && !(this.strategy instanceof PlaybackRecordPresenter))) {
            this.strategy = new PlaybackRecordPresenter<>(this.viewRef, this.basePresenter, this.controller, this.model);
        }
    }
}
