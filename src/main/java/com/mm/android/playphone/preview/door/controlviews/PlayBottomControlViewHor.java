/*
 * Landscape bottom control bar for the door live preview. It inflates
 * play_door_bottom_control_hor, wires its buttons to onClick and forwards each tap straight to the
 * BasePlayPresenter set through setPresenter, without the click-event aspect the portrait bar
 * uses. Stream switching is done inline, and sound and stream state are shown by swapping
 * drawables. Leave-message visibility depends on both the caller's flag and AppContext's
 * leave-message support. setMode only records the mode and broadcasts whether talk should be
 * visible, since there is no call container to toggle.
 */
package com.mm.android.playphone.preview.door.controlviews;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.dipatcher.StreamType;
import com.mm.android.playmodule.helper.PlayHelper;

import provider.AppContext;
import event.EventNotifier;
import app.playback.BasePlayPresenter;
import app.player.PlayConstants;
import com.mm.android.DMSSVDP.R;

public class PlayBottomControlViewHor extends BaseView {
    /**
     * Null until the first setMode call, so that first call always posts the event.
     */
    Mode mode;               // 状态
    private ImageView titleLeftImageButton;
    private ImageView lockButton;
    private ImageView talkButton;
    private ImageView muteButton;
    private ImageView streamButton;
    private ImageView recordButton;            //视频留影
    private ImageView captureButton;
    private ImageView leaveMessageButton;

    /**
     * Must be set through setPresenter before any click arrives, because every onClick branch
     * dereferences it.
     */
    private BasePlayPresenter presenter;
    private ImageView soundSwitchButton;

    public PlayBottomControlViewHor(Context context) {
        super(context);
        inflateView(context);
    }

    public PlayBottomControlViewHor(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public PlayBottomControlViewHor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView(context);
    }

    public enum Mode {
        common, call
    }


    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.title_left_image) {
            presenter.showPlayerTip();
        } else if (id == R.id.lock_btn) {
            presenter.onStreamSwitch();
        } else if (R.id.talk_btn == id) {      //对讲
            presenter.startChannelTalk();
        } else if (R.id.call_answer_btn == id) {
            presenter.restartTalk(true);
        } else if (id == R.id.mute_btn) {
            presenter.stopTalking();
        } else if (id == R.id.stream_btn) {
            // Ignored while not playing. Otherwise MAIN_STREAM switches to SUB_STREAM, any other
            // state switches to MAIN_STREAM, and the result goes to setAudio.
            if (!presenter.isPlaying()) {
                return;
            }
            int curState = presenter.getStreamState();
            int newState = (curState == StreamType.MAIN_STREAM) ? StreamType.SUB_STREAM : StreamType.MAIN_STREAM;
            presenter.setAudio(newState);
        } else if (R.id.record_btn == id) {    //录屏
            presenter.startOrStopRecord(PlayConstants.invalidValue);
        } else if (R.id.capture_btn == id) {       //抓拍
            presenter.startCaptureOrSnapshot(PlayConstants.invalidValue);
        } else if (R.id.call_hungup_btn == id) {
            // Returning to common mode posts CALL_MODE_CHANGED with true before the call timers
            // stop.
            setMode(Mode.common);
            presenter.stopCallTimers();
        } else if (R.id.sound_switch_door == id) {
            audioChangeAction();
        } else if (R.id.leave_message_btn == id) {
            presenter.openChannelActivity();
        }
    }

    private void audioChangeAction() {
        // Reads the presenter's playing state after the toggle, so the icon follows the actual
        // result rather than assuming the toggle took effect.
        presenter.togglePlay(PlayConstants.invalidValue);
        setSoundState(presenter.isCurrentPlaying());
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

    public void setLeaveMessageVisible(boolean isVisible) {
        // Shown only when the caller asks and AppContext reports support. For example, a true flag
        // without support still hides the button.
        if (isVisible && AppContext.getInstance().isLeaveMessageSupported()) {
            leaveMessageButton.setVisibility(VISIBLE);
        } else {
            leaveMessageButton.setVisibility(GONE);
        }
    }


    public void refreshStreamState() {
        setStreamImage(presenter.getStreamState() == StreamType.SUB_STREAM);
    }

    private void inflateView(Context context) {
        // Inflates with this view as parent, so findViews can look the buttons up right after.
        LayoutInflater.from(context).inflate(R.layout.play_door_bottom_control_hor, this);
        findViews();
    }

    private void findViews() {
        titleLeftImageButton = (ImageView) findViewById(R.id.title_left_image);
        titleLeftImageButton.setOnClickListener(this);
        lockButton = (ImageView) findViewById(R.id.lock_btn);
        talkButton = (ImageView) findViewById(R.id.talk_btn);
        muteButton = (ImageView) findViewById(R.id.mute_btn);
        streamButton = (ImageView) findViewById(R.id.stream_btn);
        recordButton = (ImageView) findViewById(R.id.record_btn);
        captureButton = (ImageView) findViewById(R.id.capture_btn);
        leaveMessageButton = (ImageView) findViewById(R.id.leave_message_btn);

        lockButton.setOnClickListener(this);
        talkButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        streamButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);
        leaveMessageButton.setOnClickListener(this);
        // Mute starts disabled, at half opacity and unselected.
        setMuteEnabled(false);
        soundSwitchButton = (ImageView) findViewById(R.id.sound_switch_door);
        soundSwitchButton.setOnClickListener(this);

        // The leave-message button is hidden in both branches, so within this class only
        // setLeaveMessageVisible can show it. When leave messages are supported, the title-left
        // button is hidden as well.
        if (AppContext.getInstance().isLeaveMessageSupported()) {
            titleLeftImageButton.setVisibility(GONE);
            leaveMessageButton.setVisibility(GONE);
        } else {
            leaveMessageButton.setVisibility(GONE);
        }
    }

    public void setSoundState(boolean soundOn) {
        soundSwitchButton.setSelected(soundOn);
        // Updates both the selection and the icon, so the audio-on or audio-off drawable always
        // matches the selected state set here.
        int resId = soundOn ? R.drawable.horizontal_access_livepreview_body_audioon_n : R.drawable.horizontal_access_livepreview_body_audiooff_n;
        soundSwitchButton.setImageResource(resId);
    }

    public void setRecordSelected(boolean selected) {
        recordButton.setSelected(selected);
    }

    /**
     * refreshStreamState passes true for SUB_STREAM, which shows the _clear_n drawable. Any other
     * state shows _smooth_n.
     */
    public void setStreamImage(boolean sub) {
        if (sub) {
            streamButton.setImageResource(R.drawable.horizontal_livepreview_body_clear_n);
        } else {
            streamButton.setImageResource(R.drawable.horizontal_livepreview_body_smooth_n);

        }
    }

    public void setMode(Mode target) {
        // Calls with the current mode return early, so the event is posted only when the mode
        // changes.
        if (target == this.mode) {
            return;
        }
        this.mode = target;
        // Only the talk flag differs between modes: false for call, true for common.
        boolean visibleTalk = true;
        switch (target) {
            case call:
                visibleTalk = false;
                break;
            default:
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

}
