/*
 * Wraps a PlayManagerProxy and a PlayWindow for the playback screens and passes per-window
 * commands to one or the other: play, pause, speed, audio, recording, fish-eye, PTZ and snapshots.
 * The proxy is created in the constructor but receives the context and window only in init;
 * release tears both down. Windows are addressed by index, and several methods map
 * PlayConstants.invalidValue to the selected window. updateWindowState, refreshWindowView and the
 * toolbar helpers show and hide buttons, progress and icons inside each cell window.
 */
package playback.control;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.dahua.dhplaycomponent.IMediaPlayListener;
import com.android.dahua.dhplaycomponent.IOperationListener;
import com.android.dahua.dhplaycomponent.IPTZListener;
import com.android.dahua.dhplaycomponent.PlayManagerProxy;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.FlashMode;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.lorreno.common.log.Logger;
import com.lorreno.common.play.PlayManager;
import com.mm.android.mobilecommon.mm.db.TcpRelayCache;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

import provider.AppContext;
import com.mm.android.DMSSVDP.R;
import app.player.PlayConstants;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class PlayWindowController {
    Context context;
    /**
     * Created in the constructor and owned here; release calls unitPlayManager on it.
     */
    PlayManagerProxy playManager;
    PlayWindow playWindow;

    public PlayWindowController(Context context, PlayWindow playWindow) {
        this.context = context;
        this.playManager = new PlayManagerProxy();
        this.playWindow = playWindow;
        // When the play module enables SDK logging, raises both the window's and the Logger's log
        // levels using the numbers as given.
        if (AppContext.getPlayModule().isPlaySdkLogEnabled()) {
            playWindow.setPlaySDKLog(0, 6);
            Logger.setLogLevel(5, "");
        }
    }

    /**
     * True when the window's position falls in the current page's range. For example, page 1 with
     * 4 cells per page covers positions 4 to 7.
     */
    private boolean isWindowInCurrentPage(int index) {
        int position = getWindowPosition(index);
        int page = getCurrentPage();
        int cellCount = getPageCellCount();
        int start = page * cellCount;
        int end = (page + 1) * cellCount;
        return position >= start && position < end;
    }

    public float getWindowScale(int index) {
        return this.playWindow.getScale(index);
    }

    public void startToolbarFlash(int index, int icon, FlashMode flashMode) {
        // invalidValue stands for the window that the PlayWindow reports as selected.
        if (index == PlayConstants.invalidValue) {
            index = this.playWindow.getSelectedWindowIndex();
        }
        this.playWindow.startToolbarBtnFlash(index, icon, flashMode);
    }

    /**
     * Asks the proxy, while the toolbar flash methods ask the PlayWindow for their fallback index.
     */
    public int getSelectedWindowIndex() {
        return this.playManager.getSelectedWindowIndex();
    }

    /** Selects the window, as a tap on it does. */
    public void selectWindow(int index) {
        this.playWindow.selectWindow(index);
    }

    public void stopAll() {
        this.playManager.stopAll();
    }

    public int getSplitMode() {
        return this.playManager.getSpliteMode();
    }

    /**
     * Stops the stream, then resizes that window's refresh and open buttons.
     */
    public void stopSinglePlay(int index) {
        this.playManager.stopSingle(index);
        refreshWindowView(index);
    }

    /**
     * Searches only windows on the current page. getPlayAndLoginHandle fills the one-element
     * arrays as out parameters. Returns the first matching window index, or -1 when none matches.
     */
    public int findWindowByPlayHandle(long playHandle) {
        long[] playHandles = new long[1];
        long[] loginHandles = new long[1];
        for (WindowChannelInfo info : getAllWindowChannelInfos()) {
            int i = info.winIndex;
            if (isWindowInCurrentPage(i)) {
                this.playManager.getPlayAndLoginHandle(i, playHandles, loginHandles);
                if (playHandles[0] == playHandle) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Stops the recorder and the flashing record button together, so the button follows the
     * recorder state.
     */
    public void stopRecordAndFlash(int index) {
        this.playManager.stopRecord(index);
        stopToolbarFlash(index, PlayHelper.FlashBtn.record.ordinal(), FlashMode.Shining);
    }

    public int getWindowIndexByPosition(int index) {
        return this.playManager.getWindowIndexByPosition(index);
    }

    public void stopToolbarFlash(int index, int controlBarId, FlashMode flashMode) {
        // As in startToolbarFlash, invalidValue falls back to the PlayWindow's selected window.
        if (index == PlayConstants.invalidValue) {
            index = this.playWindow.getSelectedWindowIndex();
        }
        this.playWindow.stopToolbarBtnFlash(index, controlBarId, flashMode);
    }

    public int getWindowPosition(int index) {
        return this.playWindow.getWinPosition(index);
    }

    /**
     * Uninitializes the proxy before the window.
     */
    public void release() {
        this.playManager.unitPlayManager();
        this.playWindow.uninit();
    }

    public WindowChannelInfo getWindowChannelInfo(int index) {
        return this.playManager.getWindowChannelInfo(index);
    }

    /**
     * First sets visibility with 0; speed 1.0 then sets it with 8. Each other listed speed
     * registers its drawable under a key string and shows that key, e.g. 0.25 shows
     * playback_1_4x_h. Any speed not listed gets only the first call. Matching uses exact float
     * equality.
     */
    public void setPlaybackSpeedIcon(int windowIndex, int toolbarId, float speed) {
        setToolbarImageVisible(windowIndex, toolbarId, 0);
        if (speed == 1.0f) {
            setToolbarImageVisible(windowIndex, toolbarId, 8);
        } else if (speed == 0.5f) {
            setToolbarImage("R.drawable.playback_1_2x_h", R.drawable.playback_1_2x_h);
            showToolbarImage(windowIndex, toolbarId, "R.drawable.playback_1_2x_h");
        } else if (speed == 0.25f) {
            setToolbarImage("R.drawable.playback_1_4x_h", R.drawable.playback_1_4x_h);
            showToolbarImage(windowIndex, toolbarId, "R.drawable.playback_1_4x_h");
        } else if (speed == 0.125f) {
            setToolbarImage("R.drawable.playback_1_8x_h", R.drawable.playback_1_8x_h);
            showToolbarImage(windowIndex, toolbarId, "R.drawable.playback_1_8x_h");
        } else if (speed == 2.0f) {
            setToolbarImage("R.drawable.playback_2x_h", R.drawable.playback_2x_h);
            showToolbarImage(windowIndex, toolbarId, "R.drawable.playback_2x_h");
        } else if (speed == 4.0f) {
            setToolbarImage("R.drawable.playback_4x_h", R.drawable.playback_4x_h);
            showToolbarImage(windowIndex, toolbarId, "R.drawable.playback_4x_h");
        } else if (speed == 8.0f) {
            setToolbarImage("R.drawable.playback_8x_h", R.drawable.playback_8x_h);
            showToolbarImage(windowIndex, toolbarId, "R.drawable.playback_8x_h");
        }
    }

    /**
     * Binds the proxy to the context and play window with the given mode and count, then sets a
     * request timeout of 40 and turns the progress display off.
     */
    public void init(int mode, int num) {
        this.playManager.init(this.context, mode, num, this.playWindow);
        this.playManager.setRequestTimeOut(40);
        this.playManager.setShowProgress(false);
    }

    public boolean isAudioOpen(int index) {
        return this.playManager.isOpenAudio(index);
    }

    public boolean isFishEyeStream(int index) {
        return this.playManager.isFishEyeStream(index);
    }

    public boolean isOperationOk(int index, String what) {
        return this.playWindow.isOptHandleOK(index, what);
    }

    public boolean isRecording(int windowIndex) {
        return this.playManager.isRecording(windowIndex);
    }

    public boolean isStreamPlayed(int index) {
        return this.playManager.isStreamPlayed(index);
    }

    public boolean isWindowMaximized(int index) {
        return this.playManager.isWindowMax(index);
    }

    public void maximizeWindow(int index) {
        this.playManager.maximizeWindow(index);
    }

    public void notifyPtzEvent(int index, Direction on) {
        this.playWindow.notifyPTZEvent(index, on);
    }

    public void openAudio(int index) {
        this.playManager.openAudio(index);
        // The enhance mode is the stored level minus one, e.g. level 3 gives mode 2.
        setEnhanceMode(index, AppContext.getPlaySettings().getAudioEnhanceLevel() - 1);
    }

    public void pausePlay(int index) {
        this.playManager.pauseAsync(index);
    }

    public void playSingle(int index) {
        // Hides the custom view's help before playback starts.
        if (getCustomView(index) != null) {
            getCustomView(index).setHelpVisible(false);
        }
        // Only when the area code equals "AE" and the camera is a DirectRTCamera: sets the login's
        // TCP relay info from the cache by device serial, then re-adds the camera and the extended
        // attributes so the play below uses them.
        if (AppContext.getAppModule().getAreaCode(this.context).equals("AE")) {
            WindowInfo windowInfo = PlayHelper.toWindowInfo(getWindowChannelInfo(index));
            if (!(windowInfo == null || windowInfo.getChannelInfo().cameraParam == null)) {
                Camera camera = windowInfo.getChannelInfo().cameraParam;
                if (camera instanceof DirectRTCamera) {
                    ((DirectRTCamera) camera).getCameraParam().getLoginExtInfo().setIsTcpRelay(TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(windowInfo.getDeviceSn()));
                    addCameraToWindow(index, camera);
                    addExtendAttributes(windowInfo.getExtendAttributes());
                }
            }
        }
        this.playManager.playSingle(index);
    }

    public void playContinuous(int index) {
        this.playWindow.playContinuousFrame(index);
    }

    public void playCurrentPage() {
        this.playManager.playCurpage();
    }

    public void playNextFrame(int index) {
        this.playWindow.playNextFrame(index);
    }

    public void releaseCustomView(int windowIndex) {
        this.playManager.releaseCutomView(windowIndex);
    }

    /**
     * Shrinks the refresh and open buttons by dividing their background's intrinsic size by a
     * scale. A maximized window uses the device scale: 1.5 on tablets, 1.0 otherwise. Other
     * windows use 1.5 in split modes 9 and 16 and the device scale in all other modes. Example:
     * phone, mode 9, not maximized, a 90 px image becomes 60 px; the same window maximized stays
     * 90 px.
     */
    public void refreshWindowView(final int index) {
        float scale;
        PlayWindow playWindow = this.playWindow;
        if (playWindow != null && playWindow.getWindow(index) != null) {
            float f = 1.5f;
            if (AppContext.getInstance().isTablet()) {
                scale = 1.5f;
            } else {
                scale = 1.0f;
            }
            int mode = getSplitMode();
            if (mode != 9 && mode != 16) {
                f = scale;
            }
            if (!isWindowMaximized(index)) {
                scale = f;
            }
            final View refreshBtn = this.playWindow.getWindow(index).getRefreshView();
            // A button with no background keeps its current size.
            if (refreshBtn.getBackground() != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) refreshBtn.getLayoutParams();
                lp.height = (int) (refreshBtn.getBackground().getIntrinsicHeight() / scale);
                lp.width = (int) (refreshBtn.getBackground().getIntrinsicWidth() / scale);
                refreshBtn.setLayoutParams(lp);
            }
            final ImageView openView = this.playWindow.getWindow(index).getOpenView();
            final float f2 = scale;
            // The open button is resized in a posted runnable, so the change is applied on a later
            // UI pass, using the scale captured in f2.
            openView.post(new Runnable() {
                @Override
                public void run() {
                    if (openView.getBackground() != null) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) openView.getLayoutParams();
                        lp.height = (int) (openView.getBackground().getIntrinsicHeight() / f2);
                        lp.width = (int) (openView.getBackground().getIntrinsicWidth() / f2);
                        openView.setLayoutParams(lp);
                    }
                }
            });
        }
    }

    public void resumePlay(int index) {
        // The window resumes its own side only when the proxy's resume returns 1.
        if (this.playManager.resume(index) == 1) {
            this.playWindow.resumeAsync(index);
        }
    }

    /**
     * Each added camera gets decode engine 1 when hard decoding is enabled in settings, otherwise
     * 0.
     */
    public void addCameraToWindow(int index, Camera camera) {
        this.playManager.addCamera(index, camera);
        setDecodeEngine(index, AppContext.getPlaySettings().isHardDecodeEnabled() ? 1 : 0);
    }

    public void resumeWindow(int index) {
        this.playManager.resumeWindow(index);
    }

    public void addCameras(List<Camera> cameras) {
        this.playManager.addCameras(cameras);
    }

    public void seekByTime(int index, long startTime) {
        this.playManager.seekByTime(index, startTime);
    }

    public void setCustomView(int windowIndex, BaseCustomView view, int... ids) {
        this.playManager.setCustomView(windowIndex, view, ids);
    }

    public void setDecodeEngine(int windowIndex, int decode) {
        this.playWindow.setDecodeEngine(windowIndex, decode);
    }

    public void addExtendAttributes(HashMap<Integer, Hashtable<String, Object>> hashMap) {
        this.playManager.addExtandAttributeInfo(hashMap);
    }

    public void setEZoomEnable(int windowIndex, boolean isEnable) {
        this.playManager.setEZoomEnable(windowIndex, isEnable);
    }

    public void addFlag(int index, Object key, Object value) {
        PlayWindow playWindow = this.playWindow;
        // Does nothing when no PlayWindow is set.
        if (playWindow != null) {
            playWindow.addFlag(index, key, value);
        }
    }

    public void setFormat(int index, int formate) {
        this.playManager.setFormat(index, formate);
    }

    /**
     * Closes audio on all windows before removing every camera.
     */
    public void stopAllAndRemoveCameras() {
        this.playWindow.closeAllAudio();
        this.playManager.removeAllCamera();
    }

    public void setFreezeMode(boolean freezeMode) {
        this.playManager.setFreezeMode(freezeMode);
    }

    public void closeAllAudio() {
        this.playWindow.closeAllAudio();
    }

    public void updateWindowState(PlayHelper.WinState state, int windowIndex, String pic) {
        // invalidValue maps to the proxy's selected window. A missing PlayWindow or cell window
        // makes the call a no-op.
        if (windowIndex == PlayConstants.invalidValue) {
            windowIndex = getSelectedWindowIndex();
        }
        if (this.playWindow != null && this.playWindow.getWindow(windowIndex) != null) {
            // Each state decides which of the progress, refresh, open and replay controls show and
            // whether the render view shows. NORMAL, REPLAY and REFRESH also rescale the buttons
            // through refreshWindowView.
            switch (state) {
                case NORMAL:
                    this.playWindow.getWindow(windowIndex).hideWaitProgress();
                    this.playWindow.getWindow(windowIndex).hideRefreshBtn();
                    this.playWindow.getWindow(windowIndex).hideReplayBtn();
                    this.playWindow.getWindow(windowIndex).showOpenBtn();
                    this.playWindow.hidePlayRander(windowIndex);
                    refreshWindowView(windowIndex);
                    break;
                case NONE:
                    this.playWindow.getWindow(windowIndex).hideWaitProgress();
                    this.playWindow.getWindow(windowIndex).hideRefreshBtn();
                    this.playWindow.getWindow(windowIndex).hideReplayBtn();
                    this.playWindow.getWindow(windowIndex).hideOpenBtn();
                    this.playWindow.hidePlayRander(windowIndex);
                    break;
                case PLAYING:
                    this.playWindow.getWindow(windowIndex).hideWaitProgress();
                    this.playWindow.getWindow(windowIndex).hideRefreshBtn();
                    this.playWindow.getWindow(windowIndex).hideOpenBtn();
                    this.playWindow.getWindow(windowIndex).hideReplayBtn();
                    this.playWindow.showPlayRander(windowIndex);
                    break;
                case PROGRESS:
                    this.playWindow.getWindow(windowIndex).hideRefreshBtn();
                    this.playWindow.getWindow(windowIndex).hideOpenBtn();
                    this.playWindow.getWindow(windowIndex).hideReplayBtn();
                    this.playWindow.getWindow(windowIndex).showWaitProgress();
                    this.playWindow.showPlayRander(windowIndex);
                    break;
                case REPLAY:
                    this.playWindow.getWindow(windowIndex).hideWaitProgress();
                    this.playWindow.getWindow(windowIndex).hideRefreshBtn();
                    this.playWindow.getWindow(windowIndex).hideOpenBtn();
                    this.playWindow.getWindow(windowIndex).showReplayBtn();
                    this.playWindow.showPlayRander(windowIndex);
                    refreshWindowView(windowIndex);
                    break;
                case REFRESH:
                    this.playWindow.getWindow(windowIndex).hideWaitProgress();
                    this.playWindow.getWindow(windowIndex).hideOpenBtn();
                    this.playWindow.getWindow(windowIndex).hideReplayBtn();
                    WindowInfo info = PlayHelper.toWindowInfo(getWindowChannelInfo(windowIndex));
                    // The refresh button appears only when channel info exists and is not marked
                    // as hiding it.
                    if (!(info == null || info.isRefreshBtnHidden())) {
                        this.playWindow.getWindow(windowIndex).showRefreshBtn();
                    }
                    this.playWindow.showPlayRander(windowIndex);
                    refreshWindowView(windowIndex);
                    break;
                // Any other state gets the same controls as NORMAL, but without the rescale.
                default:
                    this.playWindow.getWindow(windowIndex).hideWaitProgress();
                    this.playWindow.getWindow(windowIndex).hideRefreshBtn();
                    this.playWindow.getWindow(windowIndex).hideReplayBtn();
                    this.playWindow.getWindow(windowIndex).showOpenBtn();
                    this.playWindow.hidePlayRander(windowIndex);
                    break;
            }
        }
    }

    public void closeAudio(int index) {
        this.playManager.closeAudio(index);
    }

    public void setIdentity(int identity) {
        this.playWindow.setIdentity(identity);
    }

    /**
     * Order: stop the stream, stop recording and its flash, remove the camera, stop audio, return
     * the window to NORMAL, then clear its custom view if it has one.
     */
    public void stopWindow(int index) {
        stopSinglePlay(index);
        stopRecordAndFlash(index);
        this.playManager.removeCamera(index);
        this.playWindow.stopAudio(index);
        updateWindowState(PlayHelper.WinState.NORMAL, index, "");
        if (getCustomView(index) != null) {
            getCustomView(index).clearWindow();
        }
    }

    public void setMediaPlayListener(IMediaPlayListener listener) {
        this.playManager.setOnMediaPlayListener(listener);
    }

    public void disableFishEye(int windowIndex) {
        this.playManager.disableFishEye(windowIndex);
    }

    public void setOperationListener(IOperationListener listener) {
        this.playManager.setOnOperationListener(listener);
    }

    public void doFishEye(int index, float xRate, float yRate) {
        this.playManager.doingFishEye(index, xRate, yRate);
    }

    public void setPTZListener(IPTZListener listener) {
        this.playManager.setOnPTZListener(listener);
    }

    public boolean enableFishEye(int windowIndex) {
        // When fish-eye cannot be enabled, enableEZoom is called on the window instead. The
        // fish-eye result is returned either way.
        boolean ret = this.playManager.enableFishEye(windowIndex);
        if (!ret) {
            this.playWindow.enableEZoom(windowIndex);
        }
        return ret;
    }

    /** Plays the window at the speed and shows the speed's icon on its tool bar item toolbarId. */
    public void setPlaySpeed(int index, int toolbarId, float speed) {
        setPlaySpeed(index, speed);
        setPlaybackSpeedIcon(index, toolbarId, speed);
    }

    public void setPlaySpeed(int index, float speed) {
        this.playManager.setPlaySpeed(index, speed);
    }

    public void endFishEye(int index) {
        this.playManager.endFisEye(index);
    }

    public void setPTZEnable(int index, boolean enable) {
        this.playManager.setPTZEnable(index, enable);
    }

    public boolean setFishEyeOptInfo(int windowIndex, int modelType, int installType) {
        return this.playManager.fishEyeSetOptInfo(windowIndex, modelType, installType);
    }

    public long setRealPlayPolicy(int windowIndex, int rate) {
        // Passes 255 and 3000 as fixed arguments around the caller's rate and returns the window's
        // result.
        return this.playWindow.setRealPlayPolicy(windowIndex, 255, rate, 3000);
    }

    public List<WindowChannelInfo> getAllWindowChannelInfos() {
        return this.playManager.getAllWindowChannelInfos();
    }

    public void setResumeFlag(int windowIndex, boolean flag) {
        PlayManagerProxy playManagerProxy = this.playManager;
        // Skips the call when no proxy is set.
        if (playManagerProxy != null) {
            playManagerProxy.setResumeFlag(windowIndex, flag);
        }
    }

    public int getDisplayMode() {
        // Returns 1 while a window is maximized, otherwise the split mode.
        if (this.playWindow.isWindowMaximized()) {
            return 1;
        }
        return getSplitMode();
    }

    public void setEnhanceMode(int index, int mode) {
        this.playWindow.setSEnhanceMode(index, mode);
    }

    public CellWindow getSelectedCellWindow() {
        // The cast requires the selected window to be a CellWindow.
        return (CellWindow) this.playWindow.getWindow(this.playWindow.getSelectedWindowIndex());
    }

    public void setSplitMode(int splitMode) {
        // Always passes 0 as the proxy's first argument.
        this.playManager.setSplitMode(0, splitMode);
    }

    public int getCurrentPage() {
        return this.playManager.getCurrentPage();
    }

    public void setStreamPlayed(int index, boolean played) {
        this.playManager.setStreamPlayed(index, played);
    }

    public BaseCustomView getCustomView(int index) {
        // Each lookup stamps the view with its window index and this controller, so callers can
        // use it without further setup. Returns null when the window has no custom view.
        BaseCustomView baseCustomView = (BaseCustomView) this.playManager.getCustomView(index);
        if (baseCustomView != null) {
            baseCustomView.setWinIndex(index);
            baseCustomView.setPlayManager(this);
        }
        return baseCustomView;
    }

    public void setToolbarImage(String keyString, int drawableId) {
        this.playWindow.setToolbarImage(keyString, drawableId);
    }

    public Object getFlag(int index, Object key) {
        return this.playWindow.getFlag(index, key);
    }

    public void setToolbarImageVisible(int windowIndex, int controlBarId, int visible) {
        this.playWindow.setToolbarImageVisible(windowIndex, controlBarId, visible);
    }

    public PlayManagerProxy getPlayManager() {
        return this.playManager;
    }

    public void setEncryptKey(int windowIndex, String key) {
        this.playManager.setEncryptKey(windowIndex, key);
    }

    public int getPageCellCount() {
        return this.playManager.getPageCellNumber();
    }

    public void setViewProportion(int windowIndex, int xNum, int yNum) {
        this.playManager.setViewProportion(windowIndex, xNum, yNum);
    }

    public int getPageCount() {
        return this.playManager.getPageCount();
    }

    public void showToolbarImage(int windowIndex, int controlBarId, String keyString) {
        this.playWindow.showToolbarImage(windowIndex, controlBarId, keyString);
    }

    public float getPlaySpeed(int index) {
        return this.playManager.getPlaySpeed(index);
    }

    public int snapShot(int windowIndex, String filePath, boolean thumbnail) {
        return this.playManager.snapShot(windowIndex, filePath, thumbnail);
    }

    public int getPlayWindowHeight() {
        // Returns 0 when no PlayWindow is set.
        if (this.playWindow != null) {
            return this.playWindow.getMeasuredHeight();
        }
        return 0;
    }

    public void startFishEye(int windowIndex, float xRate, float yRate) {
        this.playManager.startFishEye(windowIndex, xRate, yRate);
    }

    public int getPlayerStatus(int windowIndex) {
        return this.playWindow.getPlayerStatus(windowIndex);
    }

    /**
     * filePath needs at least two entries, because entry 1 is stored on the window as the
     * "recordSnapshotPath" flag. The record button starts flashing before the recorder starts.
     */
    public int startRecord(int index, String[] filePath, boolean isSavePF) {
        startToolbarFlash(index, PlayHelper.FlashBtn.record.ordinal(), FlashMode.Normal);
        this.playWindow.addFlag(index, "recordSnapshotPath", filePath[1]);
        // isSavePF selects the DAV record type, otherwise MP4. The enum ordinal is passed, and the
        // proxy's result is returned.
        return this.playManager.startRecord(index, filePath, (isSavePF ? PlayManager.RECORD_TYPE.RECORDER_TYPE_DAV : PlayManager.RECORD_TYPE.RECORDER_TYPE_MP4).ordinal());
    }
}
