/*
 * Bottom control bar for the door live preview. It inflates play_door_bottom_control, binds each
 * button to its own onClick, and turns each tap into a call on the BasePlayPresenter given through
 * setPresenter. Record, capture and stream-switch taps do not do their work directly. Each packs
 * this view and a join point into RecordAdvice, CaptureAdvice or StreamSwitchAdvice and hands that
 * closure to ClickEventAspect.aroundClickEvent. The closure's run then calls back into the
 * matching static method here. The join point static parts these taps need are built once, in the
 * static initializer. setMode shows or hides the call container and broadcasts whether talk should
 * be visible.
 */
package com.mm.android.playphone.preview.door.controlviews;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.dipatcher.StreamType;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEventAspect;

import org.aspectj.lang.JoinPoint;

import statistics.ClickEvent;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.Conversions;
import event.EventNotifier;
import app.playback.BasePlayPresenter;
import app.player.PlayConstants;
import com.mm.android.DMSSVDP.R;

public class PlayBottomControlView extends BaseView {
    private View callContainer;
    /**
     * Null until the first setMode call, so that first call always applies, even for Mode.common.
     */
    Mode mode;               // 状态

    private ImageView fullscreenButton;
    private ImageView lockButton;
    private ImageView talkButton;
    private ImageView muteButton;
    private ImageView streamButton;
    private View leaveWordButton;
    private ImageView recordButton;            //视频留影
    private ImageView playbackButton;
    private ImageView captureButton;
    private ImageView callAnswerButton;
    private ImageView callHangupButton;
    private ImageView talkFavoriteButton;

    /**
     * Must be set through setPresenter before any click arrives, because every onClick branch and
     * every static perform method dereferences it.
     */
    private BasePlayPresenter presenter;
    private ImageView soundSwitchButton;

    public PlayBottomControlView(Context context) {
        super(context);
        inflateView(context);
    }

    public PlayBottomControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public PlayBottomControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView(context);
    }

    public enum Mode {
        common, call
    }


    /**
     * Dispatches on the clicked view's id, and ids not listed are ignored. The fullscreen button
     * only hides the player tip, and the lock button calls onStreamSwitch.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.window_fullscreen) {
            presenter.hidePlayerTip();
        } else if (id == R.id.lock_btn) {
            presenter.onStreamSwitch();
        } else if (R.id.talk_btn == id) {
            // Drops taps that UIUtils reports as a fast double click, so talk is not started
            // twice.
            if (UIUtils.isFastDoubleClick()) {
                return;
            }
            presenter.startChannelTalk();
        } else if (R.id.call_answer_btn == id) {
            presenter.restartTalk(true);
        } else if (id == R.id.mute_btn) {
            presenter.stopTalking();
        } else if (id == R.id.stream_btn) {
            streamChange();
        } else if (R.id.record_btn == id) {
            // The current recording flag becomes the advice argument, while performRecord itself
            // asks the presenter to start or stop recording.
            recordAction(presenter.isCurrentRecording());
        } else if (R.id.playback_btn == id) {
            startPlayback(PlayHelper.PlayDeviceType.door.name());
        } else if (R.id.capture_btn == id) {
            captureAction();
        } else if (R.id.call_hungup_btn == id) {
            // Hanging up first returns the bar to common mode, which hides the call container and
            // posts CALL_MODE_CHANGED with true, and then stops the call timers.
            setMode(Mode.common);
            presenter.stopCallTimers();
        } else if (id == R.id.talk_favorite) {
            presenter.onFavoriteClicked();
        } else if (id == R.id.sound_switch_door) {
            audioChangeAction(presenter.isCurrentPlaying());
        } else if (id == R.id.leave_word_btn) {
            presenter.openChannelActivity();
        }
    }
    //音频切换
    private void audioChangeAction(boolean success) {
        // Toggles playback audio, then mirrors the presenter's resulting playing state on the
        // sound button. setSoundSelected also clears the favorite highlight.
        presenter.togglePlay(PlayConstants.invalidValue);
        setSoundSelected(presenter.isCurrentPlaying());
    }
    //视频留影
    @ClickEvent(type = EventCollectionType.EventType.dm_door_recording)
    private  void recordAction(boolean aopFlag) {
        // The body runs through the click-event aspect
        try {
            // The slot layout must match what RecordAdvice.run reads: slot 0 is this view, slot 1
            // the boxed flag, slot 2 the join point.
            Object[] closureState = new Object[3];
            closureState[0] = this;
            // The join point records this view as both this and target, and the flag as its single
            // argument, using the static part built in initJoinPoints.
            JoinPoint joinPoint = Factory.makeJP(recordActionStaticPart, this, this, Conversions.booleanObject(aopFlag));
            ClickEventAspect aspect = ClickEventAspect.aspectOf();
            closureState[1] = Conversions.booleanObject(aopFlag);
            closureState[2] = joinPoint;
            // The aspect receives the closure linked to its join point, and the record work
            // happens when the closure's run calls performRecord.
            aspect.aroundClickEvent(new RecordAdvice(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the advice leaves unchanged, checked or not. The throw keyword
            // only satisfies the compiler, because sneakyThrow throws itself and never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Record body, reached from RecordAdvice.run. It passes PlayConstants.invalidValue to the
     * presenter's start-or-stop record.
     */
    static final void performRecord(PlayBottomControlView view, boolean aopFlag, JoinPoint joinPoint) {
        view.presenter.startOrStopRecord(PlayConstants.invalidValue);
    }

    public void setTalkFavoriteSelected(boolean selected) {
        talkFavoriteButton.setSelected(selected);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_door_screenshot)
    private void captureAction() {
        // The body runs through the click-event aspect
        try {
            // Slot 0 is this view and slot 1 the join point, the order CaptureAdvice.run reads
            // back.
            Object[] closureState = {this, Factory.makeJP(captureActionStaticPart, this, this)};
            ClickEventAspect.aspectOf().aroundClickEvent(new CaptureAdvice(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Capture body, reached from CaptureAdvice.run. It asks the presenter for a capture or
     * snapshot with PlayConstants.invalidValue.
     */
    static final void performCapture(PlayBottomControlView view, JoinPoint joinPoint) {
        view.presenter.startCaptureOrSnapshot(PlayConstants.invalidValue);
    }

    public void setRecordSelected(boolean selected) {
        recordButton.setSelected(selected);
    }

    /**
     * Selecting or deselecting the sound button also deselects the talk favorite button.
     */
    public void setSoundSelected(boolean selected) {
        soundSwitchButton.setSelected(selected);
        setTalkFavoriteSelected(false);
    }
    @ClickEvent(type = EventCollectionType.EventType.dm_door_switchStream)
   private void streamChange() {
        // The body runs through the click-event aspect
        try {
            // Uses the same two-slot layout as capture, which StreamSwitchAdvice.run reads back.
            Object[] closureState = {this, Factory.makeJP(streamChangeStaticPart, this, this)};
            ClickEventAspect.aspectOf().aroundClickEvent(new StreamSwitchAdvice(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stream-switch body, reached from StreamSwitchAdvice.run. It does nothing while the presenter
     * is not playing.
     */
    static final void toggleStream(PlayBottomControlView view, JoinPoint joinPoint) {
        if (!view.presenter.isPlaying()) return;
        int curState = view.presenter.getStreamState();
       // Flips between the two stream types and passes the result to setAudio. MAIN_STREAM becomes
       // SUB_STREAM, and any other value, SUB_STREAM included, becomes MAIN_STREAM.
       int newState = (curState == StreamType.MAIN_STREAM) ? StreamType.SUB_STREAM : StreamType.MAIN_STREAM;
        view.presenter.setAudio(newState);
    }

    public void disablePlayback() {
        playbackButton.setEnabled(false);
        playbackButton.setAlpha(0.5f);
    }

    /**
     * Disabling dims mute to half opacity and clears its selection. Enabling restores full opacity
     * but leaves the selection as it is.
     */
    public void setMuteEnabled(boolean state) {
        muteButton.setEnabled(state);
        float alpha = state ? 1.0f : 0.5f;
        muteButton.setAlpha(alpha);
        if (!state) {
            muteButton.setSelected(false);
        }
    }

    public void setPresenter(BasePlayPresenter presenter) {
        this.presenter = presenter;
    }

    public void setLeaveWordVisible(boolean isVisible) {
        if (isVisible) {
            leaveWordButton.setVisibility(VISIBLE);
        } else {
            leaveWordButton.setVisibility(GONE);
        }
    }


    private void startPlayback(String playtype) {
        presenter.openPlayback(playtype);
    }

    public void refreshStreamState() {
        // The stream button is selected exactly when the presenter reports SUB_STREAM.
        setStreamSelected(presenter.getStreamState() == StreamType.SUB_STREAM);
    }

    private void inflateView(Context context) {
        // Inflates with this view as parent, so findViews can look the buttons up on this view
        // right after.
        LayoutInflater.from(context).inflate(R.layout.play_door_bottom_control, this);
        findViews();
    }

    private void findViews() {
        leaveWordButton = findViewById(R.id.leave_word_btn);
        lockButton = (ImageView) findViewById(R.id.lock_btn);
        talkButton = (ImageView) findViewById(R.id.talk_btn);
        muteButton = (ImageView) findViewById(R.id.mute_btn);
        streamButton = (ImageView) findViewById(R.id.stream_btn);
        recordButton = (ImageView) findViewById(R.id.record_btn);
        playbackButton = (ImageView) findViewById(R.id.playback_btn);
        captureButton = (ImageView) findViewById(R.id.capture_btn);
        callAnswerButton = (ImageView) findViewById(R.id.call_answer_btn);
        callHangupButton = (ImageView) findViewById(R.id.call_hungup_btn);
        talkFavoriteButton = (ImageView) findViewById(R.id.talk_favorite);
        fullscreenButton = (ImageView) findViewById(R.id.window_fullscreen);

        leaveWordButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        talkButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        streamButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        playbackButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);
        callAnswerButton.setOnClickListener(this);
        callHangupButton.setOnClickListener(this);
        talkFavoriteButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        // Mute starts disabled, at half opacity and unselected.
        setMuteEnabled(false);
        // The call container gets no click listener. Only setMode uses it, to show or hide it.
        callContainer = findViewById(R.id.call_container);
        soundSwitchButton = (ImageView) findViewById(R.id.sound_switch_door);
        soundSwitchButton.setOnClickListener(this);
    }

    public void setStreamSelected(boolean selected) {
        streamButton.setSelected(selected);
    }

    public void setMode(Mode target) {
        // Calls with the current mode return early, so CALL_MODE_CHANGED is posted only when the
        // mode actually changes.
        if (target == this.mode) {
            return;
        }
        this.mode = target;
        // visibleTalk is false in call mode and true in common mode. For example,
        // setMode(Mode.call) shows the call container and posts bool_param false.
        boolean visibleTalk = true;
        switch (target) {
            case call:
                visibleTalk = false;
                callContainer.setVisibility(VISIBLE);

                break;
            case common:
                callContainer.setVisibility(GONE);
                break;
        }
        Bundle param = new Bundle();
        param.putBoolean("bool_param", visibleTalk);
        PlayHelper.postEventWithBundle(EventNotifier.CALL_MODE_CHANGED, param);
    }

    public void setMuteBtnSelected(boolean selected) {
        muteButton.setSelected(selected);
    }

    public void setTalkSelected(boolean selected) {
        talkButton.setSelected(selected);
    }

    private static JoinPoint.StaticPart streamChangeStaticPart;
    private static JoinPoint.StaticPart recordActionStaticPart;
    private static JoinPoint.StaticPart captureActionStaticPart;

    static {
        // Runs when the class loads, so the static parts exist before any click handler passes
        // them to Factory.makeJP.
        initJoinPoints();
    }

    private static void initJoinPoints(){
        // Each static part describes a method-execution join point for one of the three annotated
        // methods: its name, owner class, parameter types and names, and void return.
        Factory factory = new Factory("PlayBottomControlView.java", PlayBottomControlView.class);
        streamChangeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "streamChange", "com.mm.android.playphone.preview.door.controlviews.PlayBottomControlView", "", "", "", "void"), 246);
        recordActionStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "recordAction", "com.mm.android.playphone.preview.door.controlviews.PlayBottomControlView", "boolean", "isRecording", "", "void"), 260);
        captureActionStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "captureAction", "com.mm.android.playphone.preview.door.controlviews.PlayBottomControlView", "", "", "", "void"), 265);

    }

    // Rethrows whatever the aspect throws without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
