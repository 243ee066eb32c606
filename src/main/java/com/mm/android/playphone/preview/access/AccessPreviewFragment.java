/*
 * Shows one access control device in a single play window, with AlarmPushPresenter driving it and
 * the fragment acting as its DevicePlayView. Each presenter callback updates the upright and
 * landscape bottom bars together, so both bars always show the same record, mute, lock, intercom
 * and call state. The presenter is built in initPresenter and handed to every control view in
 * initView. The arguments reach it only in onLayoutReady. The door state is shared through
 * updateAccessState, where only state 2 shows the lock open, and a successful open schedules
 * closeLock to show it closed again.
 */
package com.mm.android.playphone.preview.access;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.preview.BasePreviewFragment;
import com.mm.android.playphone.preview.access.controlviews.PlayBottomControlView;
import com.mm.android.playphone.preview.access.controlviews.PlayBottomControlViewHor;
import com.mm.android.playphone.preview.access.controlviews.PlayTopControlView;

import app.play.mvp.DevicePlayView;
import app.playback.AlarmPushPresenter;
import com.mm.android.DMSSVDP.R;

/**
 * Single-window live view of an access control device (play_type access): open the door, answer
 * or hang up a call, snapshot, record, sound and stream. AlarmPushPresenter opens the channel named
 * by the arguments (the channel ids in "gIds", or push data) and reports the door state.
 */
public class AccessPreviewFragment extends BasePreviewFragment<AlarmPushPresenter> implements DevicePlayView, CommonTitle.OnTitleClickListener {
    private CommonTitle titleBar;
    private PlayTopControlView topControlView;
    private PlayBottomControlView bottomControlView;
    private PlayBottomControlViewHor bottomControlViewHor;
    /** Seconds an opened door stays unlocked, from the device's access control config. */
    private int unlockHoldInterval;
    /**
     * Posts closeLock. The no-argument Handler binds to the looper of the thread that constructs
     * the fragment.
     */
    private final Handler lockHandler = new Handler();
    /**
     * Resets the shown state to 1, which both bars show as closed because only 2 counts as open.
     */
    private final Runnable closeLock = new Runnable() {
        @Override
        public void run() {
            updateAccessState(1);
        }
    };

    /**
     * With a null bundle no arguments are set, so onLayoutReady later dispatches null to the
     * presenter.
     */
    public static AccessPreviewFragment newInstance(Bundle bundle) {
        AccessPreviewFragment fragment = new AccessPreviewFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.play_access_fragment, container, false);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AlarmPushPresenter(this);
    }

    @Override
    protected void initView(View view) {
        // Each control view gets mPresenter here, so initPresenter must already have built it or
        // the views would hold null.
        super.initView(view);
        titleBar = view.findViewById(R.id.title);
        titleBar.initView(R.drawable.title_btn_back, 0, R.string.home_menu_door);
        titleBar.setOnTitleClickListener(this);
        topControlView = view.findViewById(R.id.top_control_view);
        topControlView.setPresenter(mPresenter);
        bottomControlView = view.findViewById(R.id.bottom_control_view);
        bottomControlView.setPresenter(mPresenter);
        bottomControlView.setMode(PlayBottomControlView.Mode.common);
        bottomControlViewHor = view.findViewById(R.id.bottom_control_view_hor);
        bottomControlViewHor.setPresenter(mPresenter);
        bottomControlViewHor.setMode(PlayBottomControlViewHor.Mode.common);
        reapplyConfiguration();
    }

    @Override
    protected void initPlayerView(View view) {
        mPresenter.initPlayManager(1, 1, playWindow);
    }

    @Override
    protected void onLayoutReady() {
        // The arguments go to the presenter only once the layout is ready, so the channel opens
        // into a laid-out window.
        mPresenter.dispatchBundleData(getArguments());
    }

    /**
     * Left empty: playing starts from the arguments dispatched in onLayoutReady.
     */
    @Override
    protected void startPreview() {
    }

    /**
     * As on the door station page: landscape gives the window the whole screen with the landscape
     * bar over it, upright the title, a 4:3 window and the upright bars under it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including an undefined one, counts as upright.
        boolean portrait = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE;
        mPresenter.setScreenMode(portrait ? PlayHelper.ScreenMode.port : PlayHelper.ScreenMode.land);
        View window = getView().findViewById(R.id.play_window_container);
        // Upright, a 1080-pixel-wide screen gives an 810-pixel-high window (1080 × 0.75, 4:3). In
        // landscape the window takes the full display height.
        window.getLayoutParams().height = portrait ? (int) (getResources().getDisplayMetrics().widthPixels * 0.75f)
                : getResources().getDisplayMetrics().heightPixels;
        window.requestLayout();
        titleBar.setVisibility(portrait ? View.VISIBLE : View.GONE);
        // Exactly one of the two bar containers is visible for any orientation.
        getView().findViewById(R.id.bottom_container).setVisibility(portrait ? View.VISIBLE : View.GONE);
        getView().findViewById(R.id.bottom_container_hor).setVisibility(portrait ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCommonTitleClick(int id) {
        // Only id 0 leads back; other title clicks do nothing.
        if (id == 0) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onStreamStart() {
        super.onStreamStart();
        topControlView.refreshStatus();
        bottomControlViewHor.refreshStatus();
        // When a stream starts, both record buttons re-read the presenter's recording state rather
        // than keeping what they showed before.
        bottomControlView.setRecordSelected(mPresenter.isCurrentRecording());
        bottomControlViewHor.setRecordSelected(mPresenter.isCurrentRecording());
    }

    @Override
    public void onRecordStateChanged(int windowIndex, boolean recording) {
        bottomControlView.setRecordSelected(recording);
        bottomControlViewHor.setRecordSelected(recording);
    }

    @Override
    public void setTitle(String title) {
        titleBar.setTitleTextCenter(title);
    }

    @Override
    public void setSubStreamSelected(boolean selected) {
        topControlView.setStreamSelected(selected);
        bottomControlViewHor.updateStreamIcon(selected);
    }

    @Override
    public void updateAccessState(int state) {
        // Device state 2 shows the lock open; 1 (from closeLock or a failed open) and any other
        // value show it closed.
        bottomControlView.updateLockState(state == 2, true);
        bottomControlViewHor.updateLockState(state == 2, true);
    }

    @Override
    public void showTalkingState(boolean talking) {
        bottomControlView.setMode(talking ? PlayBottomControlView.Mode.call : PlayBottomControlView.Mode.common);
        bottomControlViewHor.setMode(talking ? PlayBottomControlViewHor.Mode.call : PlayBottomControlViewHor.Mode.common);
    }

    /** An answered call leaves call mode, as on the door station page. */
    @Override
    public void setTalkMode(boolean talking, boolean success, PlayHelper.TalkMode mode) {
        // A failed attempt leaves the call mode as it was; mute is selected only while talking
        // succeeded.
        if (success) {
            showTalkingState(false);
        }
        setMuteSelected(talking && success);
    }

    public void setMuteSelected(boolean selected) {
        bottomControlView.setMuteBtnSelected(selected);
        bottomControlViewHor.setMuteBtnSelected(selected);
    }

    /** An opened door shows open for the unlock hold interval, then closed again. */
    @Override
    public void onOpenDoorResult(boolean success) {
        // Dropping the pending close lets a second open restart the hold. For example, with a 5 s
        // hold, opens at 0 s and 3 s keep the lock shown open until 8 s, not 5 s.
        lockHandler.removeCallbacks(closeLock);
        updateAccessState(success ? 2 : 1);
        if (success) {
            // If no access info has arrived, unlockHoldInterval is still 0, so the close is posted
            // with no delay and the lock goes back to closed on the next message.
            lockHandler.postDelayed(closeLock, unlockHoldInterval * 1000L);
        }
    }

    @Override
    public void onAccessEventInfo(Device device, int state, int unlockHoldInterval) {
        // Kept for the next successful onOpenDoorResult, which uses it as the hold delay in
        // seconds.
        this.unlockHoldInterval = unlockHoldInterval;
    }

    /** Without the device's access config the door cannot be opened from here. */
    @Override
    public void onAccessEventInfoFailed(int errorCode) {
        bottomControlView.updateLockState(false, false);
        bottomControlViewHor.updateLockState(false, false);
    }

    @Override
    public void onDeviceChannelSelected(Device device, int channel, int windowIndex) {
        // The title follows the name of the selected device.
        setTitle(device.getDeviceName());
    }

    @Override
    public void setPlaybackEnabled(boolean enabled) {
    }

    @Override
    public void showMessage(String message) {
        showToastInfo(message);
    }

    @Override
    public void setTalkEnabled(boolean enabled) {
        bottomControlView.setIntercomEnabled(enabled);
        bottomControlViewHor.setIntercomEnabled(enabled);
    }

    @Override
    public void showWindowError(int windowIndex) {
        // A window index with no view shows no help.
        if (mPresenter.getWindowView(windowIndex) != null) {
            mPresenter.getWindowView(windowIndex).setHelpVisible(true);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            showProgressDialog(R.string.common_msg_wait, false);
        } else {
            hideProgressDialog();
        }
    }

    @Override
    public void showDeviceState(int state) {
        // The device's reported state goes through the same open/closed mapping as the door
        // results.
        updateAccessState(state);
    }

    @Override
    public void onDestroyView() {
        // Removing the pending close stops closeLock from updating bars whose view is being
        // destroyed.
        lockHandler.removeCallbacks(closeLock);
        super.onDestroyView();
    }
}
