/*
 * Plays a single cloud record in one play window. newInstance stores the RecordInfo in the
 * arguments, and onLayoutReady passes those arguments to the presenter and lets the sensor rotate
 * the screen. The fragment owns the back, capture and record buttons and sizes the play window,
 * while CloudPBControlView holds the seek bar and the play and sound buttons; presenter callbacks
 * such as showTimeRange, onPositionChanged and onWinPlayResult are forwarded to that view. In
 * portrait the control bar sits under a 4:3 window; in landscape the window fills the screen and
 * the controls overlay it, hidden by a 5-second timer that a tap on the window toggles.
 */
package com.mm.android.playphone.playback.cloud;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.playback.BasePlaybackFragment;
import com.mm.android.playphone.playback.cloud.controviews.CloudPBControlView;

import app.play.mvp.FishEyePlayView;
import app.playback.CloudPlaybackPresenter;
import app.player.PlayConstants;
import com.mm.android.DMSSVDP.R;

import java.util.List;

/**
 * 云视频录像页面
 */

public class CloudPlaybackFragment<T extends CloudPlaybackPresenter> extends BasePlaybackFragment<T> implements
        FishEyePlayView,
        View.OnClickListener {
    RelativeLayout playWindowContainer;
    CloudPBControlView controlView;
    LinearLayout backButton;
    ImageView captureButton;
    ImageView recordButton;
    ImageView captureHorButton;
    ImageView recordHorButton;
    View snapshotOrRecordView;
    View snapshotOrRecordHorView;
    /**
     * Created with the fragment, so the hide timer runs on the thread that built the fragment; all
     * timer posts and removals go through this one handler.
     */
    Handler hideHandler = new Handler();
    /**
     * Hides both the control bar and the landscape capture/record strip. It is posted by
     * showControls and resetHideTimer and removed by cancelHideTimer.
     */
    Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            controlView.setVisibility(View.GONE);
            snapshotOrRecordHorView.setVisibility(View.GONE);
        }
    };

    /**
     * Portrait height is three quarters of the screen width, e.g. 1080 px wide gives an 810 px
     * tall window; landscape uses the full screen height. The control bar is either placed below
     * the window at 49 dp tall, or pinned to the parent bottom so it overlays the video.
     */
    private void adjustLayoutForScreenMode(boolean isPort) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int targetHeight = isPort ? (int) (screenWidth * 0.75f) : screenHeight;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playWindowContainer.getLayoutParams();
        params.height = targetHeight;
        params.width = screenWidth;
        playWindowContainer.setLayoutParams(params);

        if (isPort) {
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    UIUtils.dip2px(getActivity(), 49.0f));
            // BELOW only works if the control view and play_window_container share the same
            // RelativeLayout parent.
            params2.addRule(RelativeLayout.BELOW, R.id.play_window_container);
            controlView.setLayoutParams(params2);

            // Only one capture/record strip is visible at a time: the portrait one here, the
            // horizontal one in landscape.
            snapshotOrRecordView.setVisibility(View.VISIBLE);
            snapshotOrRecordHorView.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            controlView.setLayoutParams(params2);

            snapshotOrRecordView.setVisibility(View.GONE);
            snapshotOrRecordHorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The "recordInfo" key is what onLayoutReady later hands to the presenter through
     * dispatchBundleData.
     */
    public static CloudPlaybackFragment newInstance(RecordInfo recordInfo) {
        CloudPlaybackFragment<CloudPlaybackPresenter> fragment = new CloudPlaybackFragment<>();
        Bundle args = new Bundle();
        args.putSerializable("recordInfo", recordInfo);
        fragment.setArguments(args);
        return fragment;
    }

    private void findViews(View view) {
        View back = view.findViewById(R.id.playBackRoot);
        playWindowContainer = (RelativeLayout) view.findViewById(R.id.play_window_container);
        controlView = (CloudPBControlView) view.findViewById(R.id.playback_cloud_menu_all);
        // Must come before initPopWindow, which reads the presenter's screen mode to choose the
        // popup style.
        controlView.setPresenter(mPresenter);
        // The playback root view is the anchor that the seek-time popup is positioned against.
        controlView.initPopWindow(getActivity(), popWindowFactory, back);
        backButton = (LinearLayout) view.findViewById(R.id.playback_cloud_back);
        backButton.setOnClickListener(this);
        captureButton = (ImageView) view.findViewById(R.id.playback_cloud_menu_capture);
        captureButton.setOnClickListener(this);
        recordButton = (ImageView) view.findViewById(R.id.playback_cloud_menu_record);
        recordButton.setOnClickListener(this);
        captureHorButton = (ImageView) view.findViewById(R.id.playback_cloud_menu_capture_hor);
        captureHorButton.setOnClickListener(this);
        recordHorButton = (ImageView) view.findViewById(R.id.playback_cloud_menu_record_hor);
        recordHorButton.setOnClickListener(this);
        snapshotOrRecordView = view.findViewById(R.id.playback_cloud_menu_snapshot_or_record);
        snapshotOrRecordHorView = view.findViewById(R.id.playback_cloud_menu_snapshot_or_record_hor);
        // The first layout follows whatever screen mode the presenter already holds, not the
        // current device orientation.
        adjustLayoutForScreenMode(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port ? true : false);
    }

    /**
     * Does not remove an earlier pending hide, so a second call can leave two hides queued;
     * resetHideTimer removes first and keeps just one.
     */
    private void showControls() {
        controlView.setVisibility(View.VISIBLE);
        snapshotOrRecordHorView.setVisibility(View.VISIBLE);
        hideHandler.postDelayed(hideControlsRunnable, 5000);
    }

    /**
     * Shows the controls and restarts the 5000 ms countdown from now.
     */
    private void resetHideTimer() {
        controlView.setVisibility(View.VISIBLE);
        snapshotOrRecordHorView.setVisibility(View.VISIBLE);
        hideHandler.removeCallbacks(hideControlsRunnable);
        hideHandler.postDelayed(hideControlsRunnable, 5000);
    }

    private void cancelHideTimer() {
        hideHandler.removeCallbacks(hideControlsRunnable);
    }

    @Override
    public void showTimeRange(long startTime, long endTime) {
        controlView.updateTimeRange(startTime, endTime);
    }



    /**
     * Turns touch seeking on the control view's seek bar on or off.
     */
    public void setSeekEnabled(boolean canSeek) {
        controlView.setSeekbarCanTouch(canSeek);
    }

    @Override
    public void onPlayingChanged(boolean isPlaying) {
        super.onPlayingChanged(isPlaying);
        controlView.updatePlayState();
    }

    @Override
    protected void initPlayerView(View view) {
        mPresenter.initPlayManager(1, 1, playWindow);
        mPresenter.setFreezeMode(true);
    }

    @Override
    public void onPositionChanged(int winIndex, long ms) {
        super.onPositionChanged(winIndex, ms);
        controlView.setPlayProgress(ms);
    }

    @Override
    public void onSpeedModeChanged(boolean isFast) {
        super.onSpeedModeChanged(isFast);
        // The selected state of both record buttons tracks the presenter's fast-speed flag, so
        // portrait and landscape stay in step.
        recordHorButton.setSelected(isFast);
        recordButton.setSelected(isFast);
    }

    @Override
    protected void initPresenter() {
        // The cast to T is unchecked; it holds only while T is CloudPlaybackPresenter itself, as
        // newInstance creates it.
        mPresenter = (T) new CloudPlaybackPresenter(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        findViews(view);
        reapplyConfiguration();
    }

    @Override
    protected void startPlayback() {

    }

    @Override
    public void onWinPlayResultChanged(int winId, int resultCode) {
        controlView.updatePlayState();
    }

    /**
     * Runs after layout, so the presenter receives the record arguments only once the play window
     * exists.
     */
    @Override
    protected void onLayoutReady() {
        //分发传递过来的数据
        mPresenter.dispatchBundleData(getArguments());
        // Sensor orientation is what triggers onConfigurationChanged on rotation; onStop forces
        // portrait again.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.playback_cloud_menu_record || viewId == R.id.playback_cloud_menu_record_hor) {
            // The portrait and landscape buttons share one action, each passing
            // PlayConstants.invalidValue to the presenter.
            mPresenter.startOrStopRecord(PlayConstants.invalidValue);
        } else if (viewId == R.id.playback_cloud_menu_capture || viewId == R.id.playback_cloud_menu_capture_hor) {
            mPresenter.startCaptureOrSnapshot(PlayConstants.invalidValue);
        } else if (viewId == R.id.playback_cloud_back) {
            getActivity().finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape goes fullscreen, switches the presenter to land mode and restarts the hide
        // timer. Portrait drops fullscreen, stops the timer and keeps the bar always visible. Any
        // other orientation leaves the mode unchanged and only reapplies the layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                    .LayoutParams.FLAG_FULLSCREEN);
            mPresenter.setScreenMode(PlayHelper.ScreenMode.land);
            resetHideTimer();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mPresenter.setScreenMode(PlayHelper.ScreenMode.port);
            cancelHideTimer();
            controlView.setVisibility(View.VISIBLE);
            snapshotOrRecordHorView.setVisibility(View.GONE);
        }
        // Uses the presenter's mode as just updated, so the layout always matches the
        // setScreenMode call above.
        adjustLayoutForScreenMode(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port ? true : false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.play_cloud_playback_fragment, container, false);
    }

    @Override
    public void onMessageEvent(BaseEvent msg) {
        super.onMessageEvent(msg);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Restores portrait when the fragment stops, undoing the sensor orientation set in
        // onLayoutReady.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDestroyView() {
        // Cancelled before super so that a pending hide cannot run against views that are being
        // torn down.
        cancelHideTimer();
        super.onDestroyView();
    }

    @Override
    public void onWindowSelected(int windowId) {
        super.onWindowSelected(windowId);
        // Taps only toggle the overlay in landscape; in portrait the bar stays visible.
        if (mPresenter.getScreenMode() != PlayHelper.ScreenMode.port) {
            if (controlView.getVisibility() != View.VISIBLE) {
                showControls();
            } else {
                controlView.setVisibility(View.GONE);
                snapshotOrRecordHorView.setVisibility(View.GONE);
                cancelHideTimer();
            }
        }
    }

    @Override
    public void onWinPlayResult(int winIndex, int bussnessCode) {
        super.onWinPlayResult(winIndex, bussnessCode);
        // Code 1004 closes the window, marks its view password-locked and opens password input. It
        // then also falls into the else branch below, which refreshes the play state.
        if (bussnessCode == 1004) {
            mPresenter.closeWindow(winIndex);

            if (mPresenter.getWindowView(winIndex) != null) {
                mPresenter.getWindowView(winIndex).setPasswordLock(true, bussnessCode);
            }
            mPresenter.openPasswordInput(winIndex);
        }
        // Code 1002 marks playback stopped and resets the seek bar to the start time. Any other
        // code refreshes the play state from the presenter, and code 1000 first calls
        // togglePlay(0).
        if (bussnessCode == 1002) {
            onPlayingChanged(false);
            controlView.updateProgress();
        } else {
            if (bussnessCode == 1000) {
                mPresenter.togglePlay(0);
            }
            onPlayingChanged(mPresenter.isPlaying());
        }
    }

    /** A cloud record plays in its one window: there is no device selector to open. */
    @Override
    public void showDeviceSelector(List<Integer> list, String msg) {

    }

    @Override
    public void onWindowClick(int windowId, WindowOperationDispatcher.WinClickType type) {
        super.onWindowClick(windowId, type);
        // Both refresh and replay clicks restart cloud playback, passing an empty string.
        if (type == WindowOperationDispatcher.WinClickType.refresh || type == WindowOperationDispatcher.WinClickType.replay) {
            mPresenter.startCloudPlayback("");
        }
    }



}
