/*
 * Plays one video file in one player window, driven by a FilePlaybackPresenter that this fragment
 * creates and hands to a portrait control bar, a landscape control bar and the speed and next/last
 * overlays. The fragment arguments carry either a file path or a bundle, which is passed on once
 * layout is ready. Presenter callbacks for play state, progress, audio, recording and fisheye are
 * copied onto both bars, so the bar shown for the current orientation is always up to date.
 * Orientation sets the window size, the title and which bar is shown. Landscape controls and the
 * portrait overlay hide again after a delay posted on handler2.
 */
package com.mm.android.playphone.pfile;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.mvp.presenter.FilePlaybackPresenter;
import com.mm.android.playphone.pfile.controlviews.FileBottomControlView;
import com.mm.android.playphone.pfile.controlviews.FileBottomControlViewHor;
import com.mm.android.playphone.preview.camera.controlviews.PlayNextLastView;
import com.mm.android.playphone.preview.camera.controlviews.PlaySpeedSetView;

import com.mm.android.DMSSVDP.R;

import provider.AppContext;
import app.player.PlayConstants;
import app.play.mvp.LiveWindowExt;

public class FilePlayFragment<T extends FilePlaybackPresenter> extends BaseFilePlayFragment<T>
        implements LiveWindowExt, CommonTitle.OnTitleClickListener{

    /**
     * Argument key shared by newInstanceWithPath, which stores the file path under it, and by
     * onLayoutReady and getPlayInfo, which read it back.
     */
    public static String filePathKey = "file_path";

    CommonTitle titleBar;
    RelativeLayout playWindowContainer;
    FileBottomControlView bottomControlView;
    FileBottomControlViewHor bottomControlViewHor;
    View bottomContainer;
    View bottomContainerHor;

    /**
     * Starts false, so in portrait a window tap does nothing in onWindowSelected until
     * setPlayCenterVisible(true) is called.
     */
    private boolean playCenterVisible;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment; it carries only the two auto-hide tasks, which onDestroyView removes.
     */
    Handler handler2 = new Handler();
    /**
     * Lets onStart tell the first start apart from later ones.
     */
    private boolean firstStart = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.play_file_fragment,container,false);
    }

    @Override
    protected void initPresenter() {
        // The cast to T is unchecked; the object built is always a plain FilePlaybackPresenter,
        // whatever T is.
        mPresenter = (T) new FilePlaybackPresenter<>(this);
    }

    @Override
    protected void initView(View rootView) {
        // The title must be found before initPlayLayout runs, because that method sets the title's
        // visibility.
        super.initView(rootView);
        initTitle(rootView);
        initPlayLayout(rootView);
        initPlaySpeedSet(rootView);
        initPlayNextLast(rootView);

        reapplyConfiguration();
    }

    private void initTitle(View rootView) {

        titleBar = (CommonTitle) rootView.findViewById(R.id.title);
        // When the title is always shown, it gets a black background below, so the white back icon
        // is used; otherwise the default icon is used.
        int backRes  = AppContext.getInstance().isTitleAlwaysVisible()? R.drawable.title_btn_back_white:R.drawable.title_btn_back;
        titleBar.initView(backRes, 0, R.string.localfile_video_tab);
        titleBar.setVisibleRight(View.VISIBLE);

        titleBar.setOnTitleClickListener(this);
        if(AppContext.getInstance().isTitleAlwaysVisible()) {
            titleBar.setBackgroundColor(Color.BLACK);
            titleBar.setTextColorCenter(R.color.color_common_button_text);
        }
    }

    private void initPlayLayout(View rootView){
        playWindowContainer = (RelativeLayout) rootView.findViewById(R.id.play_window_container);
        bottomControlView = (FileBottomControlView) rootView.findViewById(R.id.bottom_control_view);
        // Both bars receive mPresenter here, so initPresenter must already have run; they also
        // share one pop-up factory anchored at the root view.
        bottomControlView.setPresenter(mPresenter);
        bottomControlViewHor = (FileBottomControlViewHor) rootView.findViewById(R.id.bottom_control_view_hor);
        bottomControlViewHor.setPresenter(mPresenter);
        View root = rootView.findViewById(R.id.root);
        bottomControlView.attachPopWindow(getActivity(), popWindowFactory, root);
        bottomControlViewHor.attachPopWindow(getActivity(), popWindowFactory, root);
        bottomContainer = rootView.findViewById(R.id.bottom_container);
        bottomContainerHor = rootView.findViewById(R.id.bottom_container_hor);


        // With an always-visible title, the landscape bar is placed below the title instead of
        // overlapping it.
        if (AppContext.getInstance().isTitleAlwaysVisible()) {
            RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomContainerHor.getLayoutParams();
            bottomParams.addRule(RelativeLayout.BELOW,R.id.title);
            bottomContainerHor.setLayoutParams(bottomParams);
        }


        WindowManager wm = getActivity().getWindowManager();
        Display defaultDisplay = wm.getDefaultDisplay();
        // Orientation is inferred from the display size. For example, 1920x1080 gives landscape,
        // while a square display counts as portrait because only a width greater than the height
        // means landscape.
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        boolean isPort;
        if(width>height){
            isPort = false;
        }else {
            isPort = true;
        }
        // Same three layout steps as onConfigurationChanged, but driven by the measured size
        // instead of the presenter's screen mode; an always-visible title keeps the 4:3 window and
        // the title even in landscape.
        updatePlayWindowLayout(isPort||AppContext.getInstance().isTitleAlwaysVisible());

        setBottomContainerVisible(isPort);

        setTitleVisible(isPort || AppContext.getInstance().isTitleAlwaysVisible());
        updateBottomControlsData(isPort);

        // Landscape starts with its bar shown and a hide already scheduled.
        if(!isPort) {
            showHorControlsAutoHide();
        }
    }





    @Override
    public void updatePlayStatus(int winIndex, int state) {
        // Both bars and the next/last overlay are updated, so switching orientation shows the
        // current state without a refresh.
        bottomControlView.updatePlayState(state);
        bottomControlViewHor.updatePlayState(state);
        nextLastView.setPlayState(state);
        bottomControlView.updatePlaySpeedState();
        bottomControlViewHor.updatePlaySpeedState();
        // The speed is truncated to int, so any value from 1.0 up to but not including 2.0 counts
        // as normal and clears the window's speed label; a missing window view is skipped.
        if ((int) mPresenter.getCurrentSpeed() == 1 && mPresenter.getWindowView(winIndex) != null) {
            mPresenter.getWindowView(winIndex).clearPlaySpeed();
        }
    }



    /**
     * With a null bundle no arguments are set, so onLayoutReady loads nothing.
     */
    public static FilePlayFragment newInstance(Bundle bundle){
        FilePlayFragment fragment = new FilePlayFragment();
        if(bundle!=null){
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * The path goes under filePathKey; onLayoutReady later passes it to the presenter and
     * getPlayInfo trims it to a file name.
     */
    public static FilePlayFragment newInstanceWithPath(String filePath){
        FilePlayFragment fragment = new FilePlayFragment();
        Bundle data = new Bundle();
        data.putString(filePathKey, filePath);
        fragment.setArguments(data);
        return fragment;
    }


    /**
     * Refreshes only the speed state of both bars; onWinPlayResult calls it on code 1000.
     */
    public void resetControls(){
        bottomControlView.updatePlaySpeedState();
        bottomControlViewHor.updatePlaySpeedState();
    }

    @Override
    public void onAudioStateChanged(boolean hasAudio) {
        super.onAudioStateChanged(hasAudio);
        // The sound button of both bars follows the reported audio state.
        bottomControlView.setSoundSelected(hasAudio);
        bottomControlViewHor.setSoundSelected(hasAudio);

    }

    @Override
    public void onPlayingChanged(boolean currntPlaying) {
        super.onPlayingChanged(currntPlaying);
        // While the selected window steps frame by frame, the play/pause indicators keep their
        // previous state.
        if(!mPresenter.isFramePlay(mPresenter.getSelectedWindowIndex())) {
            bottomControlView.setPlaying(currntPlaying);
            bottomControlViewHor.setPlaying(currntPlaying);
            nextLastView.setPauseState(currntPlaying);
        }
    }

    @Override
    public void onPlaybackPaused(boolean isPaused) {
        super.onPlaybackPaused(isPaused);
        // The sound buttons are re-read from the presenter rather than taken from isPaused, so
        // they match its audio state after a pause or a resume.
        bottomControlView.setSoundSelected(mPresenter.isAudioOn());
        bottomControlViewHor.setSoundSelected(mPresenter.isAudioOn());
    }

    @Override
    public void onProgressChanged2(int win, long playSpan, long totalSpan) {
        super.onProgressChanged2(win,playSpan,totalSpan);
        // The presenter's window cell time and both seek bars get the same played span measured
        // against the total span.
        mPresenter.updateWinCellTime(playSpan);
        bottomControlView.updateSeekPosition(playSpan,totalSpan);
        bottomControlViewHor.updateSeekPosition(playSpan,totalSpan);
    }

    /** The name of the file playing, which the window's tool bar shows. */
    private String getPlayInfo() {
        // For a path such as /sdcard/video/clip.mp4 this returns clip.mp4; with no arguments or no
        // path it returns an empty string.
        String filePath = getArguments() == null ? null : getArguments().getString(filePathKey);
        return filePath == null ? "" : new java.io.File(filePath).getName();
    }

    @Override
    public void onWinPlayResultChanged(int winIndex, int playState) {
        // Reuses updatePlayStatus, treating playState as the state to display.
        updatePlayStatus(winIndex, playState);
    }

    @Override
    public void onRecordStopped() {
        bottomControlView.setRecordSelected(false);
        bottomControlViewHor.setRecordSelected(false);
    }

    @Override
    public void onPlayPaused() {
        // Goes through onPlayingChanged, so the frame-play check there still applies.
        onPlayingChanged(false);
    }

    @Override
    public void showFisheyeMode(boolean fisheye) {
        bottomControlView.setFisheyeSelected(fisheye);
        bottomControlViewHor.setFisheyeSelected(fisheye);
    }

    @Override
    public void restoreProgress(int progress) {
        bottomControlView.setProgress(progress);
        bottomControlViewHor.setProgress(progress);
    }

    @Override
    public void onCommonTitleClick(int index) {
        // Only index 0 finishes the host activity; any other index is ignored.
        if(index == 0) {
            getActivity().finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The screen mode changes only for landscape or portrait; for any other orientation value
        // the previous mode stays and the layout steps below reapply it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mPresenter.setScreenMode(PlayHelper.ScreenMode.land);
            showHorControlsAutoHide();
            if(!AppContext.getInstance().isTitleAlwaysVisible()) {
                // Full screen is requested only when the title is not always shown, while portrait
                // clears the flag in every case.
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // The next/last overlay is hidden and its pending hide task removed, since the overlay
            // is already gone.
            nextLastView.setVisibility(View.GONE);
            cancelPortHide();
            LogHelper.d("blue","orientation = ORIENTATION_LANDSCAPE", null);
        }else if( newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            mPresenter.setScreenMode(PlayHelper.ScreenMode.port);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LogHelper.d("blue","orientation = ORIENTATION_PORTRAIT", null);

        }
        // These steps read the mode back from the presenter rather than from newConfig, and they
        // match the startup path in initPlayLayout.
        updatePlayWindowLayout(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port||AppContext.getInstance().isTitleAlwaysVisible());

        setBottomContainerVisible(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port);

        setTitleVisible(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port||AppContext.getInstance().isTitleAlwaysVisible());
        updateBottomControlsData(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port);
    }

    private void updatePlayWindowLayout(boolean equalRatio) {
        // When equalRatio is true, the current params are kept, so they must be RelativeLayout
        // params; the width is set to the screen width and the height to 0.75 of it, so 1080 px
        // gives 810 px. When false, fresh params that fill the parent replace them, which also
        // drops the BELOW rule.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = null;
        if(equalRatio) {
            // 4:3 window below the title
            layoutParams = playWindowContainer.getLayoutParams();
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.BELOW, R.id.title);
            layoutParams.height = (int)(0.75f * screenWidth);
            layoutParams.width = screenWidth;
        }else{
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        playWindowContainer.setLayoutParams(layoutParams);
    }

    private void setTitleVisible(boolean visible) {
        if(visible) {
            titleBar.setVisibility(View.VISIBLE);
        }else {
            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Exactly one of the two bar containers is visible: the portrait one when isPort is true, the
     * landscape one otherwise.
     */
    private void setBottomContainerVisible(boolean isPort) {
        if(isPort) {
            bottomContainer.setVisibility(View.VISIBLE);
            bottomContainerHor.setVisibility(View.GONE);

        }else {
            bottomContainer.setVisibility(View.GONE);
            bottomContainerHor.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the bar for the current orientation gets the record state; the other keeps its old
     * value until a rotation runs this again.
     */
    private void updateBottomControlsData(boolean isPort){
        if(isPort){
            bottomControlView.setRecordSelected(mPresenter.isCurrentRecording());
        }else{
            bottomControlViewHor.setRecordSelected(mPresenter.isCurrentRecording());
        }
    }

    @Override
    protected void onLayoutReady() {
        // newInstance(null) leaves no arguments; nothing is loaded then.
        String filePath = getArguments() == null ? null : getArguments().getString(filePathKey);
        // A path takes precedence; arguments without a path are handed whole to the presenter
        // instead.
        if(filePath != null) {
            mPresenter.loadFilePath(filePath);
        }else if (getArguments() != null) {
            mPresenter.dispatchBundleData(getArguments());
        }
    }

    @Override
    protected void initPlayerView(View root) {
        // Sets up the presenter's player on the inherited playWindow, then turns freeze mode on.
        mPresenter.initPlayManager(1, 1, playWindow);
        mPresenter.setFreezeMode(true);
    }

    /**
     * Hides only the bar view itself, not bottomContainerHor; the show methods post it and
     * cancelHorHide removes it.
     */
    Runnable hideHorControlsTask = new Runnable() {
        @Override
        public void run() {
            bottomControlViewHor.setVisibility(View.GONE);
        }
    };

    /**
     * Hides the next/last overlay that a portrait tap showed.
     */
    Runnable hidePortControlsTask = new Runnable() {
        @Override
        public void run() {
            nextLastView.setVisibility(View.GONE);
        }
    };

    /**
     * Used by onWindowSelected when the bar is hidden; the bar hides again after
     * PlayConstants.timeoutMillis.
     */
    private void showHorControls(){
        bottomControlViewHor.setVisibility(View.VISIBLE);
        handler2.postDelayed(hideHorControlsTask, PlayConstants.timeoutMillis);
    }

    private void showPortControls(){
        nextLastView.setVisibility(View.VISIBLE);
        handler2.postDelayed(hidePortControlsTask,PlayConstants.timeoutMillis);
    }

    private void showHorControlsAutoHide(){
        bottomControlViewHor.setVisibility(View.VISIBLE);
        // Any pending hide is removed first, so the delay restarts from this call; used at startup
        // in landscape and on rotation to landscape.
        handler2.removeCallbacks(hideHorControlsTask);
        handler2.postDelayed(hideHorControlsTask,PlayConstants.timeoutMillis);
    }

    private void cancelHorHide(){
        handler2.removeCallbacks(hideHorControlsTask);
    }

    private void cancelPortHide(){
        handler2.removeCallbacks(hidePortControlsTask);
    }

    @Override
    public void onDestroyView() {
        // The pending hide tasks touch the bar and overlay views, so they are removed before those
        // views are torn down.
        cancelHorHide();
        cancelPortHide();
        super.onDestroyView();
    }

    @Override
    public void onSpeedModeChanged(boolean isEdgeRecordMode){
        super.onSpeedModeChanged(isEdgeRecordMode);
        // The record buttons on both bars follow isEdgeRecordMode.
        bottomControlView.setRecordSelected(isEdgeRecordMode);
        bottomControlViewHor.setRecordSelected(isEdgeRecordMode);
    }

    @Override
    public void onFileTime(int winIndex, long fileTimeStart, long fileTimeEnd){
        super.onFileTime(winIndex, fileTimeStart, fileTimeEnd);
        // Both bars receive the same start and end times of the file.
        bottomControlView.setTimeRange(fileTimeStart, fileTimeEnd);
        bottomControlViewHor.setTimeRange(fileTimeStart, fileTimeEnd);
    }

    /**
     * Only the fisheye button of each bar is hidden; the rest of the controls stay as they are.
     */
    public void hideControls() {
        bottomControlView.hideFisheyeButton();
        bottomControlViewHor.hideFisheyeButton();
    }

    @Override
    public void onFishEyeWindowUserClick(int window, float x, float y) {
        super.onFishEyeWindowUserClick(window, x, y);
        // Measures the play window's position on screen and keeps x in leftWinIndex and y in
        // rightWinIndex. Subtracting them turns screen coordinates into window-local ones: a
        // window at (0, 200) and a touch at (300, 500) give (300, 300).
        int[] locations = new int[]{0, 0};
        playWindow.getLocationOnScreen(locations);
        leftWinIndex = locations[0];
        rightWinIndex = locations[1];
        mPresenter.getFishEyeHelper().doUserTouchClick((int) (x - leftWinIndex), (int) (y - rightWinIndex));
    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int window, float x, float y) {
        super.onFishEyeWindowUserMoveBegin(window, x, y);
        // Uses the offsets stored by the most recent click; they are not measured again here and
        // hold until the next click.
        LogUtil.d("FilePlayFragment", "onFishEyeWindowUserMoveBegin x: " + (int) (x - leftWinIndex) + " y: " + (int) (y - rightWinIndex));
        mPresenter.getFishEyeHelper().doUserTouchBegin((int) (x - leftWinIndex), (int) (y - rightWinIndex));
    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int window, float x, float y) {
        super.onFishEyeWindowUserMoveEnd(window, x, y);
        LogUtil.d("FilePlayFragment", "onFishEyeWindowUserMoveEnd x: " + (int) (x - leftWinIndex) + " y: " + (int) (y - rightWinIndex));
        mPresenter.getFishEyeHelper().doUserTouchEnd((int) (x - leftWinIndex), (int) (y - rightWinIndex));
    }


    @Override
    public void onFishEyeWindowUserMoving(int window, float x, float y) {
        super.onFishEyeWindowUserMoving(window, x, y);
        // Each moving event is converted with the same stored offsets before it reaches the
        // fisheye helper.
        LogUtil.d("FilePlayFragment", "onFishEyeWindowUserMoving x: " + (int) (x - leftWinIndex) + " y: " + (int) (y - rightWinIndex));
        mPresenter.getFishEyeHelper().doUserTouchMoving((int) (x - leftWinIndex), (int) (y - rightWinIndex));
    }

    @Override
    public void onFishEyeZoomBegin(int window) {
        // Only the base handler runs here; the zoom scale reaches the fisheye helper through
        // onFishEyeZooming.
        super.onFishEyeZoomBegin(window);
    }

    @Override
    public void onFishEyeZooming(int window, float scale) {
        super.onFishEyeZooming(window, scale);
        LogUtil.d("FilePlayFragment", "onFishEyeZooming scale: " + scale);
        // The scale is passed on unchanged; no window offset applies to zooming.
        mPresenter.getFishEyeHelper().doUserZooming(scale);
    }

    @Override
    public void onStart() {
        // playback is resumed on every start except the first one
        if(firstStart){
            firstStart = false;
        }else {
            // The resume is queued on the inherited handler rather than run inline, and
            // super.onStart() is called once it is queued.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.resumePlayback();
                }
            });

        }

        super.onStart();
    }

    @Override
    public void onWinPlayResult(final int winIndex,final int errorCode){
        super.onWinPlayResult(winIndex, errorCode);
        // The whole reaction is queued on the inherited handler and has two independent steps:
        // first the play state is reset or synced, then a second chain acts on specific codes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Code 1002 stops the window and resets speed, record, pop-ups and progress on
                // both bars; any other code only syncs the play/pause indicators with the
                // presenter's isPlaying.
                if((errorCode == 1002)) {
                    mPresenter.stopWindow(winIndex);
                    bottomControlView.updatePlaySpeedState();
                    bottomControlViewHor.updatePlaySpeedState();
                    onPlayingChanged(false);
                    onSpeedModeChanged(mPresenter.isCurrentRecording());
                    if (volumeSetView != null) {
                        hideVolumeView();
                    }
                    if (speedSetView != null) {
                        speedSetView.refreshSpeedText();
                        hideSpeedView();
                    }
                    bottomControlView.resetPlayback();
                    bottomControlViewHor.resetPlayback();
                    if(mPresenter.getWindowView(winIndex)!=null) {
                        mPresenter.getWindowView(winIndex).clearPlaySpeed();
                    }
                }else{
                    onPlayingChanged(mPresenter.isPlaying());
                }
                // This chain runs after the one above, so for 1002 the reset has already happened
                // and none of these branches match.
                if (errorCode == -2147483269 || errorCode == 1007) {
                    if(mPresenter.getWindowView(winIndex)!=null) {
                        mPresenter.getWindowView(winIndex).setHelpVisible(true);
                    }
                }else if(errorCode == 1000){
                    if(mPresenter.getWindowView(winIndex)!=null) {
                        mPresenter.getWindowView(winIndex).setToolBarText(getPlayInfo());
                    }
                    resetControls();
                }else if(errorCode == 1001){
                    if(mPresenter.getWindowView(winIndex)!=null) {
                        mPresenter.getWindowView(winIndex).setHelpVisible(false);
                    }
                    mPresenter.stopWindow(winIndex);
                    if(volumeSetView!=null){
                        hideVolumeView();
                    }
                    if(speedSetView!=null){
                        hideSpeedView();
                    }
                }else if(errorCode == 1003){
                    mPresenter.stopWindow(winIndex);
                    if(mPresenter.getWindowView(winIndex)!=null) {
                        mPresenter.getWindowView(winIndex).setHelpVisible(true);
                    }
                    hideVolumeView();
                }else if( errorCode == 1004 || errorCode == 1005){
                    mPresenter.stopWindow(winIndex);
                    if(mPresenter.getWindowView(winIndex)!=null) {
                        LogHelper.i("4x8", "PreviewFragment.notifyPlayResult, going to show LockImg, winIndex:" + winIndex + ", errorCode:" + errorCode, null);
                        mPresenter.getWindowView(winIndex).setPasswordLock(true, errorCode);
                    }
                }

            }
        });

    }

    public void setPlayCenterVisible(boolean visible){
        bottomControlViewHor.setPlayCenterControlVisible(visible);
        // Recorded for onWindowSelected, which ignores portrait taps while this is false.
        playCenterVisible = visible;
    }

    @Override
    public void onWindowClick(int win, WindowOperationDispatcher.WinClickType type) {
        super.onWindowClick(win, type);
        // Refresh and replay act the same way: both restart the window with a seek.
        if(type == WindowOperationDispatcher.WinClickType.refresh) {
            mPresenter.startPlayWithSeek(win);
        }else if(type == WindowOperationDispatcher.WinClickType.replay){
            mPresenter.startPlayWithSeek(win);
        }
    }

    /**
     * Changes the enabled state of the last buttons on the landscape bar and the overlay, not
     * their visibility.
     */
    public void setRecordControlsVisible(boolean visible){
        bottomControlViewHor.setLastEnabled(visible);
        nextLastView.setLastEnabled(visible);
    }

    /**
     * Changes the enabled state of the next buttons on the landscape bar and the overlay, not
     * their visibility.
     */
    public void setSnapshotControlsVisible(boolean visible){
        bottomControlViewHor.setNextEnabled(visible);
        nextLastView.setNextEnabled(visible);
    }

    @Override
    protected void releasePlayer() {
        // The pop-ups are closed before every window is stopped.
        hideSpeedView();
        hideVolumeView();
        mPresenter.stopAllWindows();
    }

    @Override
    public void onWindowSelected(int index) {
        super.onWindowSelected(index);
        // Each tap toggles: a visible control set is hidden and its pending hide cancelled, while
        // a hidden one is shown with a fresh hide scheduled.
        if(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port){
            if(!playCenterVisible){
                return;
            }
            if(nextLastView.getVisibility() == View.VISIBLE){
                nextLastView.setVisibility(View.GONE);
                cancelPortHide();
            }else{
                showPortControls();
            }

        }else{
            if(bottomControlViewHor.getVisibility() == View.VISIBLE){
                bottomControlViewHor.setVisibility(View.GONE);
                cancelHorHide();
            }else{
                showHorControls();
            }
        }
    }


    private void initPlayNextLast(View rootView){
        nextLastView = (PlayNextLastView) rootView.findViewById(R.id.play_next_last_container);
        // Starts hidden; it appears only on portrait taps once playCenterVisible is true.
        nextLastView.setVisibility(View.GONE);
        nextLastView.setPresenter(mPresenter);
    }

    private void initPlaySpeedSet(View rootView){
        speedSetView = (PlaySpeedSetView) rootView.findViewById(R.id.speed_set_container);
        // Starts hidden; onWinPlayResult refreshes its speed text and hides it on code 1002.
        speedSetView.setVisibility(View.GONE);
        speedSetView.setSpeedPresenter(mPresenter);
    }
}
