/*
 * Implements the bottom toolbar of the playback screen: it inflates its layout into itself, binds
 * six image buttons with this view as their click listener, and routes each tap through onClick to
 * a small handler that calls the PlaybackPresenter3 given to setPlayController. setPlayController
 * must run before any tap, because every handler dereferences playController without a null check.
 * The other public setters are pushed in by callers to reflect presenter state, and each disabled
 * button is also drawn at half alpha. The locked flag, set by lockControls, is shared with
 * setRecording so that a later recording change cannot re-enable the cut button.
 */
package com.mm.android.playphone.playback.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import provider.AppContext;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.playmodule.helper.PlayHelper;
import app.player.PlayConstants;
import statistics.ClickEvent;
import app.playback.PlaybackPresenter3;
import com.mm.android.DMSSVDP.R;

public class PBBottomControlView extends LinearLayout implements View.OnClickListener {
    /**
     * Null until setPlayController assigns it; onClick and all action handlers rely on it being
     * set.
     */
    PlaybackPresenter3 playController;
    private ImageView cameraView;
    private ImageView recordView;
    private ImageView soundView;
    private ImageView closeView;
    private ImageView cutView;
    private ImageView fisheyeView;

    /**
     * Set only by lockControls and never cleared in this class, so once locked, setRecording keeps
     * the cut button disabled for the life of the view.
     */
    private boolean locked = false;

    public PBBottomControlView(Context context) {
        super(context);
        initView(context);
    }

    public PBBottomControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PBBottomControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors; inflating with this as the root attaches the layout's
     * children directly, which is why bindViews can find them with findViewById and must run after
     * inflation.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.play_playback_bottom_control, this);
        bindViews();
    }

    private void bindViews() {

        cutView = (ImageView) findViewById(R.id.playback_menucut);
        cutView.setOnClickListener(this);
        closeView = findViewById(R.id.playback_menuclose);
        closeView.setOnClickListener(this);
        cameraView = (ImageView) findViewById(R.id.playback_menucamera);
        cameraView.setOnClickListener(this);
        recordView = (ImageView) findViewById(R.id.playback_menurecord);
        recordView.setOnClickListener(this);
        soundView = (ImageView) findViewById(R.id.playback_menusound);
        soundView.setOnClickListener(this);
        fisheyeView = (ImageView) findViewById(R.id.playback_menufisheye);
        fisheyeView.setOnClickListener(this);

        // The initial fisheye visibility depends only on the app capability list;
        // setFishEyeEnabled can later hide it again per camera.
        if (AppContext.getInstance().getCapabilities().contains("FishEye")) {
            fisheyeView.setVisibility(VISIBLE);
        } else {
            fisheyeView.setVisibility(GONE);
        }
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_screenshot)
    private void captureAction() {
        playController.startCaptureOrSnapshot(PlayConstants.invalidValue);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_recording)
    private void recordAction(boolean isRecording) {

        playController.startOrStopRecord(PlayConstants.invalidValue);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_openVoice)
    private void audioAction(boolean isAudioOn) {

        playController.togglePlay(PlayConstants.invalidValue);
        // The icon is set from the presenter's state read after the toggle, not from the argument,
        // so it matches whatever the presenter actually ended up with.
        setAudioIcon(playController.isAudioOn());
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_clips)
    private void recordCutAction() {
        playController.startRecordCut();
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_fisheye)
    private void fisheyeAction() {
        // The second argument is true when the window is not in fisheye mode and false when it
        // already is, so repeated taps switch between entering and leaving fisheye.
        playController.toggleFishEye(PlayConstants.invalidValue, playController.getWindowMode() != PlayHelper.WindowMode.fisheye);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_closeAll)
    private void closeAllAction() {
        playController.stopAllWindows();
    }

    // true disables the cut and fisheye buttons
    public void setCutAndFisheyeEnabled(boolean enabled) {
        // The argument works in reverse: passing true calls setEnabled(false) with alpha 0.5, and
        // passing false restores enabled with alpha 1.
        cutView.setEnabled(!enabled);
        cutView.setAlpha(enabled ? 0.5f : 1f);
        fisheyeView.setEnabled(!enabled);
        fisheyeView.setAlpha(enabled ? 0.5f : 1f);
    }

    // true disables the cut button
    public void setCutEnabled(boolean enabled) {
        if (enabled) {
            cutView.setEnabled(false);
            cutView.setAlpha(0.5f);
        } else {
            cutView.setEnabled(true);
            cutView.setAlpha(1f);
        }
    }

    /**
     * Disables close and cut together; nothing in this class re-enables close afterwards, and the
     * locked flag stops setRecording from re-enabling cut.
     */
    public void lockControls() {
        locked = true;
        closeView.setEnabled(false);
        closeView.setAlpha(0.5f);
        cutView.setEnabled(false);
        cutView.setAlpha(0.5f);
    }

    public void setPlayController(PlaybackPresenter3 playController) {
        this.playController = playController;
        // For the two push device types, the close button is disabled as soon as the presenter is
        // attached; the argument must be non-null because its device type is read immediately.
        if (playController.getDeviceType2() == PlayHelper.PlayDeviceType.telrilor_push || this.playController.getDeviceType2() ==
                PlayHelper.PlayDeviceType.common_push) {
            closeView.setEnabled(false);
            closeView.setAlpha(0.5f);
        }
    }

    public void setCutVisible(boolean visible) {
        cutView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the fisheye button for a fisheye camera and hides it otherwise. */
    public void setFishEyeEnabled(boolean enabled) {
        // Both conditions must hold: for example, enabled true on a build whose capabilities lack
        // "FishEye" still hides the button.
        fisheyeView.setVisibility(enabled && AppContext.getInstance().getCapabilities().contains("FishEye") ? VISIBLE : GONE);
    }

    public void setFisheyeSelected(boolean selected) {
        fisheyeView.setSelected(selected);
    }


    @Override
    public void onClick(View v) {
        // Record and sound taps pass the presenter's current state to their handlers; the other
        // taps need no state.
        int id = v.getId();
        if (id == R.id.playback_menucamera) {
            captureAction();
        } else if (id == R.id.playback_menurecord) {
            recordAction(playController.isCurrentRecording());
        } else if (id == R.id.playback_menusound) {
            audioAction(playController.isAudioOn());
        } else if (id == R.id.playback_menufisheye) {
            fisheyeAction();
        } else if (id == R.id.playback_menuclose) {
            closeAllAction();
        } else if (id == R.id.playback_menucut) {
            recordCutAction();
        }
    }

    /**
     * Cut is enabled only when not recording, not just recorded and not locked: recording true
     * disables it; false with justRecorded true disables it; false, false and unlocked enables it
     * at full alpha.
     */
    public void setRecording(boolean isRecording, boolean justRecorded) {
        recordView.setSelected(isRecording);
        // Reads back the selected state that was just set, so this branch follows isRecording.
        if (recordView.isSelected()) {
            cutView.setEnabled(false);
            cutView.setAlpha(0.5f);
        } else {
            if (justRecorded || locked) {
                cutView.setEnabled(false);
                cutView.setAlpha(0.5f);
            } else {
                cutView.setEnabled(true);
                cutView.setAlpha(1f);
            }
        }
    }

    public void setAudioIcon(boolean isAudioOn) {
        if (isAudioOn) {
            soundView.setImageResource(R.drawable.playback_body_audioon_n);
        } else {
            soundView.setImageResource(R.drawable.playback_body_audiooff_n);
        }
    }
}
