/*
 * Shows one video window for an alarm message and switches it between live preview of the pushed
 * channel and playback of its recording, with a portrait and a landscape control layout. The
 * presenter, a PlaybackPresenter2 created in initPresenter, owns playback, screen mode and view
 * type. This fragment receives the presenter's callbacks (play results, file time, recording, talk
 * and countdown) and copies each state into the portrait top control view and the landscape bottom
 * control view. Event bus messages open the PTZ, rain brush, PIR, colour and fish-eye panels.
 * Child controls are attached on demand, and each one's Boolean tag records whether it is
 * attached. Dragging the seek bar sets isSeeking, which stops file-time updates from moving the
 * thumb until shortly after the seek.
 */
package com.mm.android.playphone.preview.camera;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;


import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.base.BasePlayFragment;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.views.popwindow.PirPopWindow;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.playmodule.views.popwindow.PtzPopWindow;
import com.mm.android.playmodule.views.popwindow.RainBrushPopWindow;
import com.mm.android.playphone.preview.camera.controlviews.PlayBottomConfigView;
import com.mm.android.playphone.preview.camera.controlviews.PlayChildControlView;
import com.mm.android.playphone.preview.camera.controlviews.PlayColorChildControlView;
import com.mm.android.playphone.preview.camera.controlviews.PlayFishEyeChildControlView;
import com.mm.android.playphone.preview.camera.controlviews.PlayFloatLiteView;
import com.mm.android.playphone.preview.camera.controlviews.PlayFloatView;
import com.mm.android.playphone.preview.camera.controlviews.PlayMessageBottomControlViewHor;
import com.mm.android.playphone.preview.camera.controlviews.PlayPtzChildControlView;
import com.mm.android.playphone.preview.camera.controlviews.PlayTopMessageControlView;
import com.mm.android.playphone.preview.camera.controlviews.land.PlayBottomControlViewHor;
import com.mm.android.playphone.preview.camera.controlviews.land.PlayBottomPIRViewHor;
import com.mm.android.playphone.preview.camera.controlviews.land.PlayBottomRainBrushViewHor;
import com.mm.android.playphone.views.DoorLockDialogFragment;
import com.mm.android.playphone.views.MeessageSeekbarView;

import app.play.mvp.RecordPlayExt;

import event.EventNotifier;

import java.util.List;


import app.playback.BasePreviewPresenter;
import app.playback.PlaybackPresenter2;
import app.recordsearch.RecordListeners;

import provider.AppContext;
import router.Router;

import com.mm.android.DMSSVDP.R;

/**
 * T is bound to PlaybackPresenter2, and every use of mPresenter casts it to that type;
 * initPresenter is the only place the instance is created.
 */
public class MessagePlayBackAndPreviewFragment<T extends PlaybackPresenter2> extends BasePlayFragment<T> implements CommonTitle.OnTitleClickListener, RecordPlayExt, View.OnClickListener, MeessageSeekbarView.MessageSeekBarListener {
    private static String logTag = "MessagePlayBackAndPreview";

    /**
     * Assigned by findViewById in initTitle and initControlViews, so these fields stay null until
     * initView has run.
     */
    CommonTitle titleBar;
    /**
     * Kept across onCreateView calls so the layout is inflated only once and the same view tree is
     * handed back whenever the fragment's view is recreated.
     */
    View rootView;
    View topControlContainer;
    RelativeLayout bottomContainerHor;
    RelativeLayout playWindowContainer;

    /**
     * Shown only in portrait playback. Tapping it stops the selected window and goes back to live
     * preview of the pushed channel.
     */
    private View returnPreviewButton;
    private PlayTopMessageControlView topControlView;
    private PlayMessageBottomControlViewHor bottomControlViewHor;
    PlayBottomConfigView bottomConfigView;

    /**
     * Time label that is shown only while the user drags the seek bar, and hidden 100 ms after the
     * drag ends.
     */
    private TextView progressText;
    private MeessageSeekbarView seekBar;
    PlayFloatLiteView floatContainerView;

    /**
     * Portrait pop windows made by popWindowFactory in initView. Each one stays null if the
     * factory returns null.
     */
    PtzPopWindow ptzPopWindow;
    RainBrushPopWindow rainBrushPopWindow;
    PirPopWindow pirPopWindow;

    /**
     * Holds the PTZ or colour control last shown by showChildControl, so hideChildControl(5) can
     * detach it without knowing which one it is. The fish-eye control is never stored here.
     */
    private PlayChildControlView currentChildControl;
    /**
     * Created in code rather than inflated. showChildControl attaches them and sets their tag to
     * Boolean.TRUE; the hide paths detach them and set it to FALSE.
     */
    private PlayChildControlView ptzChildControl;
    private PlayChildControlView colorChildControl;
    private PlayFishEyeChildControlView fishEyeChildControl;

    PlayBottomRainBrushViewHor rainBrushBottomView;
    PlayBottomPIRViewHor pirBottomView;

    DoorLockDialogFragment doorLockDialog;
    /**
     * True from onStartTracking until 100 ms after onStopTracking. While it is set, onFileTime
     * leaves the seek bar alone and onSeekProgressChanged shows the dragged time.
     */
    boolean isSeeking = false;

    /**
     * Lets the first onStart pass through untouched, so only later starts reload the current
     * window.
     */
    private boolean isFirstStart = true;

    // 3001 refreshes the countdown shown by the control views, 3002 ends it
    private Handler messageHandler = new Handler() {
        // Built with the no-argument constructor, so it runs on the looper of the thread that
        // creates the fragment. The control views receive it and post the countdown messages to it
        // themselves.
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Message codes other than 3001 and 3002 are ignored.
            int what = message.what;
            if (what != 3001) {
                if (what == 3002) {
                    onCountdownFinish();
                }
            } else {
                topControlView.tickCountdown(this);
                bottomControlViewHor.tickCountdown(this);
            }
        }
    };

    /**
     * Hides every child control first, then shows the one for controlType: 1 to 3 the PTZ control,
     * 4 to 7 the colour control, 19 the fish-eye control, and 17 the preset mode of the float
     * view. Any other type leaves everything hidden. For example, type 2 detaches the current
     * control, reattaches the PTZ control and calls setControlType(2) on it.
     */
    private void showChildControl(int controlType) {
        hideAllChildControls();
        // Type 17 is not a child view, so it goes to the float container and no child view is
        // attached.
        if (controlType != 17) {
            if (controlType != 19) {
                switch (controlType) {
                    case 1:
                    case 2:
                    case 3:
                        // hideAllChildControls has just detached the PTZ control and cleared its
                        // tag, so this branch normally runs and reattaches it.
                        if (!(Boolean) ptzChildControl.getTag()) {
                            // On a tablet in landscape the control goes inside the landscape
                            // bottom bar. In every other case it sits over the play window.
                            if (AppContext.getAppProvider().isTabletMode() && ((PlaybackPresenter2) mPresenter).getScreenMode() == PlayHelper.ScreenMode.land) {
                                // removeView comes first so that addView never receives a child
                                // this same container already holds.
                                bottomControlViewHor.removeView(ptzChildControl);
                                bottomControlViewHor.addView(ptzChildControl, ptzChildControl.getViewParams());
                                ptzChildControl.setTag(Boolean.TRUE);
                            } else {
                                playWindowContainer.removeView(ptzChildControl);
                                playWindowContainer.addView(ptzChildControl, ptzChildControl.getViewParams());
                                ptzChildControl.setTag(Boolean.TRUE);
                            }
                        }
                        currentChildControl = ptzChildControl;
                        currentChildControl.setControlType(controlType);
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        // This branch works like the PTZ branch above, but for the colour control
                        // with types 4 to 7.
                        if (!(Boolean) colorChildControl.getTag()) {
                            if (AppContext.getAppProvider().isTabletMode() && ((PlaybackPresenter2) mPresenter).getScreenMode() == PlayHelper.ScreenMode.land) {
                                bottomControlViewHor.removeView(colorChildControl);
                                bottomControlViewHor.addView(colorChildControl, colorChildControl.getViewParams());
                                colorChildControl.setTag(Boolean.TRUE);
                            } else {
                                playWindowContainer.removeView(colorChildControl);
                                playWindowContainer.addView(colorChildControl, colorChildControl.getViewParams());
                                colorChildControl.setTag(Boolean.TRUE);
                            }
                        }
                        currentChildControl = colorChildControl;
                        currentChildControl.setControlType(controlType);
                        break;
                    default:
                        break;
                }
            } else {
                // The fish-eye control is never placed in the bottom bar. Its layout params come
                // from computeViewParams for the given type, and if it is already attached only
                // its control type changes.
                if (!(Boolean) fishEyeChildControl.getTag()) {
                    playWindowContainer.removeView(fishEyeChildControl);
                    playWindowContainer.addView(fishEyeChildControl, fishEyeChildControl.computeViewParams(controlType));
                    fishEyeChildControl.setTag(Boolean.TRUE);
                }
                fishEyeChildControl.setControlType(controlType);
            }
        } else {
            floatContainerView.togglePresetForMode(PlayFloatView.FloatMode.preset);
        }
    }

    /**
     * Runs after the screen mode has changed. It resets the controls first, then shows either the
     * landscape bottom bar or the portrait top container, hides the title only on phones in
     * landscape, and reapplies the preview or playback layout.
     */
    private void updateLayoutByScreenMode() {
        resetControlViews();
        if (((PlaybackPresenter2) mPresenter).getScreenMode() == PlayHelper.ScreenMode.land) {
            topControlContainer.setVisibility(View.GONE);
            bottomContainerHor.setVisibility(View.VISIBLE);
            if (!AppContext.getAppProvider().isTabletMode()) {
                titleBar.setVisibility(View.GONE);
            }
            ((ConstraintLayout.LayoutParams) returnPreviewButton.getLayoutParams()).bottomMargin = UIUtils.dp2px(getContext(), 35.0F);
            returnPreviewButton.setVisibility(View.INVISIBLE);
            // In landscape only the bottom bar needs the preview flag. Portrait goes through
            // switchViewType, which also updates the title, the return button and the seek bar.
            bottomControlViewHor.setPreviewMode(((PlaybackPresenter2) mPresenter).getViewType() == AppConstant.ViewType.preview);
        } else {
            topControlContainer.setVisibility(View.VISIBLE);
            bottomContainerHor.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            returnPreviewButton.setVisibility(View.VISIBLE);
            switchViewType(((PlaybackPresenter2) mPresenter).getViewType() == AppConstant.ViewType.preview);
        }
    }

    /**
     * Looks up the control views and gives each one the presenter, so their buttons call it
     * directly. mPresenter must already be set when this runs.
     */
    private void initControlViews(View view) {
        topControlContainer = view.findViewById(R.id.top_control_view_container);
        topControlView = (PlayTopMessageControlView) view.findViewById(R.id.top_control_view);
        topControlView.setPresenter((PlaybackPresenter2) mPresenter);
        bottomContainerHor = (RelativeLayout) view.findViewById(R.id.bottom_container_hor);
        bottomControlViewHor = (PlayMessageBottomControlViewHor) view.findViewById(R.id.bottom_control_view_hor);
        bottomControlViewHor.setPresenter((PlaybackPresenter2) mPresenter);
        bottomConfigView = (PlayBottomConfigView) view.findViewById(R.id.bottom_config_control_view);
        bottomConfigView.setPresenter((BasePreviewPresenter) mPresenter);
        playWindowContainer = (RelativeLayout) view.findViewById(R.id.play_window_container);
        // Has to run after playWindowContainer is found, because it reads and replaces that view's
        // layout params.
        updatePlayWindowLayout();
        returnPreviewButton = view.findViewById(R.id.return_preview_btn);
        returnPreviewButton.setOnClickListener(this);
        seekBar = (MeessageSeekbarView) view.findViewById(R.id.seek_bar);
        seekBar.setOnMessageSeekBarListener(this);
        floatContainerView = (PlayFloatLiteView) view.findViewById(R.id.float_container);
        floatContainerView.setController((BasePreviewPresenter) mPresenter);
        // The three child controls start detached, with the activity as their context.
        // showChildControl attaches them when an event asks for them.
        ptzChildControl = new PlayPtzChildControlView(getActivity());
        ptzChildControl.setController((BasePreviewPresenter) mPresenter);
        colorChildControl = new PlayColorChildControlView(getActivity());
        colorChildControl.setController((BasePreviewPresenter) mPresenter);
        fishEyeChildControl = new PlayFishEyeChildControlView(getActivity());
        fishEyeChildControl.setController((BasePreviewPresenter) mPresenter);
        pirBottomView = (PlayBottomPIRViewHor) view.findViewById(R.id.land_pir_control_view);
        pirBottomView.setPresenter((BasePreviewPresenter) mPresenter);
        rainBrushBottomView = (PlayBottomRainBrushViewHor) view.findViewById(R.id.land_rainbrush_control_view);
        rainBrushBottomView.setPresenter((BasePreviewPresenter) mPresenter);
        progressText = (TextView) view.findViewById(R.id.current_progress);
    }

    /**
     * If the factory returns null, pirPopWindow stays null; updatePirState and updateAlarmState
     * then skip it. Closing the window resets every control view and then the window's own state.
     */
    private void initPirPopWindow() {
        PirPopWindow popWindow = (PirPopWindow) popWindowFactory.createPopWindow(getActivity(), PopWindowFactory.PopWindowType.pir, true, null);
        pirPopWindow = popWindow;
        if (popWindow != null) {
            popWindow.setPresenter((BasePreviewPresenter) mPresenter);
            pirPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetControlViews();
                    pirPopWindow.reset();
                }
            });
        }
    }

    private void initExtraViews(View view) {}

    /**
     * Closing the PTZ window resets the control views, and that also makes the presenter leave PTZ
     * mode.
     */
    private void initPtzPopWindow() {
        PtzPopWindow popWindow = (PtzPopWindow) popWindowFactory.createPopWindow(getActivity(), PopWindowFactory.PopWindowType.ptz, true, null);
        ptzPopWindow = popWindow;
        if (popWindow != null) {
            popWindow.setPresenter((BasePreviewPresenter) mPresenter);
            ptzPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetControlViews();
                }
            });
        }
    }

    /**
     * Closing the rain brush window resets the control views in the same way as the PTZ window.
     */
    private void initRainBrushPopWindow() {
        RainBrushPopWindow popWindow = (RainBrushPopWindow) popWindowFactory.createPopWindow(getActivity(), PopWindowFactory.PopWindowType.rainbrush, true, null);
        rainBrushPopWindow = popWindow;
        if (popWindow != null) {
            popWindow.setPresenter((BasePreviewPresenter) mPresenter);
            rainBrushPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetControlViews();
                }
            });
        }
    }

    /**
     * Tablets get white icons, a black background and the button text colour, so the title stays
     * readable over the video. The right-hand side is hidden, and clicks arrive in
     * onCommonTitleClick.
     */
    private void initTitle(View view) {
        titleBar = (CommonTitle) view.findViewById(R.id.title);
        titleBar.initView(AppContext.getAppProvider().isTabletMode() ? R.drawable.title_btn_back_white : R.drawable.title_btn_back,
                AppContext.getAppProvider().isTabletMode() ? R.drawable.title_dev_list_btn_white : R.drawable.title_dev_list_btn, R.string.video_title);
        titleBar.setVisibleRight(View.GONE);
        titleBar.setEnabled(false, 3);
        titleBar.setOnTitleClickListener(this);
        if (AppContext.getAppProvider().isTabletMode()) {
            titleBar.setBackgroundColor(Color.BLACK);
            titleBar.setTextColorCenter(R.color.color_common_button_text);
        }
    }

    /**
     * A null bundle leaves the arguments unset, so initData passes null to dispatchBundleData.
     */
    public static MessagePlayBackAndPreviewFragment newInstance(Bundle bundle) {
        MessagePlayBackAndPreviewFragment fragment = new MessagePlayBackAndPreviewFragment<>();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Detaches the PTZ control and the current PTZ or colour control, and hides the preset float.
     * The fish-eye control stays attached; only type 19 removes it.
     */
    private void hideAllChildControls() {
        hideChildControl(16);
        hideChildControl(1);
        hideChildControl(17);
        hideChildControl(5);
        hideChildControl(18);
    }

    /**
     * 1 and 3 remove the PTZ control, 5 removes whichever child control is current, 17 hides the
     * preset float and 19 removes the fish-eye control. PTZ and current child controls are removed
     * from whichever container holds them, even after the screen mode changed.
     */
    private void hideChildControl(int controlType) {
        // removeFromParent finds the control's parent by itself, so a PTZ or colour control is
        // removed from whichever container holds it. The fish-eye branch only removes the control
        // from playWindowContainer.
        if (controlType != 1 && controlType != 3) {
            if (controlType == 5) {
                if (currentChildControl != null) {
                    removeFromParent(currentChildControl);
                    currentChildControl.setTag(Boolean.FALSE);
                }
            } else if (controlType == 17) {
                floatContainerView.hidePresetForMode(PlayFloatView.FloatMode.preset);
            } else if (controlType == 19) {
                playWindowContainer.removeView(fishEyeChildControl);
                fishEyeChildControl.setTag(Boolean.FALSE);
            }
        } else {
            removeFromParent(ptzChildControl);
            ptzChildControl.setTag(Boolean.FALSE);
        }
    }

    /**
     * Sizes the play window from the current screen width. In portrait, and on tablets in
     * landscape, the window sits below the title at full width and three quarters of that as
     * height; for example, 1080 px wide gives 810 px tall. On phones in landscape it gets new
     * MATCH_PARENT params with no constraints.
     */
    private void updatePlayWindowLayout() {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        ConstraintLayout.LayoutParams layoutParams;
        // Reads the presenter's screen mode, so onConfigurationChanged has to set that mode before
        // it calls this method.
        if (((PlaybackPresenter2) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port) {
            layoutParams = (ConstraintLayout.LayoutParams) playWindowContainer.getLayoutParams();
            layoutParams.topToBottom = R.id.title;
            layoutParams.width = widthPixels;
            layoutParams.height = (int) (widthPixels * 0.75F);
        } else if (!AppContext.getAppProvider().isTabletMode()) {
            // Fresh params carry no constraint to the title, so on phones in landscape the video
            // fills the container.
            layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = (ConstraintLayout.LayoutParams) playWindowContainer.getLayoutParams();
            layoutParams.topToBottom = R.id.title;
            layoutParams.width = widthPixels;
            layoutParams.height = (int) (widthPixels * 0.75F);
        }
        playWindowContainer.setLayoutParams(layoutParams);
    }

    /**
     * In portrait this opens the pop window for the type, anchored below the top control view,
     * with the activity background dimmed, or it shows the config panel. In landscape it switches
     * the bottom bar's mode and shows the matching sub view.
     */
    private void showBottomView(BottomViewType type) {
        if (((PlaybackPresenter2) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port) {
            // The config panel is hidden before every portrait case, so only the config case
            // leaves it visible.
            bottomConfigView.setVisibility(View.GONE);
            switch (type) {
                case orginal:
                    // Returning to the original state also clears the config panel and makes the
                    // presenter leave PTZ mode.
                    bottomConfigView.resetPanel();
                    ((PlaybackPresenter2) mPresenter).exitPtzMode();
                    break;
                case ptz:
                    ptzPopWindow.showAsDropDown(topControlView);
                    ptzPopWindow.dimBackground(getActivity());
                    // Only the PTZ window is refreshed on open, so it shows the presenter's
                    // current PTZ state.
                    ptzPopWindow.refresh();
                    break;
                case config:
                    bottomConfigView.setVisibility(View.VISIBLE);
                    break;
                case rainbrush:
                    rainBrushPopWindow.showAsDropDown(topControlView);
                    rainBrushPopWindow.dimBackground(getActivity());
                    break;
                case pir:
                    pirPopWindow.showAsDropDown(topControlView);
                    pirPopWindow.dimBackground(getActivity());
                    break;
                default:
                    break;
            }
        } else {
            // Landscape handles only orginal, rainbrush and pir; ptz and config fall through to
            // default. Landscape PTZ is switched in onMessageEvent with setControlMode instead.
            switch (type) {
                case orginal:
                    // Going back to orginal in landscape restores normal mode and hides both sub
                    // views that rainbrush or pir may have shown.
                    bottomControlViewHor.setVisibility(View.VISIBLE);
                    bottomControlViewHor.setControlMode(PlayBottomControlViewHor.Mode.normal);
                    pirBottomView.setVisibility(View.GONE);
                    rainBrushBottomView.setVisibility(View.GONE);
                    break;
                case rainbrush:
                    bottomControlViewHor.setControlMode(PlayBottomControlViewHor.Mode.rainbrush);
                    rainBrushBottomView.setVisibility(View.VISIBLE);
                    break;
                case pir:
                    bottomControlViewHor.setControlMode(PlayBottomControlViewHor.Mode.pir);
                    pirBottomView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Visibility is changed only when the label is not already VISIBLE. The text is updated on
     * every call.
     */
    private void showProgressText(String text) {
        progressText.setText(text);
        if (progressText.getVisibility() != View.VISIBLE) {
            progressText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the play buttons of both layouts in step, so rotating the screen shows the same state.
     */
    private void updatePlayingState(boolean isPlaying) {
        topControlView.setStartSelected(isPlaying);
        bottomControlViewHor.setPlaySelected(isPlaying);
    }

    public void onChannelSelected(int index) {}

    /**
     * Reads isAudioOn from the presenter, so both layouts show the audio state the presenter
     * actually has.
     */
    @Override
    public void refreshAudioState() {
        topControlView.setSoundSelected(((PlaybackPresenter2) mPresenter).isAudioOn());
        bottomControlViewHor.setAudioOn(((PlaybackPresenter2) mPresenter).isAudioOn());
    }

    public void updateSeekProgress(float progress) {
        seekBar.setProgress(progress);
    }

    /**
     * Puts every panel back to its original state (the bottom view, the child controls and PTZ
     * mode). It then syncs the buttons again from the presenter: recording, stream, audio and
     * toolbar. Pop window dismissals, screen mode changes, RESET_CONTROLS events and a preview
     * release all call it.
     */
    @Override
    public void resetControlViews() {
        super.resetControlViews();
        showBottomView(BottomViewType.orginal);
        hideAllChildControls();
        ((PlaybackPresenter2) mPresenter).exitPtzMode();
        setRecordingState(((PlaybackPresenter2) mPresenter).isCurrentRecording());
        topControlView.updateStreamState();
        bottomControlViewHor.resetControls();
        pirBottomView.resetSelection();
        refreshAudioState();
        refreshToolbar();
    }

    public void onFullScreenChanged(boolean enable) {}

    @Override
    public void onPlayingChanged(boolean isPlaying) {
        super.onPlayingChanged(isPlaying);
        updatePlayingState(isPlaying);
        refreshAudioState();
        setRecordingState(((PlaybackPresenter2) mPresenter).isCurrentRecording());
    }

    @Override
    protected void initPlayerView(View view) {
        ((PlaybackPresenter2) mPresenter).initPlayManager(1, 1, playWindow);
        ((PlaybackPresenter2) mPresenter).setFreezeMode(true);
        ((PlaybackPresenter2) mPresenter).setSpliteMode(PlayHelper.SpliteMode.one);
    }

    @Override
    public void setRecordingState(boolean isRecording) {
        super.setRecordingState(isRecording);
        PlayTopMessageControlView topView = topControlView;
        if (topView != null) {
            topView.setRecordSelected(isRecording);
        }
        PlayMessageBottomControlViewHor bottomView = bottomControlViewHor;
        if (bottomView != null) {
            bottomView.setRecordSelected(isRecording);
        }
    }

    @Override
    public void jumpToPlayFragment(boolean isPreview, Bundle bundle) {
        if (isPreview) {
            bundle.putBoolean("from_message_playback_view", true);
            Fragment fragment = AppContext.getMessageProvider().createAlarmMessageFragment(bundle);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.message_fl, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        } else {
            bundle.putBoolean("from_message_playback_view", true);
            Fragment fragment = AppContext.getMessageProvider().createLocalChannelTimeFragment(bundle);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.message_fl, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * The dialog is created once, then given the presenter and reused on later calls.
     */
    public void showDoorLockDialog() {
        if (doorLockDialog == null) {
            doorLockDialog = new DoorLockDialogFragment();
            doorLockDialog.setPresenter((BasePreviewPresenter) mPresenter);
        }
        doorLockDialog.show(getFragmentManager(), "");
    }

    @Override
    public void onCountdownFinish() {
        topControlView.resetCountdown(messageHandler);
        bottomControlViewHor.resetCountdown(messageHandler);
    }

    public void onSplitModeChanged(int splitCount) {
    }

    @Override
    public void updatePirState(boolean enable) {
        PirPopWindow popWindow = pirPopWindow;
        if (popWindow != null) {
            popWindow.setPirState(enable);
        }
        pirBottomView.setPirSoundSelected(enable);
    }

    public void onDeviceUpdated(Device device, int channelIndex) {}

    @Override
    public void startCountdown(int seconds) {
        topControlView.showCountdown(seconds, messageHandler);
        bottomControlViewHor.startCountdown(seconds, messageHandler);
    }

    public void onLightStateChanged(boolean enable) {}

    @Override
    public void onStopTracking(SeekBar bar, long curSeconds, int winIndex) {
        LogUtil.d(logTag, "onStopTrackingTouch, curSeconds:" + curSeconds + ", winIndex:" + winIndex);
        ((PlaybackPresenter2) mPresenter).seekTo(curSeconds);
        // handler is the base class's handler and is separate from messageHandler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isSeeking = false;
                progressText.setVisibility(View.GONE);
            }
        }, 100L);
    }

    @Override
    public void onSeekProgressChanged(SeekBar bar, int progress, boolean fromUser, long curSeconds) {
        if (isSeeking) {
            showProgressText(TimeUtils.long2String(curSeconds * 1000L, "HH:mm:ss"));
        }
    }

    public void resetSeekBar() {
        seekBar.reset();
    }

    /**
     * The dialog cannot be cancelled from outside; only its two buttons close it. Confirm asks the
     * presenter to open door doorIndex.
     */
    public void showOpenDoorConfirm(int doorIndex) {
        new CommonAlertDialog.Builder(getActivity()).setMessage(R.string.door_open_makesure).setCancelable(false)
                .setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                ((PlaybackPresenter2) mPresenter).openDoor(doorIndex);
            }
        }).setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onStartTracking(SeekBar bar, long curSeconds) {
        LogUtil.d(logTag, "onStartTrackingTouch, curSeconds:" + curSeconds);
        isSeeking = true;
    }

    @Override
    public void notifyQueryRecordResult(int winIndex, int result, int channelId) {
        LogHelper.d(logTag,
                "enter PlaybackFragment.notifyQueryRecordResult, winIndex:" + winIndex + ", result:" + result + ", channelId:"
                + channelId, null);
        String message = AppContext.getPlayProvider().getErrorMessage(getActivity(), result, "");
        WindowInfo info = ((PlaybackPresenter2) mPresenter).getWindowInfo(winIndex);
        if (info != null) {
            Device device = PlayHelper.getWindowDevice(info);
            Channel channel = PlayHelper.getWindowChannel(info);
            if (device != null && channel != null) {
                message = message + "-" + device.getDeviceName() + "-" + channel.getName();
            }
        }
        if (201 == result) {
            onPlayError(winIndex, 1005, message);
        } else {
            onPlayError(winIndex, 8002, message);
        }
    }

    /**
     * Sets the presenter's view type and the matching title, return button and seek bar: all three
     * change for preview and are shown for playback. It then lays out both control views for the
     * device. Device type value 1 uses the L26C26 and Alt layouts, special device types use the
     * door layouts, and everything else uses the CCTV layouts. The boolean passed on is false in
     * preview and true in playback.
     */
    public void switchViewType(boolean isPreview) {
        if (isPreview) {
            ((PlaybackPresenter2) mPresenter).setViewType(AppConstant.ViewType.preview);
            titleBar.setTitleCenter(R.string.common_device_permission_preview);
            returnPreviewButton.setVisibility(View.INVISIBLE);
            if (((PlaybackPresenter2) mPresenter).getDeviceTypeValue() == 1) {
                topControlView.changeToL26C26PlaybackMode(false, UIUtils.getWindowWidth(getActivity()));
                bottomControlViewHor.showCctvPlaybackControlsAlt(false, UIUtils.getWindowWidth(getActivity()));
            } else if (((PlaybackPresenter2) mPresenter).isSpecialDeviceType()) {
                topControlView.changeToDoorPlaybackMode(false, UIUtils.getWindowWidth(getActivity()));
                bottomControlViewHor.showDoorPlaybackControls(false, UIUtils.getWindowWidth(getActivity()));
            } else {
                topControlView.changeToCctvPlaybackMode(false, UIUtils.getWindowWidth(getActivity()));
                bottomControlViewHor.showCctvPlaybackControls(false, UIUtils.getWindowWidth(getActivity()));
            }
            seekBar.setVisibility(View.GONE);
        } else {
            ((PlaybackPresenter2) mPresenter).setViewType(AppConstant.ViewType.playback);
            titleBar.setTitleCenter(R.string.video_title);
            returnPreviewButton.setVisibility(View.VISIBLE);
            if (((PlaybackPresenter2) mPresenter).getDeviceTypeValue() == 1) {
                topControlView.changeToL26C26PlaybackMode(true, UIUtils.getWindowWidth(getActivity()));
                bottomControlViewHor.showCctvPlaybackControlsAlt(true, UIUtils.getWindowWidth(getActivity()));
            } else if (((PlaybackPresenter2) mPresenter).isSpecialDeviceType()) {
                topControlView.changeToDoorPlaybackMode(true, UIUtils.getWindowWidth(getActivity()));
                bottomControlViewHor.showDoorPlaybackControls(true, UIUtils.getWindowWidth(getActivity()));
            } else {
                topControlView.changeToCctvPlaybackMode(true, UIUtils.getWindowWidth(getActivity()));
                bottomControlViewHor.showCctvPlaybackControls(true, UIUtils.getWindowWidth(getActivity()));
            }
            seekBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshStreamState() {
        topControlView.updateStreamState();
        bottomControlViewHor.setStreamSmooth(((PlaybackPresenter2) mPresenter).getStreamState() == StreamDispatcher.SUB_STREAM);
    }

    public void onStreamChanged(int winIndex, int streamType) {}

    @Override
    public void setTalkMode(boolean isOpen, boolean success, PlayHelper.TalkMode mode) {
        if (isViewActive()) {
            if (isOpen && success) {
                toast(mode == PlayHelper.TalkMode.channel ? R.string.channel_talk_open : R.string.device_talk_open, 20000);
            } else if (!isOpen && success) {
                toast(mode == PlayHelper.TalkMode.channel ? R.string.channel_talk_close : R.string.device_talk_close, 20000);
            }
        }
        topControlView.setTalkSelected(isOpen && success);
        bottomControlViewHor.setTalkSelected(isOpen && success);
        // After a successful talk change the audio buttons are read from the presenter again.
        if (success) {
            refreshAudioState();
        }
    }

    @Override
    protected void onLayoutReady() {
    }

    /**
     * Runs the confirmed siren switch (SirenConfirmListener) on the presenter.
     */
    void applyStreamSwitch(int winIndex, boolean enable) {
        ((PlaybackPresenter2) mPresenter).applyStreamSwitch(winIndex, enable);
    }

    /**
     * Stops the local recording of the selected window.
     */
    @Override
    public void stopRecord() {
        ((PlaybackPresenter2) mPresenter).stopRecord(((PlaybackPresenter2) mPresenter).getSelectedWindowIndex());
    }

    /**
     * Gives the presenter this fragment as its view. The unchecked cast to T is the only place T
     * gets a value.
     */
    @Override
    protected void initPresenter() {
        mPresenter = (T) new PlaybackPresenter2<>(this, getContext());
    }

    @Override
    protected void initView(View view) {
        LogUtil.d(logTag, "initView is enter");
        super.initView(view);
        initTitle(view);
        initControlViews(view);
        initExtraViews(view);
        initPtzPopWindow();
        initRainBrushPopWindow();
        initPirPopWindow();
    }

    @Override
    public void onWindowPlayStateChanged(int winIndex, int state) {
        updatePlayingState(((PlaybackPresenter2) mPresenter).isPlaying());
    }

    @Override
    protected void initData() {
        ((PlaybackPresenter2) mPresenter).dispatchBundleData(getArguments());
        if (((PlaybackPresenter2) mPresenter).getDeviceTypeValue() == 1) {
            topControlView.changeToL26C26PlaybackMode(true, UIUtils.getWindowWidth(getActivity()));
            bottomControlViewHor.showCctvPlaybackControlsAlt(true, UIUtils.getWindowWidth(getActivity()));
        } else if (((PlaybackPresenter2) mPresenter).isSpecialDeviceType()) {
            topControlView.changeToDoorPlaybackMode(true, UIUtils.getWindowWidth(getActivity()));
            bottomControlViewHor.showDoorPlaybackControls(true, UIUtils.getWindowWidth(getActivity()));
        } else {
            topControlView.changeToCctvPlaybackMode(true, UIUtils.getWindowWidth(getActivity()));
            bottomControlViewHor.showCctvPlaybackControls(true, UIUtils.getWindowWidth(getActivity()));
        }
    }

    @Override
    public void onFileTime(int windowIndex, long time, long duration) {
        super.onFileTime(windowIndex, time, duration);
        if (isSeeking) {
            return;
        }
        float progress = ((PlaybackPresenter2) mPresenter).updateWinCellTime(time);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (windowIndex == playWindow.getSelectedWindowIndex()) {
                    if (!isSeeking && ((PlaybackPresenter2) mPresenter).getViewType() == AppConstant.ViewType.playback) {
                        seekBar.setProgress(progress);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (UIUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.return_preview_btn) {
            // The view type is switched to preview before the playback window stops, and then the
            // pushed channel starts playing live.
            switchViewType(true);
            ((PlaybackPresenter2) mPresenter).stopWindow(((PlaybackPresenter2) mPresenter).getSelectedWindowIndex());
            ((PlaybackPresenter2) mPresenter).playPushChannel();
        }
    }

    @Override
    public void onCommonTitleClick(int id) {
        if (id == 0) {
            getActivity().finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        LogUtil.d(logTag, "onConfigurationChanged is enter");
        int orientation = configuration.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AppContext.getDialogProvider().dismissFragmentDialog(this);
            ((PlaybackPresenter2) mPresenter).setScreenMode(PlayHelper.ScreenMode.land);
            if (!AppContext.getAppProvider().isTabletMode()) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ((PlaybackPresenter2) mPresenter).setScreenMode(PlayHelper.ScreenMode.port);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        updatePlayWindowLayout();
        updateLayoutByScreenMode();
        // For fish-eye playback the child control is detached, the screen is refreshed, and the
        // control is attached again with params computed for the new size.
        if (((PlaybackPresenter2) mPresenter).getWindowMode().equals(PlayHelper.WindowMode.fisheye)) {
            hideChildControl(19);
            ((PlaybackPresenter2) mPresenter).refreshScreen();
            showChildControl(19);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(logTag, "onCreateView is enter ");
        isDestoryView = false;
        View view = rootView;
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_message_playback_and_preview, container, false);
        }
        return rootView;
    }

    @Override
    public void onFishEyeWindowUserClick(int winIndex, float x, float y) {
        super.onFishEyeWindowUserClick(winIndex, x, y);
        int[] location = new int[2];
        playWindow.getLocationOnScreen(location);
        windowLeft = location[0];
        windowTop = location[1];
        ((PlaybackPresenter2) mPresenter).getFishEyeHelper().doUserTouchClick((int) (x - windowLeft), (int) (y - windowTop));
    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int winIndex, float x, float y) {
        // Uses the origin saved by the last click instead of measuring it again.
        super.onFishEyeWindowUserMoveBegin(winIndex, x, y);
        LogUtil.d(logTag, "onFishEyeWindowUserMoveBegin x: " + (int) (x - windowLeft) + " y: " + (int) (y - windowTop));
        ((PlaybackPresenter2) mPresenter).getFishEyeHelper().doUserTouchBegin((int) (x - windowLeft), (int) (y - windowTop));
    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int winIndex, float x, float y) {
        super.onFishEyeWindowUserMoveEnd(winIndex, x, y);
        LogUtil.d(logTag, "onFishEyeWindowUserMoveEnd x: " + (int) (x - windowLeft) + " y: " + (int) (y - windowTop));
        ((PlaybackPresenter2) mPresenter).getFishEyeHelper().doUserTouchEnd((int) (x - windowLeft), (int) (y - windowTop));
    }

    @Override
    public void onFishEyeWindowUserMoving(int winIndex, float x, float y) {
        super.onFishEyeWindowUserMoving(winIndex, x, y);
        LogUtil.d(logTag, "onFishEyeWindowUserMoving x: " + (int) (x - windowLeft) + " y: " + (int) (y - windowTop));
        ((PlaybackPresenter2) mPresenter).getFishEyeHelper().doUserTouchMoving((int) (x - windowLeft), (int) (y - windowTop));
    }

    @Override
    public void onFishEyeZoomBegin(int winIndex) {
        super.onFishEyeZoomBegin(winIndex);
    }

    @Override
    public void onFishEyeZooming(int winIndex, float scale) {
        super.onFishEyeZooming(winIndex, scale);
        LogUtil.d(logTag, "onFishEyeZooming scale: " + scale);
        ((PlaybackPresenter2) mPresenter).getFishEyeHelper().doUserZooming(scale);
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        String code = event.getCode();
        if (event instanceof DMSSCommonEvent) {
            if (DMSSCommonEvent.ALARM_MESSAGE_ITEM_CLICK.equalsIgnoreCase(event.getCode())) {
                String message = ((DMSSCommonEvent) event).getBundle().getString("msg");
                ((PlaybackPresenter2) mPresenter).setPushMessage(message);
                switchViewType(false);
                resetSeekBar();
            }
        } else if (event instanceof EventNotifier) {
            if (EventNotifier.SHOW_PTZ.equalsIgnoreCase(code)) {
                // In portrait PTZ opens as a pop window. In landscape the bottom bar switches to
                // PTZ mode and its PTZ button is selected.
                if (((PlaybackPresenter2) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port) {
                    showBottomView(BottomViewType.ptz);
                } else {
                    bottomControlViewHor.setControlMode(PlayBottomControlViewHor.Mode.ptz);
                    bottomControlViewHor.setPtzSelected(true);
                }
            } else if (EventNotifier.SHOW_PTZ_CHILD.equalsIgnoreCase(code) || EventNotifier.SHOW_PRESET_CHILD.equalsIgnoreCase(code)
                    || EventNotifier.SHOW_COLOR_CHILD.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                // The control type arrives in the bundle under integer_param and follows the
                // numbering that showChildControl uses.
                showChildControl(((EventNotifier) event).getBundle().getInt("integer_param"));
            } else if (EventNotifier.SHOW_RAIN_BRUSH.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                // In portrait the controls are reset before the panel opens, which also closes any
                // other pop window that is showing. In landscape the panel opens directly.
                if (((PlaybackPresenter2) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port) {
                    resetControlViews();
                    showBottomView(BottomViewType.rainbrush);
                } else {
                    showBottomView(BottomViewType.rainbrush);
                }
            } else if (EventNotifier.SHOW_PIR.equalsIgnoreCase(code)) {
                if (((PlaybackPresenter2) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port) {
                    resetControlViews();
                    showBottomView(BottomViewType.pir);
                } else {
                    showBottomView(BottomViewType.pir);
                }
            } else if (EventNotifier.RESET_CONTROLS.equalsIgnoreCase(code)) {
                resetControlViews();
            } else if (EventNotifier.SHOW_FISHEYE_CHILD.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                showChildControl(((EventNotifier) event).getBundle().getInt("integer_param"));
            } else if (EventNotifier.HIDE_FISHEYE_CHILD.equalsIgnoreCase(code)) {
                if (!isResumed()) {
                    return;
                }
                // The control is removed only while its tag says it is attached, and the tag is
                // then cleared.
                if ((Boolean) fishEyeChildControl.getTag()) {
                    playWindowContainer.removeView(fishEyeChildControl);
                    fishEyeChildControl.setTag(Boolean.FALSE);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isFirstStart) {
            isFirstStart = false;
        } else if (((PlaybackPresenter2) mPresenter).getViewType() == AppConstant.ViewType.preview) {
            ((PlaybackPresenter2) mPresenter).refreshWindow(((PlaybackPresenter2) mPresenter).getCurrentWindow());
        } else {
            ((PlaybackPresenter2) mPresenter).fetchWindowRecords(((PlaybackPresenter2) mPresenter).getCurrentWindow());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!AppContext.getAppProvider().isTabletMode()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LogUtil.d(logTag, "onViewCreated is enter ");
        super.onViewCreated(view, savedInstanceState);
        if (!AppContext.getAppProvider().isTabletMode()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public void onWindowSelected(int winIndex) {
        // In landscape, selecting a window shows or hides the bottom bar.
        super.onWindowSelected(winIndex);
        // While skipToggleOnSelect is set, landscape sub views stay as they are.
        if (!skipToggleOnSelect && ((PlaybackPresenter2) mPresenter).getScreenMode() == PlayHelper.ScreenMode.land) {
            bottomControlViewHor.toggleVisibility();
        }
    }

    @Override
    public void onWinPlayResult(int winIndex, int errorCode) {
        LogHelper.d(logTag, "notifyPlayResult, winIndex:" + winIndex + ", errorCode:" + errorCode, null);
        super.onWinPlayResult(winIndex, errorCode);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 1000 means the window is playing
                updatePlayingState(errorCode == 1000);
                // These two codes skip the switch and only show the window's replay button.
                if (errorCode != -2147483269 && errorCode != 1007) {
                    switch (errorCode) {
                        case 1000:
                            {
                                RecordListeners.CompletionCallback callback = RecordListeners.completion;
                                if (callback != null) {
                                    callback.onComplete();
                                }
                                break;
                            }
                        case 1001:
                            // 1001 does nothing unless the presenter still has a cell for this
                            // window.
                            if (((PlaybackPresenter2) mPresenter).hasWinCell(winIndex)) {
                                if (((PlaybackPresenter2) mPresenter).getWindowView(winIndex) != null) {
                                    ((PlaybackPresenter2) mPresenter).getWindowView(winIndex).setReplayVisible(true);
                                }
                                ((PlaybackPresenter2) mPresenter).stopWindow(winIndex);
                                RecordListeners.CompletionCallback callback = RecordListeners.completion;
                                if (callback != null) {
                                    callback.onComplete();
                                }
                                refreshToolbar();
                                stopRecord();
                            }
                            break;
                        case 1002:
                            refreshToolbar();
                            stopRecord();
                            if (seekBar != null) {
                                seekBar.completeProgress();
                            }
                            break;
                        case 1003:
                            ((PlaybackPresenter2) mPresenter).stopWindow(winIndex);
                            if (((PlaybackPresenter2) mPresenter).getWindowView(winIndex) != null) {
                                ((PlaybackPresenter2) mPresenter).getWindowView(winIndex).setReplayVisible(true);
                            }
                            refreshToolbar();
                            stopRecord();
                            break;
                        case 1004:
                        case 1005:
                            ((PlaybackPresenter2) mPresenter).stopWindow(winIndex);
                            if (((PlaybackPresenter2) mPresenter).getWindowView(winIndex) != null) {
                                ((PlaybackPresenter2) mPresenter).getWindowView(winIndex).setToolBarText(String.valueOf(errorCode));
                            }
                            break;
                        default:
                            break;
                    }
                } else if (((PlaybackPresenter2) mPresenter).getWindowView(winIndex) != null) {
                    ((PlaybackPresenter2) mPresenter).getWindowView(winIndex).setReplayVisible(true);
                }
            }
        });
    }

    public void onChannelListUpdated(List<Integer> list, String text) {}

    @Override
    public void updateAlarmState(String state, boolean enable) {
        topControlView.setLightSelected(state, enable);
        bottomControlViewHor.setLightSelected(state, enable);
        PirPopWindow popWindow = pirPopWindow;
        if (popWindow != null) {
            popWindow.setSensorState(enable);
        }
        pirBottomView.setPirLightSelected(enable);
    }

    @Override
    public void onWindowClick(int winIndex, WindowOperationDispatcher.WinClickType type) {
        super.onWindowClick(winIndex, type);
        if (type == WindowOperationDispatcher.WinClickType.refresh) {
            ((PlaybackPresenter2) mPresenter).refreshWindow(winIndex);
        } else if (type == WindowOperationDispatcher.WinClickType.replay) {
            ((PlaybackPresenter2) mPresenter).fetchWindowRecords(winIndex);
        }
    }

    @Override
    protected void releasePlayer() {
        if (((PlaybackPresenter2) mPresenter).getViewType() == AppConstant.ViewType.preview) {
            ((PlaybackPresenter2) mPresenter).stopWindow(((PlaybackPresenter2) mPresenter).getCurrentWindow());
            ((PlaybackPresenter2) mPresenter).stopTalk();
            resetControlViews();
        } else {
            stopRecord();
            refreshToolbar();
            ((PlaybackPresenter2) mPresenter).stopPlaybackWindows();
        }
    }

    @Override
    public void showSirenSwitchDialog(int winIndex, boolean enable) {
        new CommonAlertDialog.Builder(getActivity()).setMessage(R.string.device_function_siren_switch_tag)
                .setCancelable(false)
                .setPositiveButton(R.string.common_confirm, new SirenConfirmListener(this, winIndex, enable))
                .setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void refreshControlLayout(boolean enable) {
        refreshStreamState();
        if (((PlaybackPresenter2) mPresenter).getDeviceTypeValue() == 1) {
            topControlView.changeToL26C26PlaybackMode(enable, UIUtils.getWindowWidth(getActivity()));
            bottomControlViewHor.showCctvPlaybackControlsAlt(enable, UIUtils.getWindowWidth(getActivity()));
        } else if (((PlaybackPresenter2) mPresenter).isSpecialDeviceType()) {
            topControlView.changeToDoorPlaybackMode(enable, UIUtils.getWindowWidth(getActivity()));
            bottomControlViewHor.showDoorPlaybackControls(enable, UIUtils.getWindowWidth(getActivity()));
        } else {
            topControlView.changeToCctvPlaybackMode(enable, UIUtils.getWindowWidth(getActivity()));
            bottomControlViewHor.showCctvPlaybackControls(enable, UIUtils.getWindowWidth(getActivity()));
        }
    }

    @Override
    public void refreshSeekBarData(int winIndex) {
        if (winIndex != ((PlaybackPresenter2) mPresenter).getSelectedWindowIndex()) {
            return;
        }
        seekBar.setPlaybackProgress(((PlaybackPresenter2) mPresenter).getPlaybackProgress(winIndex));
    }

    @Override
    public void onRecordStateChanged(int winIndex, boolean isRecording) {
        setRecordingState(isRecording);
    }

    /**
     * The presenter's settings jump: the device's settings page for the channel.
     */
    @Override
    public void openDeviceFunction(Device device, int channelNum) {
        Router.getInstance().build("/DeviceModule/activity/ DeviceFunctionCombineActivity").withObject("device", device)
                .withInt("channelNum", channelNum).withBoolean("is_from_play_page", true).navigate();
    }

    // This page has no record list, speed bar, favourites or stream popup: the presenter's calls
    // for them change nothing here.
    @Override
    public void setStreamConfigVisible(boolean isSupport) {}

    @Override
    public void showFavoritePopWindow(int currentWindow) {}

    @Override
    public void onPlaybackRecordChanged(boolean isPlay) {}

    @Override
    public void showRecordingConfirm(int windowIndex, int channelIndex) {}

    @Override
    public void resetRecord() {}

    @Override
    public void setRecordEnabled(boolean enabled) {}

    @Override
    public void setRecordFile(String fileName, boolean flag) {}

    @Override
    public void setRecordVisible(boolean visible) {}

    @Override
    public void onRecordResult(boolean isSuccess, Bundle extras) {}

    @Override
    public void setRecordSpeed(int speed) {}

    @Override
    public void setRecordType(int type) {}

    @Override
    public void setRecordDate(int year, int month, int day) {}

    @Override
    public void setPlaySpeed(float speed) {}

    @Override
    public void clearRecord() {}

    @Override
    public void setRecordIndex(int index) {}

    @Override
    public void setRecordPosition(int windowIndex, int position) {}

    /**
     * The states showBottomView handles. orginal, spelled as it is used, puts the panels back to
     * their default.
     */
    public enum BottomViewType {
        orginal,
        ptz,
        config,
        rainbrush,
        pir
    }
}
