/*
 * Implements the centre control strip of the playback screen: play/pause, frame step, fast, slow,
 * speed, cut, sound and full-screen buttons, all of which send their taps through onClick to a
 * PlaybackPresenter3. setPlayController must be called before any tap and before setPlayPauseState
 * or setSpeedState, since these query the presenter directly. Button appearance is mostly set from
 * outside through the setters, while the sound handler refreshes its own icon after toggling.
 * Every disabled button is also dimmed to half alpha.
 */
package com.mm.android.playphone.playback.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import app.player.PlayConstants;
import statistics.ClickEvent;
import app.playback.PlaybackPresenter3;
import com.mm.android.DMSSVDP.R;

public class PBCenterControlView extends LinearLayout implements View.OnClickListener {
    private ImageView playPauseView;
    private ImageView frameView;
    private ImageView fastView;
    private ImageView slowView;
    private ImageView cutView;
    private ImageView fullscreenView;
    private ImageView soundView;
    private ImageView speedView;

    /**
     * Null until setPlayController assigns it; there is no null check before use.
     */
    PlaybackPresenter3 playController;

    public PBCenterControlView(Context context) {
        super(context);
        initView(context);
    }

    public PBCenterControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PBCenterControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as the root puts the buttons under this view, so bindViews can look them
     * up; all constructors go through here.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.play_playback_center_control, this);
        bindViews();
    }

    private void bindViews() {

        soundView = (ImageView) findViewById(R.id.playback_sound_switch);
        soundView.setOnClickListener(this);
        cutView = (ImageView) findViewById(R.id.playback_menucut);
        cutView.setOnClickListener(this);
        playPauseView = (ImageView) findViewById(R.id.playBackPlay);
        playPauseView.setOnClickListener(this);
        frameView = (ImageView) findViewById(R.id.playBackframe);
        frameView.setOnClickListener(this);
        fastView = (ImageView) findViewById(R.id.playBackfast);
        fastView.setOnClickListener(this);
        slowView = (ImageView) findViewById(R.id.playBackslow);
        slowView.setOnClickListener(this);
        speedView = (ImageView) findViewById(R.id.playBackspeed);
        speedView.setOnClickListener(this);
        fullscreenView = (ImageView) findViewById(R.id.window_fullscreen);
        fullscreenView.setOnClickListener(this);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_stepPlay)
    private void frameAction() {
        playController.enterFramePlay();
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_fastPlay)
    private void fastPlayAction() {
        // The boolean tells the presenter which way to step the speed: true for the fast button,
        // false for the slow one.
        playController.changeSpeed(true);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_slowPlay)
    private void slowPlayAction() {
        playController.changeSpeed(false);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_openVoice)
    private void audioAction(boolean isAudioOn) {

        playController.togglePlay(PlayConstants.invalidValue);
        // The icon comes from the presenter's state after the toggle, not from the argument.
        setSoundIcon(playController.isAudioOn());
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_clips)
    private void recordCutAction() {
        playController.startRecordCut();
    }

    // true disables the cut button
    public void setCutEnabled(boolean enabled) {
        // The argument works in reverse: true disables the button and dims it to 0.5, false
        // enables it at full alpha.
        cutView.setEnabled(!enabled);
        cutView.setAlpha(enabled ? 0.5f : 1f);
    }

    // true disables the playback controls
    public void setControlsEnabled(boolean enabled) {
        // True disables the slow, fast, cut, frame and speed buttons; play/pause, sound and full
        // screen are left unchanged in both branches.
        if (enabled) {
            slowView.setEnabled(false);
            slowView.setAlpha(0.5f);
            fastView.setEnabled(false);
            fastView.setAlpha(0.5f);
            cutView.setEnabled(false);
            cutView.setAlpha(0.5f);
            frameView.setEnabled(false);
            frameView.setAlpha(0.5f);
            speedView.setEnabled(false);
            speedView.setAlpha(0.5f);
        } else {
            slowView.setEnabled(true);
            slowView.setAlpha(1f);
            fastView.setEnabled(true);
            fastView.setAlpha(1f);
            cutView.setEnabled(true);
            cutView.setAlpha(1f);
            frameView.setEnabled(true);
            frameView.setAlpha(1f);
            speedView.setEnabled(true);
            speedView.setAlpha(1f);
        }
    }

    /**
     * Unlike setCutEnabled, this takes no argument and always disables and dims the cut button.
     */
    public void disableCut() {
        cutView.setEnabled(false);
        cutView.setAlpha(0.5f);
    }

    public void setPlayController(PlaybackPresenter3 controller) {
        playController = controller;
    }

    public void setPlayPauseState(boolean playing) {
        playPauseView.setSelected(playing);
        // If the current window is not playing, the play icon is shown whatever playing says; the
        // selected state above still follows the argument.
        if (!playController.isPlayingWindow(playController.getCurrentWindow())) {
            playPauseView.setImageResource(R.drawable.playback_play_s);
        } else {
            if (playing) {
                playPauseView.setImageResource(R.drawable.playback_pause_s);
            } else {
                playPauseView.setImageResource(R.drawable.playback_play_s);
            }
        }
    }

    public void setSpeedState() {
        // The (int) cast drops any fraction, so the button is selected unless the whole part is 1;
        // for example, a speed of 2 selects it, and a fractional speed such as 0.5 becomes 0 and
        // also selects it.
        int speed = (int) playController.getCurrentSpeed();
        speedView.setSelected(speed != 1);
    }

    public void setSoundIcon(boolean isAudioOn) {
        if (isAudioOn) {
            soundView.setImageResource(R.drawable.livepreview_window_audioon_n);
        } else {
            soundView.setImageResource(R.drawable.livepreview_window_audiooff_n);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Play/pause, speed and full screen call the presenter directly instead of going through
        // the annotated helper methods.
        if (id == R.id.playBackPlay) {
            playController.togglePlayPause();
        } else if (id == R.id.playBackframe) {
            frameAction();

        } else if (id == R.id.playBackfast) {
            fastPlayAction();
        } else if (id == R.id.playBackslow) {
            slowPlayAction();

        } else if (id == R.id.playback_menucut) {
            recordCutAction();
        } else if (id == R.id.playback_sound_switch) {
            audioAction(playController.isAudioOn());
        } else if (id == R.id.playBackspeed) {
            playController.switchSpeed();
        } else if (id == R.id.window_fullscreen) {
            playController.switchFullScreen();
        }
    }
}
