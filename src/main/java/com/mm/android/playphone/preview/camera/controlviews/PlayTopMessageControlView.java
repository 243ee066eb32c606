/*
 * Builds the top playback toolbar. Clicks on its buttons all arrive in onClick and are forwarded
 * to a PlaybackPresenter2, which must be supplied through setPresenter first; the presenter's
 * state comes back through the set*Selected setters. The three changeTo*PlaybackMode methods
 * decide which slot containers show and how wide they are, either a fifth of the window each or
 * 72dp. The siren countdown is state shared by showCountdown, tickCountdown and resetCountdown,
 * paced by messages 3001 and 3002 on a Handler the caller passes in. The stream button's click
 * goes through streamAction, which hands a join point to the click event aspect, and its work
 * lives in streamActionBody.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEventAspect;
import statistics.ClickEvent;
import event.EventNotifier;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.player.PlayConstants;
import app.playback.PlaybackPresenter2;
import com.mm.android.DMSSVDP.R;

public class PlayTopMessageControlView extends BaseView {
    /**
     * Static part of the execution join point for streamAction, built once in the static
     * initializer and joined with the current instance into a full join point on each stream
     * click.
     */
    private static JoinPoint.StaticPart streamActionJoinPoint;
    private ImageView startIcon;
    private ImageView soundIcon;
    private View cloudMenu;
    private View lockMenu;
    private View streamMenu;
    private View wiperMenu;
    private View pirMenu;
    private View sirenMenu;
    private View lightMenu;
    private View fisheyeMenu;
    /**
     * Takes the siren icon's place while a countdown runs: showCountdown shows this text and hides
     * sirenMenu, and resetCountdown does the reverse, so after either call only one of them is
     * visible.
     */
    private TextView sirenCountText;
    /**
     * Seconds left on the siren countdown: set by showCountdown, decremented by tickCountdown,
     * forced to -1 by resetCountdown, and 0 before any countdown has started.
     */
    private int countdownSeconds;
    private ImageView talkIcon;
    private View snapshotMenu;
    private View recordMenu;
    /**
     * The *Container fields are the slots that the changeTo*PlaybackMode methods resize and show
     * or hide; the *Menu and *Icon fields are the buttons that receive clicks.
     */
    private View startContainer;
    private View soundContainer;
    private View cloudContainer;
    private View lockContainer;
    private View streamContainer;
    private View wiperContainer;
    private View pirContainer;
    private View sirenContainer;
    private View lightContainer;
    private View fisheyeContainer;
    private View talkContainer;
    private View snapshotContainer;
    private View recordContainer;
    /**
     * Package-private, which lets the static streamActionBody read it through the view. It is null
     * until setPresenter is called, and most click handlers and updateStreamState dereference it.
     */
    PlaybackPresenter2 presenter;

    static {
        // Runs once when the class loads, so streamActionJoinPoint exists before any instance can
        // receive a click.
        initJoinPoints();
    }

    /**
     * Each constructor inflates the layout and binds the buttons, so all view fields are set by
     * the time it returns; presenter is not.
     */
    public PlayTopMessageControlView(Context context) {
        super(context);
        initView(context);
    }

    public PlayTopMessageControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayTopMessageControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private static void initJoinPoints() {
        Factory factory;
        // The modifier string "2" is Modifier.PRIVATE, matching streamAction's declaration as a
        // private, no-argument void method.
        streamActionJoinPoint = (factory = new Factory("PlayTopMessageControlView.java", PlayTopMessageControlView.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("2", "streamAction",
                "com.mm.android.playphone.preview.camera.controlviews.PlayTopMessageControlView", "", "", "", "void"),
                517);
    }

    private void initView(Context context) {
        // Inflating with this view as the root adds the layout's views as its children, which
        // bindViews then finds by id.
        LayoutInflater.from(context).inflate(R.layout.play_message_top_control, this);
        bindViews();
    }

    public void setPresenter(PlaybackPresenter2 presenter) {
        this.presenter = presenter;
    }

    /**
     * Moves the siren countdown on by one second. Above zero it redraws the text and queues 3001
     * again for one second later; at zero or below it queues 3002 instead and leaves the last text
     * showing. Example: from 2, one call shows 1S and queues 3001, and the next call reaches 0 and
     * queues 3002 with 1S still on screen.
     */
    public void tickCountdown(Handler handler) {
        countdownSeconds--;
        if (countdownSeconds <= 0) {
            // Removing before sending keeps repeated ticks from leaving more than one 3002
            // pending.
            handler.removeMessages(3002);
            handler.sendEmptyMessageDelayed(3002, 1000);
        } else {
            showCountdown(countdownSeconds, handler);
            // showCountdown has just queued 3001; removing it and sending again still leaves a
            // single pending 3001.
            handler.removeMessages(3001);
            handler.sendEmptyMessageDelayed(3001, 1000);
        }
    }

    public void updateStreamState() {
        // The stream button is selected exactly when the presenter reports SUB_STREAM; the main
        // stream or any other state leaves it unselected.
        setStreamSelected(presenter.getStreamState() == StreamDispatcher.SUB_STREAM);
    }

    /**
     * Puts the siren slot back to its idle look: empty, hidden count text, visible siren icon and
     * a countdown of -1.
     */
    public void resetCountdown(Handler handler) {
        countdownSeconds = -1;
        sirenCountText.setText("");
        sirenCountText.setVisibility(View.GONE);
        sirenMenu.setVisibility(View.VISIBLE);
        // A null token clears every callback and message on this handler, not only 3001 and 3002,
        // so anything else posted to the same handler is dropped as well.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Finds every button and slot in the inflated layout and makes this view the listener for the
     * buttons, so all clicks meet in onClick.
     */
    private void bindViews() {
        startIcon = (ImageView) findViewById(R.id.menu_start);
        startContainer = findViewById(R.id.menu_start_container);
        soundIcon = (ImageView) findViewById(R.id.menu_sound);
        soundContainer = findViewById(R.id.menu_sound_container);
        cloudMenu = findViewById(R.id.menu_cloud);
        cloudContainer = findViewById(R.id.menu_cloud_container);
        lockMenu = findViewById(R.id.menu_lock);
        lockContainer = findViewById(R.id.menu_lock_container);
        talkIcon = (ImageView) findViewById(R.id.menu_talk);
        talkContainer = findViewById(R.id.menu_talk_container);
        snapshotMenu = findViewById(R.id.menu_snapshot);
        snapshotContainer = findViewById(R.id.menu_snapshot_container);
        recordMenu = findViewById(R.id.menu_record);
        recordContainer = findViewById(R.id.menu_record_container);
        fisheyeMenu = findViewById(R.id.menu_fisheye);
        fisheyeContainer = findViewById(R.id.menu_fisheye_container);
        streamMenu = findViewById(R.id.menu_stream);
        streamContainer = findViewById(R.id.menu_stream_container);
        wiperMenu = findViewById(R.id.menu_wiper);
        wiperContainer = findViewById(R.id.menu_wiper_container);
        pirMenu = findViewById(R.id.menu_pir);
        pirContainer = findViewById(R.id.menu_pir_container);
        sirenContainer = findViewById(R.id.menu_siren_container);
        sirenMenu = findViewById(R.id.menu_siren);
        sirenCountText = (TextView) findViewById(R.id.siren_count_txt);
        lightContainer = findViewById(R.id.menu_light_container);
        lightMenu = findViewById(R.id.menu_light);
        startIcon.setOnClickListener(this);
        soundIcon.setOnClickListener(this);
        cloudMenu.setOnClickListener(this);
        lockMenu.setOnClickListener(this);
        talkIcon.setOnClickListener(this);
        snapshotMenu.setOnClickListener(this);
        recordMenu.setOnClickListener(this);
        fisheyeMenu.setOnClickListener(this);
        streamMenu.setOnClickListener(this);
        wiperMenu.setOnClickListener(this);
        pirMenu.setOnClickListener(this);
        // The siren listener sits on the container rather than the icon because showCountdown
        // hides the icon while the count text shows; the countdown never hides the container, so
        // it takes clicks in both states.
        sirenContainer.setOnClickListener(this);
        lightMenu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The start check is a separate if, so the else-if chain below is still tested afterwards;
        // none of its ids equal menu_start, so no second action fires.
        if (id == R.id.menu_start) {
            playOrStopAction(startIcon.isSelected());
        // The play click event is posted after the toggle whatever the presenter did.
        PlayHelper.postEvent(EventNotifier.playClick);
        }
        if (id == R.id.menu_sound) {
            audioChangeAction(presenter.isCurrentPlaying());
        } else if (id == R.id.menu_cloud) {
            ptzAction();
        } else if (id == R.id.menu_lock) {
            presenter.openPlaybackWindow();
        } else if (id == R.id.menu_talk) {
            presenter.startChannelTalk();
        } else if (id == R.id.menu_snapshot) {
            captureAction();
        } else if (id == R.id.menu_record) {
            recordAction(presenter.isCurrentRecording());
        } else if (id == R.id.menu_fisheye) {
            PlayHelper.postEvent(EventNotifier.menuClick);
            // Asks for fisheye on when the window mode is not already fisheye, and off when it is.
            presenter.toggleFishEye(PlayConstants.invalidValue, presenter.getWindowMode() != PlayHelper.WindowMode.fisheye);
        } else if (id == R.id.menu_stream) {
            streamAction();
        } else if (id == R.id.menu_wiper) {
            // An unselected wiper button calls the presenter; a selected one only posts the menu
            // click event and calls nothing on the presenter.
            if (!v.isSelected()) {
                presenter.startRainBrush();
            } else {
                PlayHelper.postEvent(EventNotifier.menuClick);
            }
        } else if (id == R.id.menu_pir) {
            // Same rule as the wiper: only an unselected button reaches the presenter.
            if (!v.isSelected()) {
                presenter.requestDeviceSetting();
            } else {
                PlayHelper.postEvent(EventNotifier.menuClick);
            }
        } else if (id == R.id.menu_siren_container) {
            // showCountdown hides the icon and resetCountdown shows it, so the flag is true while
            // idle and false while a count is displayed.
            sirenAction(sirenMenu.getVisibility() == View.VISIBLE);
        } else if (id == R.id.menu_light) {
            // Passes the opposite of the current selection; the button itself changes only when
            // setLightSelected is later called.
            lightAction(!lightMenu.isSelected());
        }
    }

    /**
     * The playback view type toggles with togglePlay2 and every other view type with togglePlay; a
     * selected start icon is then cleared, and turning it on again is left to setStartSelected.
     */
    private void playOrStopAction(boolean isSelected) {
        if (presenter.getViewType() == AppConstant.ViewType.playback) {
            presenter.togglePlay2();
        } else {
            presenter.togglePlay();
        }
        if(startIcon.isSelected()){
            setStartSelected(false);
        }
    }

    /**
     * Toggles first and reads isCurrentPlaying afterwards, so the icon shows the state after the
     * toggle.
     */
    private void audioChangeAction(boolean isSelected) {
        presenter.togglePlay(PlayConstants.invalidValue);
        setSoundSelected(presenter.isCurrentPlaying());
    }

    private void ptzAction() {
        presenter.togglePtz();
    }

    private void recordAction(boolean isSelected) {
        presenter.startOrStopRecord(PlayConstants.invalidValue);
    }

    private void captureAction() {
        presenter.startCaptureOrSnapshot(PlayConstants.invalidValue);
    }

    private void lightAction(boolean isSelected) {
        presenter.applyStreamSwitch(0, isSelected);
    }

    private void sirenAction(boolean isSelected) {
        presenter.setStreamSelect(1, isSelected);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_switchStream)
    private void streamAction() {
        try {
            Object[] os = {this, Factory.makeJP(streamActionJoinPoint, this, this)};
            ClickEventAspect.aspectOf().aroundClickEvent(new PlayTopMessageControlViewNCall(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, leaves through rethrow without being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    // Body of streamAction, run by the click event aspect.
    static final void streamActionBody(PlayTopMessageControlView view, JoinPoint joinPoint) {
        // Nothing is switched unless the presenter reports that it is playing.
        if (!view.presenter.isPlaying()) {
            return;
        }
        // Main switches to sub; sub or any other state switches to main. Example: if
        // getStreamState returns MAIN_STREAM, SUB_STREAM is passed to setAudio.
        int select = view.presenter.getStreamState() == StreamDispatcher.MAIN_STREAM ? StreamDispatcher.SUB_STREAM : StreamDispatcher.MAIN_STREAM;
        view.presenter.setAudio(select);
    }

    public void setLightSelected(String id, boolean selected) {
        // Only the flag is applied to the light button; the id is not read.
        lightMenu.setSelected(selected);
    }

    public void setTalkSelected(boolean isSelected) {
        talkIcon.setSelected(isSelected);
    }

    /**
     * In the maximised multi-playback window, start, sound, snapshot, record and fisheye share the
     * window width equally and every other slot is hidden. Otherwise start, sound, cloud, talk,
     * snapshot, record, fisheye, stream, wiper and pir get 72dp each and are shown, while lock,
     * siren and light are hidden.
     */
    public void changeToCctvPlaybackMode(boolean isMaxWindowWHenMultiPlayback, int windoWidth) {
        // Integer division: a 1080px window gives 216px per slot, and 1083px also gives 216px,
        // dropping the 3px remainder.
        int divideWidth = windoWidth / 5;
        LogUtil.d("PlayTopMessage", "changeToCctvPlaybackMode windowWidth:" + windoWidth + "--" + divideWidth);
        if (isMaxWindowWHenMultiPlayback) {
            ViewGroup.LayoutParams lp = startContainer.getLayoutParams();
            lp.width = divideWidth;
            startContainer.setLayoutParams(lp);

            lp = soundContainer.getLayoutParams();
            lp.width = divideWidth;
            soundContainer.setLayoutParams(lp);

            lp = snapshotContainer.getLayoutParams();
            lp.width = divideWidth;
            snapshotContainer.setLayoutParams(lp);

            lp = recordContainer.getLayoutParams();
            lp.width = divideWidth;
            recordContainer.setLayoutParams(lp);

            lp = fisheyeContainer.getLayoutParams();
            lp.width = divideWidth;
            fisheyeContainer.setLayoutParams(lp);

            cloudContainer.setVisibility(View.GONE);
            lockContainer.setVisibility(View.GONE);
            talkContainer.setVisibility(View.GONE);
            streamContainer.setVisibility(View.GONE);
            wiperContainer.setVisibility(View.GONE);
            pirContainer.setVisibility(View.GONE);
            sirenContainer.setVisibility(View.GONE);
            lightContainer.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams lp = startContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            startContainer.setLayoutParams(lp);
            startContainer.setVisibility(View.VISIBLE);

            lp = soundContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            soundContainer.setLayoutParams(lp);
            soundContainer.setVisibility(View.VISIBLE);

            lp = cloudContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            cloudContainer.setLayoutParams(lp);
            cloudContainer.setVisibility(View.VISIBLE);

            lockContainer.setVisibility(View.GONE);

            lp = talkContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            talkContainer.setLayoutParams(lp);
            talkContainer.setVisibility(View.VISIBLE);

            lp = snapshotContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            snapshotContainer.setLayoutParams(lp);
            snapshotContainer.setVisibility(View.VISIBLE);

            lp = recordContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            recordContainer.setLayoutParams(lp);
            recordContainer.setVisibility(View.VISIBLE);
            lp = fisheyeContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            fisheyeContainer.setLayoutParams(lp);
            fisheyeContainer.setVisibility(View.VISIBLE);

            lp = streamContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            streamContainer.setLayoutParams(lp);
            streamContainer.setVisibility(View.VISIBLE);

            lp = wiperContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            wiperContainer.setLayoutParams(lp);
            wiperContainer.setVisibility(View.VISIBLE);

            lp = pirContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            pirContainer.setLayoutParams(lp);
            pirContainer.setVisibility(View.VISIBLE);

            sirenContainer.setVisibility(View.GONE);
            lightContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Door playback shows start, sound, snapshot and record in both windows. The maximised window
     * adds fisheye and makes the five visible slots a fifth of the width each; the normal window
     * adds lock, talk and stream at 72dp and hides fisheye. Cloud, wiper, pir, siren and light are
     * hidden in both.
     */
    public void changeToDoorPlaybackMode(boolean isMaxWindowWhenMultiPlayback, int windowWidth) {
        LogUtil.d("PlayTopMessage", "changeToDoorPlayBackMode windowWidth:" + windowWidth);
        startContainer.setVisibility(View.VISIBLE);
        soundContainer.setVisibility(View.VISIBLE);

        if (isMaxWindowWhenMultiPlayback) {
            lockContainer.setVisibility(View.GONE);
        } else {
            lockContainer.setVisibility(View.VISIBLE);
        }

        snapshotContainer.setVisibility(View.VISIBLE);
        recordContainer.setVisibility(View.VISIBLE);
        cloudContainer.setVisibility(View.GONE);

        if (isMaxWindowWhenMultiPlayback) {
            talkContainer.setVisibility(View.GONE);
            fisheyeContainer.setVisibility(View.VISIBLE);
            streamContainer.setVisibility(View.GONE);
        } else {
            talkContainer.setVisibility(View.VISIBLE);
            streamContainer.setVisibility(View.VISIBLE);
            fisheyeContainer.setVisibility(View.GONE);
        }
        wiperContainer.setVisibility(View.GONE);
        pirContainer.setVisibility(View.GONE);
        sirenContainer.setVisibility(View.GONE);
        lightContainer.setVisibility(View.GONE);

        if (isMaxWindowWhenMultiPlayback) {
            ViewGroup.LayoutParams lp = startContainer.getLayoutParams();
            // Same equal split as the CCTV mode: a 720px window gives 144px per slot.
            lp.width = windowWidth / 5;
            startContainer.setLayoutParams(lp);

            lp = soundContainer.getLayoutParams();
            lp.width = windowWidth / 5;
            soundContainer.setLayoutParams(lp);

            lp = snapshotContainer.getLayoutParams();
            lp.width = windowWidth / 5;
            snapshotContainer.setLayoutParams(lp);

            lp = recordContainer.getLayoutParams();
            lp.width = windowWidth / 5;
            recordContainer.setLayoutParams(lp);

            lp = fisheyeContainer.getLayoutParams();
            lp.width = windowWidth / 5;
            fisheyeContainer.setLayoutParams(lp);
        } else {
            // Fisheye is hidden in this window, so its width is left untouched.
            ViewGroup.LayoutParams lp = startContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            startContainer.setLayoutParams(lp);

            lp = soundContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            soundContainer.setLayoutParams(lp);

            lp = lockContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            lockContainer.setLayoutParams(lp);

            lp = snapshotContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            snapshotContainer.setLayoutParams(lp);

            lp = talkContainer.getLayoutParams();
            // In the normal window the talk slot uses 72dp like its neighbours.
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            talkContainer.setLayoutParams(lp);

            lp = recordContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            recordContainer.setLayoutParams(lp);

            lp = streamContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            streamContainer.setLayoutParams(lp);

            streamContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maximised window: the same five slots as the other modes, each a fifth of the width and each
     * set visible. Normal window: start, sound, talk, snapshot, record, stream, siren and light at
     * 72dp, with cloud, lock, fisheye, wiper and pir hidden. This is the only mode that shows
     * siren and light.
     */
    public void changeToL26C26PlaybackMode(boolean isMaxWindowWhenMultiPlayback, int windoWidth) {
        // Integer division as in the CCTV mode: 1080px gives 216px per slot.
        int divideWidth = windoWidth / 5;
        LogUtil.d("PlayTopMessage", "changeToL26C26PlaybackMode windowWidth:" + windoWidth + "--" + divideWidth);
        if (isMaxWindowWhenMultiPlayback) {
            ViewGroup.LayoutParams lp = startContainer.getLayoutParams();
            lp.width = divideWidth;
            startContainer.setLayoutParams(lp);
            // Each slot is also made visible here, so switching from a layout that hid it brings
            // it back.
            startContainer.setVisibility(View.VISIBLE);

            lp = soundContainer.getLayoutParams();
            lp.width = divideWidth;
            soundContainer.setLayoutParams(lp);
            soundContainer.setVisibility(View.VISIBLE);

            lp = snapshotContainer.getLayoutParams();
            lp.width = divideWidth;
            snapshotContainer.setLayoutParams(lp);
            snapshotContainer.setVisibility(View.VISIBLE);

            lp = recordContainer.getLayoutParams();
            lp.width = divideWidth;
            recordContainer.setLayoutParams(lp);
            recordContainer.setVisibility(View.VISIBLE);

            lp = fisheyeContainer.getLayoutParams();
            lp.width = divideWidth;
            fisheyeContainer.setLayoutParams(lp);
            fisheyeContainer.setVisibility(View.VISIBLE);

            cloudContainer.setVisibility(View.GONE);
            lockContainer.setVisibility(View.GONE);
            talkContainer.setVisibility(View.GONE);
            streamContainer.setVisibility(View.GONE);
            wiperContainer.setVisibility(View.GONE);
            pirContainer.setVisibility(View.GONE);
            sirenContainer.setVisibility(View.GONE);
            lightContainer.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams lp = startContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            startContainer.setLayoutParams(lp);
            startContainer.setVisibility(View.VISIBLE);

            lp = soundContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            soundContainer.setLayoutParams(lp);
            soundContainer.setVisibility(View.VISIBLE);

            cloudContainer.setVisibility(View.GONE);
            lockContainer.setVisibility(View.GONE);
            lp = talkContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            talkContainer.setLayoutParams(lp);
            talkContainer.setVisibility(View.VISIBLE);

            lp = snapshotContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            snapshotContainer.setLayoutParams(lp);
            snapshotContainer.setVisibility(View.VISIBLE);

            lp = recordContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            recordContainer.setLayoutParams(lp);
            recordContainer.setVisibility(View.VISIBLE);

            fisheyeContainer.setVisibility(View.GONE);
            lp = streamContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            streamContainer.setLayoutParams(lp);
            streamContainer.setVisibility(View.VISIBLE);

            wiperContainer.setVisibility(View.GONE);
            pirContainer.setVisibility(View.GONE);

            lp = sirenContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            sirenContainer.setLayoutParams(lp);
            sirenContainer.setVisibility(View.VISIBLE);

            lp = lightContainer.getLayoutParams();
            lp.width = UIUtils.dp2px(getContext(), 72.0F);
            lightContainer.setLayoutParams(lp);
            lightContainer.setVisibility(View.VISIBLE);
        }
    }

    public void setStartSelected(boolean isSelected) {
        startIcon.setSelected(isSelected);
    }

    public void setRecordSelected(boolean isSelected) {
        // The only setter here that checks for null; the others rely on bindViews having found
        // their buttons.
        if(recordMenu != null) {
            recordMenu.setSelected(isSelected);
        }
    }

    public void setSoundSelected(boolean isSelected) {
        soundIcon.setSelected(isSelected);
    }

    public void setStreamSelected(boolean isSelected) {
        streamMenu.setSelected(isSelected);
    }

    /**
     * sirenCount>0 时显示还剩xx秒的倒计时，否则重置
     */
    public void showCountdown(int sirenCount, Handler handler) {
        // The count is stored before the branch, so 0 or a negative value stays only until
        // resetCountdown replaces it with -1. Example: showCountdown(30, handler) shows 30S, hides
        // the siren icon and queues 3001 one second out.
        countdownSeconds = sirenCount;
        if (sirenCount > 0) {
            sirenCountText.setVisibility(View.VISIBLE);
            sirenCountText.setText(countdownSeconds + "S");
            sirenMenu.setVisibility(View.GONE);
            // Removing any pending 3001 first stops a restarted countdown from leaving two ticks
            // queued.
            handler.removeMessages(3001);
            handler.sendEmptyMessageDelayed(3001, 1000);
        } else {
            resetCountdown(handler);
        }
    }

    /**
     * Throws the given Throwable unchecked: the cast to the type variable is erased at runtime, so
     * checked exceptions pass through unwrapped. It never returns; the RuntimeException return
     * type lets callers write throw rethrow(t) so their method ends in a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
