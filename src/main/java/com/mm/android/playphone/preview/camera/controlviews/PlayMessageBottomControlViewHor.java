/*
 * Landscape bottom control bar for the play screen. It inflates its layout, registers itself as
 * click listener on its buttons and turns each tap into a call on the PlaybackPresenter2 given
 * through setPresenter, which must be called first because nearly every branch uses it. Which
 * buttons show is first chosen from the capability string read at construction, then overwritten
 * by the showCctv and showDoor methods. setControlMode swaps between the normal right menu and the
 * PTZ rudder panel, and the stored mode also blocks toggleVisibility in pir and rainbrush modes.
 * The siren countdown runs on the caller's Handler: startCountdown and tickCountdown post messages
 * 3001 and 3002 one second apart, and resetCountdown clears the handler.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.base.BaseAutoHideView;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.views.rudder.Rudder;
import com.mm.android.playphone.preview.camera.controlviews.land.PlayBottomControlViewHor;

import event.EventNotifier;
import provider.AppContext;
import app.playback.PlaybackPresenter2;
import app.playback.PlayWindowPresenter;
import app.player.PlayConstants;
import com.mm.android.DMSSVDP.R;

public class PlayMessageBottomControlViewHor extends BaseAutoHideView {
    /**
     * Shown only while the presenter's view type is playback; setPreviewMode makes it INVISIBLE in
     * preview.
     */
    private View returnPreviewBtn;
    private com.mm.android.playmodule.views.rudder.Rudder ptzRudder;
    private ImageView titleLeftImage;
    private ImageView playBtn;
    private ImageView streamBtn;
    private ImageView soundBtn;
    private ImageView cameraBtn;
    private ImageView recordBtn;
    private ImageView talkBtn;
    private ImageView ptzBtn;
    private ImageView fisheyeBtn;
    private ImageView rainbrushBtn;
    private ImageView pirBtn;
    private ImageView ptzZoomBtn;
    private ImageView ptzLocateBtn;
    private ImageView ptzApertureBtn;
    /**
     * Written by setControlMode and read by toggleVisibility, which ignores toggles while it is
     * pir or rainbrush.
     */
    private PlayBottomControlViewHor.Mode mode = PlayBottomControlViewHor.Mode.normal;
    private ImageView lockBtn;
    /**
     * Null until setPresenter; the click handlers, the rudder and long-press listeners and
     * resetControls use it without a check.
     */
    private PlaybackPresenter2 presenter;
    private Context context;
    private View sirenBtn;
    private ImageView sirenImg;
    private TextView sirenCountTxt;
    private ImageView lightBtn;
    /**
     * Seconds left on the siren countdown, shown as e.g. "5S"; resetCountdown sets it to -1 and
     * tickCountdown decrements it.
     */
    private int sirenCountdown;
    private View bottomContainer;
    private View normalRightMenu;
    private View ptzLayout;
    /**
     * Read once in initViews and tested with String.contains, so it is matched as substrings, not
     * split into separate names.
     */
    private String deviceAbilities;

    public PlayMessageBottomControlViewHor(Context context) {
        super(context);
        this.initView(context);
    }

    public PlayMessageBottomControlViewHor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public PlayMessageBottomControlViewHor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout's children here, so every
        // findViewById in initViews must come after this line.
        LayoutInflater.from(context).inflate(R.layout.play_message_bottom_control_land, this);
        this.initViews();
    }

    private void initPtzLayout() {
        this.ptzLayout = this.findViewById(R.id.menu_hor_layout_ptz);
        ptzRudder = this.findViewById(R.id.hor_rudder);
        this.ptzZoomBtn = this.findViewById(R.id.menu_hor_ptz_zoom);
        this.ptzLocateBtn = this.findViewById(R.id.menu_hor_ptz_locate);
        this.ptzApertureBtn = this.findViewById(R.id.menu_hor_ptz_aperture);
        this.ptzZoomBtn.setOnClickListener(this);
        this.ptzLocateBtn.setOnClickListener(this);
        this.ptzApertureBtn.setOnClickListener(this);
        // Each rudder event goes to presenter.ptzStartAction with false as the last argument; the
        // second argument is 1 only for the unknow type and 0 for every other operation.
        ptzRudder.setRudderListener(new Rudder.RudderListener() {
            @Override
            public void onRudder(int evtType, PTZDispatcher.PtzOperationType type) {
                if (type == PTZDispatcher.PtzOperationType.unknow) {
                    presenter.ptzStartAction(type, 1, false);
                } else {
                    presenter.ptzStartAction(type, 0, false);
                }

            }
        });
        // The rudder is 240dp square only when the platform flag is on and the screen density is
        // exactly 1.0; every other combination gets 180dp.
        float density = this.context.getResources().getDisplayMetrics().density;
        if (AppContext.getAppProvider().isPlatformEnabled() && density == 1.0F) {
            RelativeLayout.LayoutParams rudderParams = (RelativeLayout.LayoutParams) this.ptzRudder.getLayoutParams();
            rudderParams.width = UIUtils.dp2px(this.context, 240.0F);
            rudderParams.height = UIUtils.dp2px(this.context, 240.0F);
            this.ptzRudder.setLayoutParams(rudderParams);
        } else {
            RelativeLayout.LayoutParams rudderParams = (RelativeLayout.LayoutParams) this.ptzRudder.getLayoutParams();
            rudderParams.width = UIUtils.dp2px(this.context, 180.0F);
            rudderParams.height = UIUtils.dp2px(this.context, 180.0F);
            this.ptzRudder.setLayoutParams(rudderParams);
        }

    }

    private void initViews() {
        this.returnPreviewBtn = this.findViewById(R.id.return_preview_btn_hor);
        this.returnPreviewBtn.setOnClickListener(this);
        this.bottomContainer = this.findViewById(R.id.bottom_container);
        // Must not be null, because the visibility checks below call contains on it directly.
        this.deviceAbilities = AppContext.getInstance().getCapabilities();
        this.titleLeftImage = this.findViewById(R.id.title_left_image);
        this.playBtn = this.findViewById(R.id.play_btn);
        this.playBtn.setOnClickListener(this);
        this.streamBtn = this.findViewById(R.id.stream_btn);
        this.soundBtn = this.findViewById(R.id.sound_btn);
        this.recordBtn = this.findViewById(R.id.menu_h_record);
        this.cameraBtn = this.findViewById(R.id.menu_h_camera);
        this.talkBtn = this.findViewById(R.id.menu_h_talk);
        this.ptzBtn = this.findViewById(R.id.ptz_btn);
        this.fisheyeBtn = this.findViewById(R.id.fisheye_btn);
        this.rainbrushBtn = this.findViewById(R.id.raninbrush_btn);
        this.pirBtn = this.findViewById(R.id.pir_btn);
        this.lockBtn = this.findViewById(R.id.lock_btn);
        this.lockBtn.setOnClickListener(this);
        // With the platform flag on, the title image is removed from layout (GONE), though it
        // still gets its click listener further down.
        if (AppContext.getAppProvider().isPlatformEnabled()) {
            this.titleLeftImage.setVisibility(View.GONE);
        }

        // Each capability substring switches one button between VISIBLE and GONE: FishEye for
        // fisheye, Wiper for rain brush, LightSound for PIR and PTZ for the PTZ button.
        if (this.deviceAbilities.contains("FishEye")) {
            this.fisheyeBtn.setVisibility(View.VISIBLE);
        } else {
            this.fisheyeBtn.setVisibility(View.GONE);
        }

        if (this.deviceAbilities.contains("Wiper")) {
            this.rainbrushBtn.setVisibility(View.VISIBLE);
        } else {
            this.rainbrushBtn.setVisibility(View.GONE);
        }

        if (this.deviceAbilities.contains("LightSound")) {
            this.pirBtn.setVisibility(View.VISIBLE);
        } else {
            this.pirBtn.setVisibility(View.GONE);
        }

        if (this.deviceAbilities.contains("PTZ")) {
            this.ptzBtn.setVisibility(View.VISIBLE);
        } else {
            this.ptzBtn.setVisibility(View.GONE);
        }

        this.titleLeftImage.setOnClickListener(this);
        this.streamBtn.setOnClickListener(this);
        this.soundBtn.setOnClickListener(this);
        this.recordBtn.setOnClickListener(this);
        this.cameraBtn.setOnClickListener(this);
        this.talkBtn.setOnClickListener(this);
        this.ptzBtn.setOnClickListener(this);
        this.fisheyeBtn.setOnClickListener(this);
        this.rainbrushBtn.setOnClickListener(this);
        this.pirBtn.setOnClickListener(this);
        this.sirenImg = (ImageView) this.findViewById(R.id.siren_img);
        this.sirenCountTxt = (TextView) this.findViewById(R.id.siren_count_txt);
        this.normalRightMenu = this.findViewById(R.id.normal_right_menu);
        // Runs after the layout is inflated; it binds the PTZ panel that setControlMode shows and
        // hides.
        this.initPtzLayout();
        // Push device types (common_push, telrilor_push) get no vibration or device talk on long
        // press.
        this.talkBtn.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (presenter.getDeviceType2() != PlayHelper.PlayDeviceType.common_push && presenter.getDeviceType2() != PlayHelper.PlayDeviceType.telrilor_push) {
                    CommonHelper.longClickVibrator(context);
                    presenter.startDeviceTalk();
                    return true;
                }

                // For push devices, returning false leaves the long press unconsumed, so the
                // menu_h_talk click can still fire on release.
                return false;
            }
        });
        this.sirenBtn = this.findViewById(R.id.menu_siren);
        this.sirenBtn.setOnClickListener(this);
        this.sirenImg = (ImageView) this.findViewById(R.id.siren_img);
        this.sirenCountTxt = (TextView) this.findViewById(R.id.siren_count_txt);
        this.lightBtn = (ImageView) this.findViewById(R.id.menu_light);
        this.lightBtn.setOnClickListener(this);
    }

    /**
     * Only GONE posts HIDE_MENU, and only with the platform flag on; becoming INVISIBLE posts
     * nothing.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.GONE && AppContext.getAppProvider().isPlatformEnabled()) {
            PlayHelper.postEvent(EventNotifier.HIDE_MENU);
        }

    }

    /**
     * Returns the siren button to its idle look: count -1, empty hidden text, siren icon shown.
     * removeCallbacksAndMessages(null) drops every pending message and Runnable on that handler,
     * not only 3001 and 3002.
     */
    public void resetCountdown(Handler handler) {
        this.sirenCountdown = -1;
        this.sirenCountTxt.setText("");
        this.sirenCountTxt.setVisibility(View.GONE);
        this.sirenImg.setVisibility(View.VISIBLE);
        handler.removeCallbacksAndMessages(null);
    }

    public void setPtzSelected(boolean selected) {
        this.ptzBtn.setSelected(selected);
    }

    public void setPlaySelected(boolean selected) {
        this.playBtn.setSelected(selected);
    }

    public void setRecordSelected(boolean selected) {
        this.recordBtn.setSelected(selected);
    }

    /**
     * All three sections are first reset to a baseline (right menu and PTZ panel GONE, bottom
     * container VISIBLE), so a switch never leaves the previous mode's panel showing. Each case
     * then reveals only its own part. pir and rainbrush make the bottom container INVISIBLE, which
     * keeps its space, and cancel auto-hide so the bar stays up.
     */
    public void setControlMode(PlayBottomControlViewHor.Mode mode) {
        this.mode = mode;
        this.normalRightMenu.setVisibility(View.GONE);
        this.ptzLayout.setVisibility(View.GONE);
        this.bottomContainer.setVisibility(View.VISIBLE);
        switch (mode) {
            case ptz:
                this.ptzLayout.setVisibility(View.VISIBLE);
                this.showWithoutAnimation();
                break;
            case pir:
            case rainbrush:
                this.bottomContainer.setVisibility(View.INVISIBLE);
                this.normalRightMenu.setVisibility(View.VISIBLE);
                this.cancelAutoHide();
                break;
            case normal:
                this.normalRightMenu.setVisibility(View.VISIBLE);
                this.showWithoutAnimation();
        }

    }

    /**
     * A positive count shows "<n>S" in place of the siren icon and queues message 3001 one second
     * later, after removing any pending 3001 so only one tick waits. Zero or a negative count goes
     * to resetCountdown instead. Example: 10 shows "10S".
     */
    public void startCountdown(int sirenCountdown, Handler handler) {
        this.sirenCountdown = sirenCountdown;
        if (sirenCountdown > 0) {
            this.sirenCountTxt.setVisibility(View.VISIBLE);
            this.sirenCountTxt.setText(this.sirenCountdown + "S");
            this.sirenImg.setVisibility(View.GONE);
            handler.removeMessages(3001);
            handler.sendEmptyMessageDelayed(3001, 1000L);
        } else {
            this.resetCountdown(handler);
        }

    }

    public void setAudioOn(boolean audioOn) {
        this.soundBtn.setSelected(audioOn);
        // The selected state and the icon are set from the same flag, so they always agree.
        int res = audioOn ? R.drawable.horizontal_livepreview_window_audioon_n : R.drawable.horizontal_livepreview_window_audiooff_n;
        this.soundBtn.setImageResource(res);
    }

    public void setStreamSmooth(boolean smooth) {
        // true picks the clear drawable and false the smooth one; resetControls passes true when
        // the presenter reports SUB_STREAM.
        int res = smooth ? R.drawable.horizontal_livepreview_window_clear_n : R.drawable.horizontal_livepreview_window_smooth_n;
        this.streamBtn.setImageResource(res);
    }

    public void setTalkSelected(boolean selected) {
        this.talkBtn.setSelected(selected);
    }

    /**
     * Only the light button's selected state changes here; onClick then sends the inverse of that
     * state as the next light request.
     */
    public void setLightSelected(String deviceAbility, boolean selected) {
        this.lightBtn.setSelected(selected);
    }

    /**
     * In pir and rainbrush modes setControlMode pinned the bar visible, so taps that would toggle
     * it are swallowed; every other mode uses the base toggle.
     */
    @Override
    public void toggleVisibility() {
        if (this.mode != PlayBottomControlViewHor.Mode.pir && this.mode != PlayBottomControlViewHor.Mode.rainbrush) {
            super.toggleVisibility();
        }

    }

    public View getStreamBtn() {
        return this.streamBtn;
    }

    /**
     * Returns a new two-element array filled by getLocationOnScreen: [0] is x and [1] is y of the
     * stream button's top-left corner, in screen pixels.
     */
    public int[] getStreamBtnLoction() {
        int[] location = new int[2];
        this.streamBtn.getLocationOnScreen(location);
        return location;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Goes back to live preview. setPreviewMode(true) sets the presenter's view type and hides
        // this button, then the current window is refreshed and the push channel played.
        // hideLoading runs only if the presenter has a view for that window.
        if (id == R.id.return_preview_btn_hor) {
            this.setPreviewMode(true);
            this.presenter.refreshWindow(this.presenter.getCurrentWindow());
            this.presenter.playPushChannel();
            if (this.presenter.getWindowView(this.presenter.getCurrentWindow()) != null) {
                this.presenter.getWindowView(this.presenter.getCurrentWindow()).hideLoading();
            }
        } else if (id == R.id.title_left_image) {
            this.presenter.showPlayerTip();
        } else if (id == R.id.play_btn) {
            this.playOrStopAction(this.playBtn.isSelected());
        } else if (id == R.id.stream_btn) {
            // Taps are ignored while nothing is playing. Otherwise the stream flips: MAIN_STREAM
            // requests SUB_STREAM, and any other state requests MAIN_STREAM.
            if (!this.presenter.isPlaying()) {
                return;
            }

            int type;
            type = this.presenter.getStreamState() == StreamDispatcher.MAIN_STREAM ? StreamDispatcher.SUB_STREAM : StreamDispatcher.MAIN_STREAM;

            this.presenter.setStreamSize(type);
        } else if (id == R.id.sound_btn) {
            this.onSoundClick();
        } else if (id == R.id.home_menu_playback) {
            this.presenter.openPlayback(PlayHelper.PlayDeviceType.preview_nav.name());
        } else if (R.id.menu_h_record == id) {
            this.presenter.startOrStopRecord(PlayConstants.invalidValue);
        } else if (R.id.menu_h_camera == id) {
            this.presenter.startCaptureOrSnapshot(PlayConstants.invalidValue);
        } else if (R.id.menu_h_talk == id) {
            this.presenter.startChannelTalk();
        } else if (R.id.ptz_btn == id) {
            this.presenter.togglePtz();
        } else if (id == R.id.fisheye_btn) {
            // BLOCKED_ACTION is posted first. The second argument to toggleFishEye is true unless
            // the window mode is already fisheye.
            PlayHelper.postEvent(EventNotifier.BLOCKED_ACTION);
            PlayWindowPresenter presenter = this.presenter;
            presenter.toggleFishEye(PlayConstants.invalidValue, presenter.getWindowMode() != PlayHelper.WindowMode.fisheye);
        } else if (id == R.id.raninbrush_btn) {
            // Rain brush and PIR behave the same way: an unselected button starts its action, and
            // a selected one only posts BLOCKED_ACTION.
            if (!view.isSelected()) {
                this.presenter.startRainBrush();
            } else {
                PlayHelper.postEvent(EventNotifier.BLOCKED_ACTION);
            }
        } else if (id == R.id.pir_btn) {
            if (!view.isSelected()) {
                this.presenter.requestDeviceSetting();
            } else {
                PlayHelper.postEvent(EventNotifier.BLOCKED_ACTION);
            }
        } else if (id == R.id.lock_btn) {
            this.presenter.openPlaybackWindow();
        } else if (id == R.id.menu_siren) {
            // startCountdown hides the siren icon, so the request flag is true when idle and false
            // while a countdown is showing.
            boolean open = this.sirenImg.getVisibility() == View.VISIBLE;
            this.presenter.setStreamSelect(1, open);
        } else if (id == R.id.menu_light) {
            // The request is the inverse of the current selected state; the button itself changes
            // only through setLightSelected.
            boolean open = !this.lightBtn.isSelected();
            this.presenter.applyStreamSwitch(0, open);
        } else if (id == R.id.menu_hor_ptz_zoom || id == R.id.menu_hor_ptz_aperture || id == R.id.menu_hor_ptz_locate) {
            Bundle b = new Bundle();
            String strNotify = EventNotifier.PTZ_MENU;
            if (id == R.id.menu_hor_ptz_zoom) {
                b.putInt("integer_param", 1);
            } else if (id == R.id.menu_hor_ptz_aperture) {
                b.putInt("integer_param", 3);
            } else if (id == R.id.menu_hor_ptz_locate) {
                b.putInt("integer_param", 17);
                if (this.presenter.checkPaasSupport(PlayConstants.invalidValue, true)) {
                    return;
                }
            }

            PlayHelper.postEventWithBundle(strNotify, b);
        }

    }

    /**
     * The presenter's view type picks the call: playback uses togglePlay2, any other type uses
     * togglePlay. A selected play button is then cleared, so it never stays selected after a tap.
     */
    private void playOrStopAction(boolean action) {
        if (this.presenter.getViewType() == AppConstant.ViewType.playback) {
            this.presenter.togglePlay2();
        } else {
            this.presenter.togglePlay();
        }

        if (this.playBtn.isSelected()) {
            this.setPlaySelected(false);
        }

    }

    /**
     * All twelve buttons get an explicit visibility here, which overrides the capability checks
     * from initViews; windowType appears only in the log line. Plus devices drop talk, PTZ,
     * stream, rain brush and PIR. Both branches hide lock, siren and light.
     */
    public void showCctvPlaybackControls(boolean isPlusDevice, int windowType) {
        LogUtil.d("PlayTopMessage", "changeToCctvPlaybackMode windowWidth:" + windowType);
        if (isPlusDevice) {
            this.cameraBtn.setVisibility(View.VISIBLE);
            this.recordBtn.setVisibility(View.VISIBLE);
            this.talkBtn.setVisibility(View.GONE);
            this.soundBtn.setVisibility(View.VISIBLE);
            this.lockBtn.setVisibility(View.GONE);
            this.ptzBtn.setVisibility(View.GONE);
            this.fisheyeBtn.setVisibility(View.VISIBLE);
            this.streamBtn.setVisibility(View.GONE);
            this.rainbrushBtn.setVisibility(View.GONE);
            this.pirBtn.setVisibility(View.GONE);
            this.sirenBtn.setVisibility(View.GONE);
            this.lightBtn.setVisibility(View.GONE);
        } else {
            this.cameraBtn.setVisibility(View.VISIBLE);
            this.recordBtn.setVisibility(View.VISIBLE);
            this.talkBtn.setVisibility(View.VISIBLE);
            this.soundBtn.setVisibility(View.VISIBLE);
            this.lockBtn.setVisibility(View.GONE);
            this.ptzBtn.setVisibility(View.VISIBLE);
            this.fisheyeBtn.setVisibility(View.VISIBLE);
            this.streamBtn.setVisibility(View.VISIBLE);
            this.rainbrushBtn.setVisibility(View.VISIBLE);
            this.pirBtn.setVisibility(View.VISIBLE);
            this.sirenBtn.setVisibility(View.GONE);
            this.lightBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Camera, record and sound always show, and PTZ, rain brush, PIR, siren and light always hide.
     * A plus device swaps lock, talk and stream for fisheye; any other device does the reverse.
     */
    public void showDoorPlaybackControls(boolean isPlusDevice, int windowType) {
        LogUtil.d("PlayTopMessage", "changeToDoorPlayBackMode windowWidth:" + windowType);
        this.cameraBtn.setVisibility(View.VISIBLE);
        if (isPlusDevice) {
            this.lockBtn.setVisibility(View.GONE);
            this.talkBtn.setVisibility(View.GONE);
        } else {
            this.lockBtn.setVisibility(View.VISIBLE);
            this.talkBtn.setVisibility(View.VISIBLE);
        }

        this.recordBtn.setVisibility(View.VISIBLE);
        this.soundBtn.setVisibility(View.VISIBLE);
        this.ptzBtn.setVisibility(View.GONE);
        if (isPlusDevice) {
            this.fisheyeBtn.setVisibility(View.VISIBLE);
            this.streamBtn.setVisibility(View.GONE);
        } else {
            this.fisheyeBtn.setVisibility(View.GONE);
            this.streamBtn.setVisibility(View.VISIBLE);
        }

        this.rainbrushBtn.setVisibility(View.GONE);
        this.pirBtn.setVisibility(View.GONE);
        this.sirenBtn.setVisibility(View.GONE);
        this.lightBtn.setVisibility(View.GONE);
    }

    /**
     * The plus branch matches showCctvPlaybackControls. The other branch hides PTZ, fisheye, rain
     * brush and PIR, and shows siren and light instead.
     */
    public void showCctvPlaybackControlsAlt(boolean isPlusDevice, int windowType) {
        LogUtil.d("PlayTopMessage", "changeToCctvPlaybackMode windowWidth:" + windowType);
        if (isPlusDevice) {
            this.cameraBtn.setVisibility(View.VISIBLE);
            this.recordBtn.setVisibility(View.VISIBLE);
            this.talkBtn.setVisibility(View.GONE);
            this.soundBtn.setVisibility(View.VISIBLE);
            this.lockBtn.setVisibility(View.GONE);
            this.ptzBtn.setVisibility(View.GONE);
            this.fisheyeBtn.setVisibility(View.VISIBLE);
            this.streamBtn.setVisibility(View.GONE);
            this.rainbrushBtn.setVisibility(View.GONE);
            this.pirBtn.setVisibility(View.GONE);
            this.sirenBtn.setVisibility(View.GONE);
            this.lightBtn.setVisibility(View.GONE);
        } else {
            this.cameraBtn.setVisibility(View.VISIBLE);
            this.recordBtn.setVisibility(View.VISIBLE);
            this.talkBtn.setVisibility(View.VISIBLE);
            this.soundBtn.setVisibility(View.VISIBLE);
            this.lockBtn.setVisibility(View.GONE);
            this.ptzBtn.setVisibility(View.GONE);
            this.fisheyeBtn.setVisibility(View.GONE);
            this.streamBtn.setVisibility(View.VISIBLE);
            this.rainbrushBtn.setVisibility(View.GONE);
            this.pirBtn.setVisibility(View.GONE);
            this.sirenBtn.setVisibility(View.VISIBLE);
            this.lightBtn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Must be called before any click reaches this view. It syncs the return button with the
     * presenter's view type at once, so the presenter must already hold its type.
     */
    public void setPresenter(PlaybackPresenter2 presenter) {
        this.presenter = presenter;
        this.refreshPreviewMode();
    }

    /**
     * Each call decrements the count. While the count stays positive, startCountdown redraws
     * "<n>S" and queues 3001, and the remove and send pair after it still leaves exactly one 3001
     * pending. At zero it queues 3002 one second later and keeps the last text. Example: from 2,
     * one tick shows "1S" and queues 3001; the next reaches 0 and queues 3002 while "1S" still
     * shows.
     */
    public void tickCountdown(Handler handler) {
        --this.sirenCountdown;
        if (this.sirenCountdown <= 0) {
            handler.removeMessages(3002);
            handler.sendEmptyMessageDelayed(3002, 1000L);
        } else {
            this.startCountdown(this.sirenCountdown, handler);
            handler.removeMessages(3001);
            handler.sendEmptyMessageDelayed(3001, 1000L);
        }

    }

    /**
     * Returns to normal mode, re-syncs the stream icon from the presenter and clears the PTZ and
     * PIR selection; the presenter must already be set.
     */
    public void resetControls() {
        this.setControlMode(PlayBottomControlViewHor.Mode.normal);
        this.setStreamSmooth(this.presenter.getStreamState() == StreamDispatcher.SUB_STREAM);
        this.ptzBtn.setSelected(false);
        this.pirBtn.setSelected(false);
    }

    /**
     * The icon follows isCurrentPlaying as read after togglePlay, not the state before the tap.
     */
    private void onSoundClick() {
        this.presenter.togglePlay(PlayConstants.invalidValue);
        boolean playing = this.presenter.isCurrentPlaying();
        this.setAudioOn(playing);
    }

    /**
     * Writes back the presenter's own view type: preview stays preview, and any other type is set
     * to playback.
     */
    private void refreshPreviewMode() {
        this.setPreviewMode(this.presenter.getViewType() == AppConstant.ViewType.preview);
    }

    /**
     * true means preview, where the return button becomes INVISIBLE and keeps its space; false
     * sets playback and shows the button.
     */
    public void setPreviewMode(boolean mode) {
        if (mode) {
            this.presenter.setViewType(AppConstant.ViewType.preview);
            this.returnPreviewBtn.setVisibility(View.INVISIBLE);
        } else {
            this.presenter.setViewType(AppConstant.ViewType.playback);
            this.returnPreviewBtn.setVisibility(View.VISIBLE);
        }

    }

    public enum Mode {
        ptz,
        rainbrush,
        pir,
        normal
    }
}
