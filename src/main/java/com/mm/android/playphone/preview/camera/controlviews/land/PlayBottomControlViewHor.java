/*
 * Landscape bottom control bar for live preview: it inflates its layout, makes itself the click
 * listener of each button, and turns each click into a call on the PlayPresenter or a posted
 * event. Which optional buttons show depends on the large-screen flag and on substring checks of a
 * capability string read once at bind time. A Mode field switches between the normal right menu,
 * the PTZ rudder menu, and a rainbrush or pir state that blanks the bar and stops auto-hiding.
 * Callers must set the presenter before clicks arrive. They drive the siren countdown through a
 * Handler they pass in, on which this class only posts and clears messages.
 */
package com.mm.android.playphone.preview.camera.controlviews.land;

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

import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.base.BaseAutoHideView;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.views.rudder.Rudder;

import app.playback.PlayPresenter;
import app.player.PlayConstants;
import com.mm.android.DMSSVDP.R;

import provider.AppContext;

import event.EventNotifier;

public class PlayBottomControlViewHor extends BaseAutoHideView {

   /**
    * Capability string read in bindViews and checked by substring, so any entry that merely
    * contains e.g. "PTZ" turns that button on; setSirenMenuVisible reuses it to restore the
    * optional buttons.
    */
   private String deviceAbility;


    /**
     * Chosen by setMode; pir and rainbrush act alike here: bar content hidden, auto-hide cancelled
     * and toggleVisibility ignored.
     */
    public enum Mode {
        ptz, rainbrush, pir, normal
    }

    private Context context;
    // 底部容器
    private View bottomContainer;

    private ImageView titleLeftImage;
    private ImageView playBtn;
    private ImageView streamBtn;
    private ImageView soundBtn;
    private ImageView splitBtn;
    private ImageView favoriteBtn;
    private ImageView recordBtn;
    private ImageView cameraBtn;
    private ImageView talkBtn;
    // PTZ按钮
    private ImageView ptzBtn;
    // 鱼眼模式按钮
    private ImageView fisheyeBtn;
    private ImageView rainbrushBtn;
    private ImageView pirBtn;
    // 主页面到回放的按钮
    private ImageView playbackBtn;
    // 警笛倒计时菜单
    private View sirenMenu;
    private ImageView sirenImg;
    private TextView sirenCountText;
    private ImageView lightBtn;
    // 倒计时变量
    private int sirenCount;
    // 正常显示的按钮
    private View normalRightMenu;
    // ptz操作布局
    private View ptzMenuLayout;
    private Rudder rudder;
    private ImageView ptzZoomBtn;
    private ImageView ptzLocateBtn;
    private ImageView ptzApertureBtn;
    /**
     * Starts as normal before setMode has ever run, so the layout's own initial visibilities apply
     * until the first setMode call.
     */
    private Mode mode = Mode.normal;
    private PlayPresenter presenter;

    public PlayBottomControlViewHor(Context context) {
        super(context);
        initView(context);
    }

    public PlayBottomControlViewHor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayBottomControlViewHor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates into this view itself and only then binds; bindViews looks up the inflated
     * children, so the two steps cannot be swapped.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.play_preview_bottom_control_land, this);
        bindViews();
    }

    /**
     * Advances the presenter to its next split mode, then reads back the mode the presenter
     * actually holds for the icon instead of reusing the requested value, and hides the toolbar.
     */
    private void onSplitClicked() {
        presenter.setSpliteMode(presenter.getNextSplitMode());
        setSplitIcon(presenter.getSplitMode());
        presenter.setToolbarVisible(false);
    }

    /**
     * Toggles audio with the invalidValue argument, then syncs the icon from isCurrentPlaying, so
     * the icon follows the presenter's state rather than assuming the toggle flipped it.
     */
    private void toggleSound() {
        presenter.togglePlay(PlayConstants.invalidValue);
        this.setSoundOn(presenter.isCurrentPlaying());
    }


    /**
     * Returns a two-element array with the stream button's screen x at index 0 and y at index 1,
     * in pixels.
     */
    public int[] getStreamBtnLoction() {
        int[] point = new int[2];
        streamBtn.getLocationOnScreen(point);
        return point;
    }

    /**
     * Must run after inflation. The capability string must be non-null, or the first contains call
     * throws. In large-screen mode the title icon is hidden and playback shown; otherwise playback
     * is gone and the title icon keeps its layout visibility.
     */
    private void bindViews() {
        bottomContainer = findViewById(R.id.bottom_container);

        playBtn = findViewById(R.id.play_btn);
        streamBtn = findViewById(R.id.stream_btn);
        soundBtn = findViewById(R.id.sound_btn);
        splitBtn = findViewById(R.id.split_btn);
        favoriteBtn = findViewById(R.id.favorite_btn);
        recordBtn = findViewById(R.id.menu_h_record);
        cameraBtn = findViewById(R.id.menu_h_camera);
        talkBtn = findViewById(R.id.menu_h_talk);
        ptzBtn = findViewById(R.id.ptz_btn);
        fisheyeBtn = findViewById(R.id.fisheye_btn);
        rainbrushBtn = findViewById(R.id.raninbrush_btn);
        pirBtn = findViewById(R.id.pir_btn);
        playbackBtn = findViewById(R.id.home_menu_playback);

        playbackBtn.setOnClickListener(this);

        deviceAbility = AppContext.getInstance().getCapabilities();
        titleLeftImage = findViewById(R.id.title_left_image);
        if (AppContext.getAppProvider().isLargeScreenMode()) {
            titleLeftImage.setVisibility(GONE);
            playbackBtn.setVisibility(VISIBLE);

        } else {
            playbackBtn.setVisibility(GONE);
        }
        // Each optional button follows one capability substring: FishEye, Wiper, LightSound, PTZ;
        // setSirenMenuVisible(false) repeats these exact checks.
        if (deviceAbility.contains("FishEye")) {
            fisheyeBtn.setVisibility(VISIBLE);
        } else {
            fisheyeBtn.setVisibility(GONE);
        }
        if (deviceAbility.contains("Wiper")) {
            rainbrushBtn.setVisibility(VISIBLE);
        } else {
            rainbrushBtn.setVisibility(GONE);
        }
        if (deviceAbility.contains("LightSound")) {

            pirBtn.setVisibility(VISIBLE);
        } else {
            pirBtn.setVisibility(GONE);
        }
            if (deviceAbility.contains("PTZ")) {
                ptzBtn.setVisibility(VISIBLE);
            } else {
                ptzBtn.setVisibility(GONE);
            }


        titleLeftImage.setOnClickListener(this);
        playBtn.setOnClickListener(this);
        streamBtn.setOnClickListener(this);
        soundBtn.setOnClickListener(this);
        splitBtn.setOnClickListener(this);
        favoriteBtn.setOnClickListener(this);
        recordBtn.setOnClickListener(this);
        cameraBtn.setOnClickListener(this);
        talkBtn.setOnClickListener(this);
        ptzBtn.setOnClickListener(this);
        fisheyeBtn.setOnClickListener(this);
        rainbrushBtn.setOnClickListener(this);
        pirBtn.setOnClickListener(this);
        sirenMenu = findViewById(R.id.menu_siren);
        sirenMenu.setOnClickListener(this);
        sirenImg = findViewById(R.id.siren_img);
        sirenCountText = findViewById(R.id.siren_count_txt);
        lightBtn = findViewById(R.id.menu_light);
        lightBtn.setOnClickListener(this);

        // 正常的菜单
        normalRightMenu = findViewById(R.id.normal_right_menu);


        // ptz部分操作
        bindPtzViews();

        // Push device types get no device talk on long press. For them the long press is left
        // unconsumed, so the normal click, startChannelTalk, still fires on release.
        talkBtn.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (presenter.getDeviceType2() != PlayHelper.PlayDeviceType.common_push &&
                        presenter.getDeviceType2() != PlayHelper.PlayDeviceType.telrilor_push) {
                    CommonHelper.longClickVibrator(context);
                    presenter.startDeviceTalk();
                    return true;
                }
                return false;
            }
        });
    }

    private void bindPtzViews() {
        ptzMenuLayout = findViewById(R.id.menu_hor_layout_ptz);
        rudder = findViewById(R.id.hor_rudder);
        ptzZoomBtn = findViewById(R.id.menu_hor_ptz_zoom);
        ptzLocateBtn = findViewById(R.id.menu_hor_ptz_locate);
        ptzApertureBtn = findViewById(R.id.menu_hor_ptz_aperture);
        ptzZoomBtn.setOnClickListener(this);
        ptzLocateBtn.setOnClickListener(this);
        ptzApertureBtn.setOnClickListener(this);
        rudder.setRudderListener(new Rudder.RudderListener() {
            @Override
            public void onRudder(int angle, PTZDispatcher.PtzOperationType type) {
                // Every rudder event goes straight to the presenter; only the unknow type carries
                // 1 as the second argument, any direction carries 0.
                if (type == PTZDispatcher.PtzOperationType.unknow) {
                    presenter.ptzStartAction(type, 1, false);
                } else {
                    presenter.ptzStartAction(type, 0, false);
                }
            }
        });
        // 大屏模式且密度为1时放大摇杆
        if (AppContext.getAppProvider().isLargeScreenMode() && context.getResources().getDisplayMetrics().density == 1) {
            // Rudder is 240dp square on large screens at density exactly 1, else 180dp; the cast
            // requires the rudder's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) rudder.getLayoutParams();
            param.width = UIUtils.dp2px(context, 240);
            param.height = UIUtils.dp2px(context, 240);
            rudder.setLayoutParams(param);
        } else {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) rudder.getLayoutParams();
            param.width = UIUtils.dp2px(context, 180);
            param.height = UIUtils.dp2px(context, 180);
            rudder.setLayoutParams(param);
        }
    }

    /**
     * Hides both menus and shows the container first, so in normal and ptz exactly one menu ends
     * up visible. For rainbrush and pir the container becomes INVISIBLE, keeping its space, the
     * normal menu is set visible inside it, and auto-hide is cancelled instead of showing the bar.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        normalRightMenu.setVisibility(GONE);
        ptzMenuLayout.setVisibility(GONE);
        bottomContainer.setVisibility(VISIBLE);
        switch (mode) {
            case ptz:
                ptzMenuLayout.setVisibility(VISIBLE);
                showWithoutAnimation();
                break;
            case normal:
                normalRightMenu.setVisibility(VISIBLE);
                showWithoutAnimation();
                break;
            case rainbrush:
            case pir:
                bottomContainer.setVisibility(INVISIBLE);
                normalRightMenu.setVisibility(VISIBLE);
                cancelAutoHide();
                break;
        }
    }

    public void setPresenter(PlayPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Needs the presenter set. Returns to normal mode and clears selection on split, favorite, ptz
     * and pir; record, talk, fisheye and light selections are left as they are.
     */
    public void resetBottomState() {
        setMode(Mode.normal);
        setStreamIcon(presenter.getStreamState() == StreamDispatcher.SUB_STREAM);
        splitBtn.setSelected(false);
        favoriteBtn.setSelected(false);
        ptzBtn.setSelected(false);
        pirBtn.setSelected(false);
    }

    /**
     * Only four, nine and sixteen change the icon; any other split mode keeps the previous
     * drawable.
     */
    public void setSplitIcon(PlayHelper.SpliteMode mode) {
        switch (mode) {
            case four:
                splitBtn.setImageResource(R.drawable.livepreview_window_foursplit_hor);
                break;
            case nine:
                splitBtn.setImageResource(R.drawable.livepreview_window_ninesplit_hor);
                break;
            case sixteen:
                splitBtn.setImageResource(R.drawable.livepreview_window_sixteensplit_hor);
                break;
        }
    }

    /**
     * true shows the clear drawable, false the smooth one; resetBottomState and
     * setSplitFavoriteSelected pass true when the presenter reports SUB_STREAM.
     */
    public void setStreamIcon(boolean mainsteam) {
        int res = mainsteam ? R.drawable.horizontal_livepreview_window_clear_n : R.drawable.horizontal_livepreview_window_smooth_n;
        streamBtn.setImageResource(res);
    }

    public View getStreamBtn() {
        return streamBtn;
    }

    /**
     * Selection state and drawable are set together so both reflect isSoundOn.
     */
    public void setSoundOn(boolean isSoundOn) {
        soundBtn.setSelected(isSoundOn);
        int res = isSoundOn ? R.drawable.horizontal_livepreview_window_audioon_n :
                R.drawable.horizontal_livepreview_window_audiooff_n;
        soundBtn.setImageResource(res);
    }

    @Override
    public void toggleVisibility() {
        // Calls are ignored in pir and rainbrush modes, so the bar stays as setMode left it.
        if (mode == Mode.pir || mode == Mode.rainbrush) {
            return;
        }
        super.toggleVisibility();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; every branch that acts uses the presenter, so it must be set
        // before the first click.
        int id = v.getId();
        if (id == R.id.play_btn) {
            presenter.togglePlay();
        } else if (id == R.id.title_left_image) {
            presenter.showPlayerTip();
        } else if (id == R.id.stream_btn) {
            // Ignored while nothing plays. Otherwise the opposite stream is picked: MAIN_STREAM
            // now gives SUB_STREAM, any other state gives MAIN_STREAM, and that value goes to
            // presenter.setAudio.
            if (!presenter.isPlaying()) {
                return;
            }
            int stream = presenter.getStreamState() == StreamDispatcher.MAIN_STREAM ? StreamDispatcher.SUB_STREAM : StreamDispatcher.MAIN_STREAM;
            presenter.setAudio(stream);
        } else if (id == R.id.sound_btn) {
            toggleSound();
        } else if (id == R.id.split_btn) {
            onSplitClicked();
        } else if (id == R.id.favorite_btn) {
            presenter.onFavoriteClicked();
        } else if (id == R.id.home_menu_playback) {
            presenter.openPlayback(PlayHelper.PlayDeviceType.preview_nav.name());
        } else if (R.id.menu_h_record == id) {
            presenter.startOrStopRecord(PlayConstants.invalidValue);
        } else if (R.id.menu_h_camera == id) {
            presenter.startCaptureOrSnapshot(PlayConstants.invalidValue);
        } else if (R.id.menu_h_talk == id) {
            presenter.startChannelTalk();

        } else if (R.id.ptz_btn == id) {
            presenter.togglePtz();
        } else if (id == R.id.fisheye_btn) {
            // The open panel is closed first; fisheye is then turned on when the window mode is
            // not fisheye and off when it is.
            PlayHelper.postEvent(EventNotifier.CLOSE_PANEL_EVENT);
            presenter.toggleFishEye(PlayConstants.invalidValue, presenter.getWindowMode() != PlayHelper.WindowMode.fisheye);
        } else if (id == R.id.raninbrush_btn) {
            // Here and for pir below, an unselected button starts the feature and a selected one
            // only posts the close-panel event.
            if (!v.isSelected()) {
                presenter.startRainBrush();
            } else {
                PlayHelper.postEvent(EventNotifier.CLOSE_PANEL_EVENT);
            }
        } else if (id == R.id.pir_btn) {
            if (!v.isSelected()) {
                presenter.requestDeviceSetting();
            } else {
                PlayHelper.postEvent(EventNotifier.CLOSE_PANEL_EVENT);
            }
        } else if (id == R.id.menu_siren) {
            // isChecked is true while the siren icon shows, meaning no countdown text is on
            // screen, and is sent with 1; the light branch below sends 0 with the inverse of its
            // current selection.
            boolean isChecked = sirenImg.getVisibility() == VISIBLE;
            presenter.setStreamSelect(1, isChecked);
        } else if (id == R.id.menu_light) {
            boolean isChecked = !(lightBtn.isSelected());
            presenter.applyStreamSwitch(0, isChecked);
        } else if (id == R.id.menu_hor_ptz_zoom || id == R.id.menu_hor_ptz_aperture || id == R.id.menu_hor_ptz_locate) {
            // Zoom, aperture and locate share one event, told apart by integer_param 1, 3 or 17.
            // Locate first asks checkPaasSupport and posts nothing when that returns true.
            Bundle bundle = new Bundle();
            String eventName = EventNotifier.PTZ_MENU_EVENT;
            if (id == R.id.menu_hor_ptz_zoom) {
                bundle.putInt("integer_param", 1);
            } else if (id == R.id.menu_hor_ptz_aperture) {
                bundle.putInt("integer_param", 3);
            } else if (id == R.id.menu_hor_ptz_locate) {
                bundle.putInt("integer_param", 17);
                if (presenter.checkPaasSupport(PlayConstants.invalidValue, true)) {
                    return;
                }
            }
            PlayHelper.postEventWithBundle(eventName, bundle);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == GONE && AppContext.getAppProvider().isLargeScreenMode()) {
            PlayHelper.postEvent(EventNotifier.BOTTOM_HIDDEN_EVENT);
        }
    }

    public void setSirenLightEnabled(boolean enabled) {
        // Passing true sets the siren and light buttons to half opacity and disables them; false
        // restores full opacity and enables them.
        if (enabled) {
            sirenMenu.setAlpha(0.5f);
            sirenMenu.setEnabled(false);
            lightBtn.setAlpha(0.5f);
            lightBtn.setEnabled(false);
        } else {
            sirenMenu.setAlpha(1f);
            sirenMenu.setEnabled(true);
            lightBtn.setAlpha(1f);
            lightBtn.setEnabled(true);
        }

    }

    /**
     * Dims and disables play, split, favorite and playback; this class has no call that enables
     * them again.
     */
    public void disableBottomButtons() {
        playBtn.setEnabled(false);
        playBtn.setAlpha(0.5f);
        splitBtn.setEnabled(false);
        splitBtn.setAlpha(0.5f);
        favoriteBtn.setEnabled(false);
        favoriteBtn.setAlpha(0.5f);
        playbackBtn.setEnabled(false);
        playbackBtn.setAlpha(0.5f);

    }

    /**
     * Showing the siren menu resets the countdown, which clears every pending message on the
     * handler, and hides the four capability buttons; hiding it brings those back from the same
     * checks as bindViews.
     */
    public void setSirenMenuVisible(boolean show, Handler handler) {
        if (show) {
            sirenMenu.setVisibility(VISIBLE);
            sirenMenu.setSelected(false);
            lightBtn.setVisibility(VISIBLE);
            resetSirenCount(handler);
            ptzBtn.setVisibility(GONE);
            fisheyeBtn.setVisibility(GONE);
            rainbrushBtn.setVisibility(GONE);
            pirBtn.setVisibility(GONE);
        } else {
            sirenMenu.setVisibility(GONE);
            lightBtn.setVisibility(GONE);
            ptzBtn.setVisibility(deviceAbility.contains("PTZ") ? VISIBLE : GONE);
            fisheyeBtn.setVisibility(deviceAbility.contains("FishEye") ? VISIBLE : GONE);
            rainbrushBtn.setVisibility(deviceAbility.contains("Wiper") ? VISIBLE : GONE);
            pirBtn.setVisibility(deviceAbility.contains("LightSound") ? VISIBLE : GONE);
        }
    }

    /**
     * Sets the count to -1 and swaps the text back for the icon. removeCallbacksAndMessages(null)
     * drops all pending messages and callbacks on this handler, not only countdown ones, so work
     * others queued on a shared handler is dropped too.
     */
    public void resetSirenCount(Handler handler) {
        sirenCount = -1;
        sirenCountText.setText("");
        sirenCountText.setVisibility(GONE);
        sirenImg.setVisibility(VISIBLE);
        //清空定时消息
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A positive duration shows e.g. "5S" in place of the icon and keeps a single message 3001
     * pending one second ahead; zero or a negative value falls back to resetSirenCount.
     */
    public void startSirenCountdown(int duration, Handler handler) {
        sirenCount = duration;
        if (duration > 0) {
            sirenCountText.setVisibility(VISIBLE);
            sirenCountText.setText(sirenCount + "S");
            sirenImg.setVisibility(GONE);
            handler.removeMessages(3001);
            handler.sendEmptyMessageDelayed(3001, 1000);
        } else {
            resetSirenCount(handler);
        }
    }

    /**
     * Example: at 3 a tick gives 2, shows "2S" and still leaves one pending 3001, since the extra
     * remove-and-send repeats what startSirenCountdown did. At 1 a tick gives 0, so 3002 is queued
     * after a second instead and the text stays "1S", as this branch does not redraw it.
     */
    public void tickSirenCountdown(Handler handler) {
        sirenCount--;
        if (sirenCount <= 0) {
            handler.removeMessages(3002);
            handler.sendEmptyMessageDelayed(3002, 1000);
        } else {
            startSirenCountdown(sirenCount, handler);
            handler.removeMessages(3001);
            handler.sendEmptyMessageDelayed(3001, 1000);
        }
    }

    /**
     * Refreshes the stream icon from the presenter, then gives split and favorite the same
     * selection.
     */
    public void setSplitFavoriteSelected(boolean splitSelected) {
        setStreamIcon(presenter.getStreamState() == StreamDispatcher.SUB_STREAM);
        favoriteBtn.setSelected(splitSelected);
        splitBtn.setSelected(splitSelected);
    }

    public void setPlaySelected(boolean selected) {
        playBtn.setSelected(selected);
    }

    public void onPlaceholder(boolean b) {

    }

    public void setRecordSelected(boolean recording) {
        recordBtn.setSelected(recording);
    }

    public void setTalkSelected(boolean selected) {
        talkBtn.setSelected(selected);
    }

    public void setLightSelected(String stype, boolean b) {
        lightBtn.setSelected(b);
    }

    public void setPtzSelected(boolean selected) {
        ptzBtn.setSelected(selected);

    }

    public void setFisheyeSelected(boolean selected) {
        fisheyeBtn.setSelected(selected);
    }
}
