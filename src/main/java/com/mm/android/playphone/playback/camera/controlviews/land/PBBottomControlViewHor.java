package com.mm.android.playphone.playback.camera.controlviews.land;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.views.timebar.DateSeekBar;

import app.player.PlayConstants;
import app.playback.PlaybackPresenter3;
import com.mm.android.DMSSVDP.R;
import provider.AppContext;

/**
 * The landscape control bar of the playback page: its own time bar over one row with play/pause,
 * sound, snapshot, local recording, cut, fisheye, speed and the way back to portrait. The page
 * keeps it in step with the portrait bars; a tap on the play window shows or hides it.
 */
public class PBBottomControlViewHor extends LinearLayout implements View.OnClickListener {
    private DateSeekBar landDateSeekBar;
    private ImageView playPauseView;
    private ImageView soundView;
    private ImageView cameraView;
    private ImageView recordView;
    private ImageView cutView;
    private ImageView fisheyeView;
    private ImageView speedView;
    private ImageView portraitView;
    private PlaybackPresenter3 playController;
    /** Set by hideExtraControls: cutting stays off for this page. */
    private boolean locked;

    public PBBottomControlViewHor(Context context) {
        this(context, null);
    }

    public PBBottomControlViewHor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.play_playback_land_bottom_control, this);
        landDateSeekBar = findViewById(R.id.land_playBackSeekBar);
        playPauseView = findViewById(R.id.playBackPlay);
        soundView = findViewById(R.id.playback_menusound);
        cameraView = findViewById(R.id.playback_menucamera);
        recordView = findViewById(R.id.playback_menurecord);
        cutView = findViewById(R.id.playback_menucut);
        fisheyeView = findViewById(R.id.playback_menufisheye);
        speedView = findViewById(R.id.playBackspeed);
        portraitView = findViewById(R.id.window_fullscreen);
        for (View v : new View[]{playPauseView, soundView, cameraView, recordView, cutView, fisheyeView, speedView, portraitView}) {
            v.setOnClickListener(this);
        }
        setFishEyeEnabled(true);
    }

    public void setPlayController(PlaybackPresenter3 controller) {
        this.playController = controller;
    }

    public DateSeekBar getLandDateSeekBar() {
        return landDateSeekBar;
    }

    /** The page turned to landscape: the bar shows with the current states. */
    public void onEnterLandscape() {
        setVisibility(VISIBLE);
        if (playController != null) {
            setPlaying(playController.isPlaying());
            setAudioState(playController.isAudioOn());
        }
        refresh();
    }

    public void toggleVisibility() {
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    /** Pages opened from a message play one record: cutting is not offered. */
    public void hideExtraControls() {
        locked = true;
        setEnabled(cutView, false);
    }

    /** Shows the speed state of the selected window. */
    public void refresh() {
        if (playController != null) {
            speedView.setSelected((int) playController.getCurrentSpeed() != 1);
        }
    }

    public void setPlaying(boolean playing) {
        playPauseView.setSelected(playing);
        playPauseView.setImageResource(playing ? R.drawable.playback_pause_s : R.drawable.playback_play_s);
    }

    public void setAudioState(boolean on) {
        soundView.setImageResource(on ? R.drawable.playback_body_audioon_n : R.drawable.playback_body_audiooff_n);
    }

    /** Cloud channels play their records without cutting. */
    public void setCloudDevice(boolean cloud) {
        cutView.setVisibility(cloud ? GONE : VISIBLE);
    }

    public void setFishEyeEnabled(boolean enabled) {
        fisheyeView.setVisibility(enabled && AppContext.getInstance().getCapabilities().contains("FishEye") ? VISIBLE : GONE);
    }

    /** Cutting needs a window that plays. */
    public void updatePlayState(boolean playing) {
        setEnabled(cutView, playing && !locked);
    }

    /** While recording (front mode), cut and fisheye are off. */
    public void updateSpeedMode(boolean frontMode, boolean fishEye) {
        setEnabled(cutView, !frontMode && !locked);
        setEnabled(fisheyeView, !frontMode);
    }

    /** The dark theme draws the bar on the page's dark background. */
    public void refreshTheme() {
        setBackgroundColor(AppContext.getConfig().isDarkTheme() ? 0xff1a1a1a : 0x99000000);
    }

    private static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void onClick(View v) {
        if (playController == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.playBackPlay) {
            playController.togglePlayPause();
        } else if (id == R.id.playback_menusound) {
            playController.togglePlay(PlayConstants.invalidValue);
            setAudioState(playController.isAudioOn());
        } else if (id == R.id.playback_menucamera) {
            playController.startCaptureOrSnapshot(PlayConstants.invalidValue);
        } else if (id == R.id.playback_menurecord) {
            playController.startOrStopRecord(PlayConstants.invalidValue);
        } else if (id == R.id.playback_menucut) {
            playController.startRecordCut();
        } else if (id == R.id.playback_menufisheye) {
            playController.toggleFishEye(PlayConstants.invalidValue, playController.getWindowMode() != PlayHelper.WindowMode.fisheye);
        } else if (id == R.id.playBackspeed) {
            playController.switchSpeed();
        } else if (id == R.id.window_fullscreen) {
            playController.switchFullScreen();
        }
    }
}
